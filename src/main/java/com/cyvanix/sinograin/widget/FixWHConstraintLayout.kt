/*
 * Measures the layout with its width spec passed as the height spec too, so height follows the
 * width constraint.
 */
package com.cyvanix.sinograin.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 宽高比例为1:1的ConstraintLayout
 */
class FixWHConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle)
{

    /**
     * An EXACTLY 300px width spec yields a 300px-tall layout, and the parent's height constraint
     * is ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        //设置宽高比例为 1比1
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

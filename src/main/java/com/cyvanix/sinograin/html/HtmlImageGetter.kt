/*
 * Supplies drawables for img tags in Html rendering by loading each source synchronously through
 * Glide at original size. Each drawable's bounds are set to its intrinsic size. future.get()
 * blocks the calling thread until the image arrives, so the HTML must be parsed off the main
 * thread. The thread name is logged to check this.
 */
package com.cyvanix.sinograin.html

import android.graphics.drawable.Drawable
import android.text.Html
import cn.droidlover.xdroidmvp.log.XLog
import com.bumptech.glide.Glide
import com.cyvanix.sinograin.base.MyApp

/**
 * @Describe 富文本  img标签的处理
 */
class HtmlImageGetter: Html.ImageGetter{
    override fun getDrawable(source: String?): Drawable {
        //查看当前的线程状态
        val thread = Thread.currentThread()
        XLog.d("loadUrl", "" + thread.name)
        //以原始尺寸同步加载图片
        val future = Glide.with(MyApp.getAppContext()).load(source).submit(Int.MIN_VALUE, Int.MIN_VALUE)
        // If the load fails, get() throws, and the exception leaves getDrawable instead of
        // producing a placeholder.
        val drawable = future.get() as Drawable
        // 设置图片在空间中的范围
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }
}

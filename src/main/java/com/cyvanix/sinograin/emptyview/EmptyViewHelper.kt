package com.cyvanix.sinograin.emptyview

import android.view.View
import cn.droidlover.xdroidmvp.i.f_2
import com.qmuiteam.qmui.widget.QMUIEmptyView

/**
 * @Describe QMUIEmptyView辅助类
 */
class EmptyViewHelper(var emptyView: QMUIEmptyView) {

    fun showLoading(){
        emptyView.a()
    }

    fun startLoading(){
        emptyView.a(true)
    }

    /**
     * Retry first repeats what startLoading does and then calls retryLoad. The error text is
     * error.message.
     */
    fun showErrorWithRetry(error: f_2, retryLoad: (() -> Unit)){
        emptyView.a(false, error.message, null, "点击重试",
                View.OnClickListener {
                    emptyView.a(true)
                    retryLoad.invoke()
                }
        )
    }

}

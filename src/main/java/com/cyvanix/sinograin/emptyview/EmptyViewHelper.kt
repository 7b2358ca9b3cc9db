/*
 * Wraps a QMUIEmptyView with three states: showLoading hides it, startLoading shows its loading
 * state, and showErrorWithRetry shows the error message with a retry button.
 */
package com.cyvanix.sinograin.emptyview

import android.view.View
import cn.droidlover.xdroidmvp.net.NetError
import com.qmuiteam.qmui.widget.QMUIEmptyView

/**
 * @Describe QMUIEmptyView辅助类
 */
class EmptyViewHelper(var emptyView: QMUIEmptyView) {

    fun showLoading(){
        emptyView.hide()
    }

    fun startLoading(){
        emptyView.show(true)
    }

    fun showErrorWithRetry(error: NetError, retryLoad: (() -> Unit)){
        emptyView.show(false, error.message, null, "点击重试",
                View.OnClickListener {
                    // The view switches back to loading before retryLoad runs, so progress shows
                    // until the caller hides it or reports another error.
                    emptyView.show(true)
                    retryLoad.invoke()
                }
        )
    }

}

/*
 * Wraps a Flowable so that a QMUI loading tip dialog is shown while it runs and closed when it
 * ends. On subscribe, showing the dialog is posted to the main thread. doFinally marks the
 * transformer finished and dismisses any dialog still showing. Cancelling the dialog emits true on
 * cancelSubject, and the RxLifecycle binding then ends the upstream. The finished flag and the
 * dialog belong to the instance, not to each subscription.
 */
package com.cyvanix.sinograin.widget

import android.app.Activity
import cn.droidlover.xdroidmvp.log.XLog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.trello.rxlifecycle2.RxLifecycle
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.reactivestreams.Publisher
import org.reactivestreams.Subscription

class LoadingTransformer<T>(activity: Activity, cancelable: Boolean, message: String) : FlowableTransformer<T, T> {

    private var activity = activity
    private var message = message;
    private var cancelable = cancelable;

    private var dialog: QMUITipDialog? = null
    /**
     * Volatile because doFinally runs on whatever thread ends the stream, while the posted show
     * reads the flag on the main thread.
     */
    @Volatile private var finished = false
    /**
     * Receives true when the user cancels the dialog, and bindUntilEvent ends the stream on that
     * value.
     */
    private val cancelSubject: PublishSubject<Boolean> = PublishSubject.create();

    override fun apply(upstream: Flowable<T>): Publisher<T> {

        val result: Flowable<T> = upstream
                .compose(RxLifecycle.bindUntilEvent<T, Boolean>(cancelSubject, true))//订阅取消事件
                .subscribeOn( AndroidSchedulers.mainThread())
                .doOnSubscribe(Consumer<Subscription> {
                    // Posted to the main thread so the dialog is always built there, whatever
                    // thread subscription happens on.
                    AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                        XLog.d("thread", Thread.currentThread().name)
                        // A request that already ended, or was cancelled, before this runs gets no
                        // dialog, since doFinally has nothing left to dismiss it.
                        if (!finished) showDialog()
                    })
                })//此处起订阅上游被观察者开启 通知UI显示动画
                .subscribeOn( AndroidSchedulers.mainThread())
                .doFinally(Action { //关闭动画
                    // Set before dismissing so that a show still queued on the main thread skips
                    // creating a dialog.
                    finished = true
                    if (dialog != null && dialog!!.isShowing)
                    {
                        dialog !!.dismiss()
                    }
                })

        return result
    }

    /**
     * Any dialog from this instance that is still showing is cancelled first, so a new dialog
     * replaces it instead of stacking on top.
     */
    private fun showDialog() {
        if (dialog != null && dialog !!.isShowing)
        {
            dialog?.cancel()
        }
        val factory = QMUITipDialog.Builder(activity)
        factory.setTipWord(message)
        factory.setIconType(1)
        dialog = factory.create()
        dialog?.run {
            setCancelable(cancelable)
            // Cancelling, possible only when cancelable is true, feeds cancelSubject and so ends
            // the request.
            setOnCancelListener { cancelSubject.onNext(true);  }
            show()
        }

    }

}

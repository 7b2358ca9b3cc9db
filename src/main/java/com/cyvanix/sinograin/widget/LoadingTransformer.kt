package com.cyvanix.sinograin.widget

import android.app.Activity
import cn.droidlover.xdroidmvp.b_2
import com.qmuiteam.qmui.widget.dialog.a_2
import d.a.d0.e_2
import d.a.g_2
import d.a.j_2
import i.a.c_2

class LoadingTransformer<T>(activity: Activity, cancelable: Boolean, message: String) : j_2<T, T> {

    private var activity = activity
    private var message = message;
    private var cancelable = cancelable;

    private var dialog: a_2? = null
    private val cancelSubject: d.a.j0.a_2<Boolean> = d.a.j0.a_2.i();

    override fun a(upstream: g_2<T>): i.a.a_2<T> {

        val result: g_2<T> = upstream
                .a(c.j.a.e_2.a(cancelSubject, true))//订阅取消事件
                .a( b_2.b())
                .b(e_2<c_2> {
                    b_2.b().a(Runnable {
                        cn.droidlover.xdroidmvp.h.b_2.a("thread", Thread.currentThread().name)
                        showDialog()
                    })
                })//此处起订阅上游被观察者开启 通知UI显示动画
                .a( b_2.b())
                .b(d.a.d0.a_2 { //关闭动画
                    if (dialog != null && dialog!!.isShowing)
                    {
                        dialog !!.dismiss()
                    }
                })

        return result
    }

    private fun showDialog() {
        if (dialog != null && dialog !!.isShowing)
        {
            dialog?.cancel()
        }
        val factory = a_2.a_3(activity)
        factory.a(message)
        factory.a(1)
        dialog = factory.a()
        dialog?.run {
            setCancelable(cancelable)
            setOnCancelListener { cancelSubject.onNext(true);  }
            show()
        }

    }

}

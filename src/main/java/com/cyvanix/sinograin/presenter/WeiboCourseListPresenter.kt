package com.cyvanix.sinograin.presenter

import android.util.Log
import cn.droidlover.xdroidmvp.i.c_2
import cn.droidlover.xdroidmvp.i.f_2
import cn.droidlover.xdroidmvp.i.i_2
import com.cyvanix.sinograin.base.MvpPresenter
import com.cyvanix.sinograin.http.ApiServiceProvider
import com.cyvanix.sinograin.model.MsgBaseModel
import com.cyvanix.sinograin.model.WeiboCourseEntity
import com.cyvanix.sinograin.ui.activity.WeiboCourseListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeiboCourseListPresenter: MvpPresenter<WeiboCourseListActivity>(){

    /**
     * Fetches one page of courses matching content, with pageSize items per page.
     */
    fun loadWeiboCourses(content: String, pageIndex: Int, pageSize: Int){
        ApiServiceProvider
                .getInstance()
                .prodService
                .getWeiboCourses(content, pageIndex, pageSize)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(i_2.a())
                .a(v.bindToLifecycle<Any>())
                .a(object: c_2<MsgBaseModel<ArrayList<WeiboCourseEntity>>>(){
                    // Keeps the base error handling, then gives the view a failure result with an
                    // empty list.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        Log.e("请求课程列表失败 ", e.toString())
                        v.showCourses(false, arrayListOf())
                    }

                    override fun a(data: MsgBaseModel<ArrayList<WeiboCourseEntity>>?) {
                        // data?.data may be null, so the view can receive null together with true.
                        v.showCourses(true, data?.data?.toList())
                    }

                    override fun a(error: f_2) {

                    }

                })

    }

}

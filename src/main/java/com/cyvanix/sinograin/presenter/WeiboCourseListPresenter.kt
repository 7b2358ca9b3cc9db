/*
 * Loads one page of courses matching the content text and hands them to the activity's showCourses
 * with a success flag. The request runs on the io scheduler, and results arrive on the main
 * thread. The subscription is bound to the activity's lifecycle. Errors are logged and reported as
 * a failed, empty result.
 */
package com.cyvanix.sinograin.presenter

import android.util.Log
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.cyvanix.sinograin.base.MvpPresenter
import com.cyvanix.sinograin.http.ApiServiceProvider
import com.cyvanix.sinograin.model.MsgBaseModel
import com.cyvanix.sinograin.model.WeiboCourseEntity
import com.cyvanix.sinograin.ui.activity.WeiboCourseListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeiboCourseListPresenter: MvpPresenter<WeiboCourseListActivity>(){

    fun loadWeiboCourses(content: String, pageIndex: Int, pageSize: Int){
        ApiServiceProvider
                .getInstance()
                .prodService
                .getDynamicCourses(content, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object: ApiSubscriber<MsgBaseModel<ArrayList<WeiboCourseEntity>>>(){
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        Log.e("请求课程列表失败 ", e.toString())
                        // On error the view still gets a non-null, empty list, with false marking
                        // the failure.
                        v.showCourses(false, arrayListOf())
                    }

                    override fun onSuccess(data: MsgBaseModel<ArrayList<WeiboCourseEntity>>?) {
                        // If the response or its data is null, showCourses receives null along
                        // with true.
                        v.showCourses(true, data?.data?.toMutableList())
                    }

                    // Left empty; the view hears about failures only through onError above.
                    override fun onFail(error: NetError) {

                    }

                })

    }

}

/*
 * Drives the live course screen through LiveCallback. loadUserInfo reports a name and avatar,
 * preferring the session's realName, then its cached studentInfo, and only then fetching the
 * current student. loadLiveModel fetches the live details and reports success or error to the
 * view. loadLiveCourse sends a getLiveSum request for the course and needs a username. It takes
 * the username from the field, then from the session, or fetches student detail first and chains
 * the request after it. Results and errors of that request are ignored.
 */
package com.cyvanix.sinograin.presenter

import cn.droidlover.xdroidmvp.net.XApi
import com.cyvanix.sinograin.base.MvpPresenter
import com.cyvanix.sinograin.http.ApiServiceProvider
import com.cyvanix.sinograin.model.LiveModelDetail
import com.cyvanix.sinograin.model.MsgBaseModel
import com.cyvanix.sinograin.model.StudentInfoData
import com.cyvanix.sinograin.model.request.GetLiveModelRequest
import com.cyvanix.sinograin.session.UserSession
import com.cyvanix.sinograin.ui.activity.LiveVideoCourseActivity
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class LiveCoursePresenter(view: LiveVideoCourseActivity.LiveCallback, var userInfoManager: UserSession) : MvpPresenter<LiveVideoCourseActivity.LiveCallback>(view) {

    /**
     * Cached across calls, so once a username is resolved, later loadLiveCourse calls skip the
     * session lookup and the student-detail request.
     */
    var username: String? = null

    fun loadUserInfo(){
        // With only realName known, the avatar is reported as an empty string.
        if (userInfoManager.realName != null){
            v.onLoginSuccess(userInfoManager.realName,"")
        }else if (userInfoManager.studentInfo != null){
            v.onLoginSuccess(userInfoManager.studentInfo.realName, userInfoManager.studentInfo.userImage)
        }else{
            ApiServiceProvider
                    .getInstance()
                    .prodService
                    .currentStudentDetail
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(v.mBindToLifecycle())
                    .subscribe(Consumer {
                        // The fetched student is stored in the session before the view is told,
                        // and a failure in this request reaches no view callback.
                        userInfoManager.saveStudentInfo(it.data)
                        v.onLoginSuccess(it.data.realName, it.data.userImage)
                    }, Consumer {

                    })
        }
    }

    fun loadLiveModel(id: Int){
        ApiServiceProvider
                .getInstance()
                .prodService
                .getLiveDetail(GetLiveModelRequest(id))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.mBindToLifecycle())
                .subscribe(object : Consumer<MsgBaseModel<LiveModelDetail>> {
                    override fun accept(t: MsgBaseModel<LiveModelDetail>) {
                        // Loading is hidden only on success; the error path calls just
                        // onLoadError.
                        v.hideLoading()
                        v.onLoadSuccess(t.data)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        v.onLoadError(t)
                    }

                })
    }

    fun loadLiveCourse(id: Int){
        if (username == null){
            username = userInfoManager.studentInfo?.username
        }
        // Checked again because the session may have no studentInfo, or a studentInfo with no
        // username.
        if (username == null){
            ApiServiceProvider
                    .getInstance()
                    .prodService
                    .currentStudentDetail
                    .compose(XApi.getApiTransformer())
                    .flatMap(object : Function<MsgBaseModel<StudentInfoData>, Flowable<MsgBaseModel<*>>> {
                        // Runs after student detail arrives, so username is saved and set before
                        // getLiveSum is built with it.
                        override fun apply(t: MsgBaseModel<StudentInfoData>): Flowable<MsgBaseModel<*>> {
                            userInfoManager.saveStudentInfo(t.data)
                            username = t.data.username
                            return ApiServiceProvider
                                    .getInstance()
                                    .prodService
                                    .getLiveSum(id, username)
                                    .compose(XApi.getApiTransformer())
                                    .compose(XApi.getScheduler())
                        }

                    })
                    .compose(XApi.getScheduler())
                    .subscribe(SilentUsernameConsumer, SilentUsernameErrorConsumer)
        }else{
            ApiServiceProvider
                    .getInstance()
                    .prodService
                    .getLiveSum(id, username)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(SilentLiveResultConsumer, SilentLiveErrorConsumer)
        }
    }

    /**
     * The four objects below are stateless do-nothing consumers, so loadLiveCourse is
     * fire-and-forget and nothing reaches the view.
     */
    object SilentUsernameConsumer : Consumer<MsgBaseModel<*>> {
        override fun accept(it: MsgBaseModel<*>) {
            //ignore
        }
    }
    object SilentUsernameErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            //ignore
        }
    }

    object SilentLiveResultConsumer: Consumer<MsgBaseModel<*>>{
        override fun accept(t: MsgBaseModel<*>) {
            //ignore
        }
    }

    object SilentLiveErrorConsumer: Consumer<Throwable>{
        override fun accept(t: Throwable) {
            //ignore
        }
    }
}

/*
 * Checks the server for a newer app version and asks UpdateView to show it when the server's
 * version is higher than the current version code. checkUpdate also toasts "already up to date" or
 * the error message. checkUpdateSilently reacts only to a newer version and drops errors through
 * SilentUpdateErrorConsumer.
 */
package com.cyvanix.sinograin.presenter

import cn.droidlover.xdroidmvp.mvp.IView
import cn.droidlover.xdroidmvp.net.XApi
import com.cyvanix.sinograin.base.MvpPresenter
import com.cyvanix.sinograin.http.ApiService
import com.cyvanix.sinograin.model.MsgBaseModel
import com.cyvanix.sinograin.model.UpGradleModel
import com.cyvanix.sinograin.model.request.WithPhoneTypeRequest
import io.reactivex.functions.Consumer

class UpdatePresenter(view: UpdateView,
                      private var apiService: ApiService) : MvpPresenter<UpdatePresenter.UpdateView>(view) {

    interface UpdateView: IView<UpdatePresenter>{
        fun showUpdate(model: UpGradleModel)
    }

    fun checkUpdate(currentVersion: Int){
        apiService.getAppVersion(WithPhoneTypeRequest())
                .compose(XApi.getApiTransformer())
                .compose(v.mBindToLifecycle<MsgBaseModel<UpGradleModel>>())
                .compose(XApi.getScheduler())
                .subscribe(Consumer<MsgBaseModel<UpGradleModel>> {
                    val version = it.data.version
                    // An exception thrown inside this consumer, such as from toInt, is routed by
                    // RxJava to the error consumer, which shows it as a toast here.
                    if (isNewerVersion(currentVersion, version)){
                        v.showUpdate(it.data)
                    }else{
                        v.toast("当前已是最新版本")
                    }

                }, Consumer<Throwable> {
                    v.toast(it.message)
                })
    }

    fun checkUpdateSilently(currentVersion: Int){
        apiService.getAppVersion(WithPhoneTypeRequest())
                .compose(XApi.getApiTransformer())
                .compose(v.mBindToLifecycle<MsgBaseModel<UpGradleModel>>())
                .compose(XApi.getScheduler())
                .subscribe(Consumer<MsgBaseModel<UpGradleModel>> {
                    val version = it.data.version
                    // In this path, a bad version string ends in SilentUpdateErrorConsumer, so
                    // nothing is shown.
                    if (isNewerVersion(currentVersion, version)){
                        v.showUpdate(it.data)
                    }

                }, SilentUpdateErrorConsumer)
    }

    fun isNewerVersion(old: Int, new: String): Boolean{
        // The server version must be a plain integer string, otherwise toInt throws. For example,
        // old 12 with new "13" gives true, and new "12" gives false, because equal counts as not
        // newer.
        return new.toInt() > old
    }

    object SilentUpdateErrorConsumer : Consumer<Throwable>{
        override fun accept(it: Throwable) {

        }
    }

}

/*
 * Loads the certificate for a task, fills the certificate screen, then waits for that screen's
 * image requests before dropping the loading state. The task id is converted to an integer for the
 * request body, so a string that is not a decimal integer throws NumberFormatException before any
 * request is sent. On success the view is filled first and only then asked to build the image
 * requests, which are zipped together. Loading is hidden when they emit, and an error from any of
 * them shows a retry view.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CertificateData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.TaskSumBody;
import com.cyvanix.sinograin.ui.activity.CertificateActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class CertificatePresenter extends MvpPresenter<CertificateActivity> {

    public void loadCertificate(String taskId) {
        TaskSumBody body = new TaskSumBody(Integer.valueOf(taskId));
        ApiServiceProvider.getInstance().getProdService().getCertificate(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<CertificateData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<CertificateData> model) {
                        CertificateData data = model.getData();
                        getV().fillCertificate(data);
                        // zip emits only after every image source has produced an item, so
                        // hideLoading waits for the slowest image; the combiner returns a
                        // throwaway Object because only the timing matters.
                        io.reactivex.Flowable.zip(getV().buildImageRequests(data), new Function<Object[],
                                        Object>() {
                                    @Override
                                    public Object apply(Object[] objects) throws Exception {
                                        return new Object();
                                    }
                                }).compose(XApi.getScheduler())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        getV().hideLoading();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // The throwable from the image sources is dropped; the
                                        // retry view always gets the same fixed NetError.
                                        getV().setRetryView(new NetError("网络状况不好", 5));
                                    }
                                });
                    }
                });
    }
}

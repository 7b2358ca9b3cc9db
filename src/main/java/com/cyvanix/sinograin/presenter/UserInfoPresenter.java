/*
 * Supplies the user info fragment with the student's details, the mine-page links and the service
 * phone, and splits duration strings for display. Student details come from two methods that
 * differ only in how they handle failure. The service phone is cached in serviceModel.
 * fetchServicePhone fills the cache quietly ahead of time. showServicePhone uses the cached copy
 * when present; otherwise it fetches with a loading indicator, then asks the fragment for call
 * permission.
 */
package com.cyvanix.sinograin.presenter;

import android.util.Pair;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MineWebData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.ServiceModel;
import com.cyvanix.sinograin.model.StudentInfoData;
import com.cyvanix.sinograin.model.request.GetServicePhoneRequest;
import com.cyvanix.sinograin.ui.fragment.UserInfoFragment;
import com.cyvanix.sinograin.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class UserInfoPresenter extends MvpPresenter<UserInfoFragment> {

    /**
     * Same request as loadStudentInfo, but a failure only calls disableLoadMore and does not show
     * the error view.
     */
    public void refreshStudentInfo(String token) {
        ApiServiceProvider.getInstance().getProdService()
                .getStudentDetail(token)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<StudentInfoData>>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().disableLoadMore();
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<StudentInfoData> studentInfoData) {
                        getV().hideEmptyView();
                        if (studentInfoData.getResultCode() == 200) {
                            StudentInfoData studentInfo = studentInfoData.getData();
                            getV().showStudentInfo(studentInfo);
                        } else {
                            ToastUtils.showToast(studentInfoData.getMessage());
                        }
                    }
                });
    }

    /**
     * Written by both phone fetches and read by showServicePhone; it stays null until a fetch
     * returns data.
     */
    private ServiceModel serviceModel;
    /**
     * 获取服务电话并缓存
     */
    public void fetchServicePhone(){
        // The error consumer is empty, so a failed prefetch leaves serviceModel unchanged and
        // showServicePhone will fall back to its own request.
        ApiServiceProvider.getInstance().getProdService()
                .getCustomService(new GetServicePhoneRequest("android"))
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .compose(XApi.getScheduler())
                .subscribe(new Consumer<MsgBaseModel<ServiceModel>>() {
                    @Override
                    public void accept(MsgBaseModel<ServiceModel> serviceModelMsgBaseModel) throws Exception {
                        // Whatever getData returns is stored, even null, and a null keeps the next
                        // showServicePhone call on the network path.
                        serviceModel = serviceModelMsgBaseModel.getData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 打拨一拨电话弹框，如果缓存有则不发请求
     */
    public void showServicePhone(){
        // A non-null cached model skips the network entirely and goes straight to the permission
        // request.
        if (serviceModel != null) {
            getV().requestCallPermission(serviceModel);
        } else {
            // createLoadingTransformer is applied only on this path, so the prefetch in
            // fetchServicePhone shows no indicator.
            ApiServiceProvider.getInstance().getProdService()
                    .getCustomService(new GetServicePhoneRequest("android"))
                    .compose(XApi.getApiTransformer())
                    .compose(getV().createLoadingTransformer(true,"加载中..."))
                    .compose(getV().bindLifecycle())
                    .compose(XApi.getScheduler())
                    .subscribe(new Consumer<MsgBaseModel<ServiceModel>>() {
                        @Override
                        public void accept(MsgBaseModel<ServiceModel> serviceModelMsgBaseModel) throws Exception {
                            serviceModel = serviceModelMsgBaseModel.getData();
                            // The model is cached first, so the view action and later calls see
                            // the same value; inside apply, getV() is used rather than the view
                            // parameter.
                            invoke(new ViewAction<UserInfoFragment>() {
                                @Override
                                public void apply(UserInfoFragment view) {
                                    getV().requestCallPermission(serviceModel);
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(final Throwable throwable) throws Exception {
                            // The throwable's message is toasted through the same view-action
                            // mechanism as the success path.
                            invoke(new ViewAction<UserInfoFragment>() {
                                @Override
                                public void apply(UserInfoFragment view) {
                                    getV().toast(throwable.getMessage());
                                }
                            });
                        }
                    });
        }

    }

    /**
     * Splits a trailing unit off a duration: "3天" gives ("3", "天"), "15分" gives ("15", "分"), and a
     * string with neither suffix, such as "2h", gives ("", "").
     */
    public Pair<String, String> splitDurationUnit(String time) {
        // A null time throws on endsWith, and the catch lets it fall through to ("", "").
        try {
            // 天 is checked before 分, and replace removes every occurrence of the unit, not only
            // the one at the end.
            if (time.endsWith("天")) {
                return Pair.create(time.replace("天", ""), "天");
            } else if (time.endsWith("分")) {
                return Pair.create(time.replace("分", ""), "分");
            }
        } catch (Exception e) {
        }
        return Pair.create("", "");
    }

    public void loadMineWeb() {
        ApiServiceProvider.getInstance().getProdService()
                .getLinks()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<MineWebData>>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().showError(exception);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<MineWebData> mineWebResponse) {
                        getV().hideEmptyView();
                        // A result code other than 200 is ignored without a toast, after the empty
                        // view has already been hidden.
                        if (mineWebResponse.getResultCode() == 200) {
                            MineWebData mineWebData = mineWebResponse.getData();
                            getV().showMineWeb(mineWebData);
                        }
                    }
                });
    }

    /**
     * Counterpart of refreshStudentInfo that calls showError on failure; both pass a 200 result to
     * showStudentInfo and toast other codes.
     */
    public void loadStudentInfo(String token) {
        ApiServiceProvider.getInstance().getProdService()
                .getStudentDetail(token)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<StudentInfoData>>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().showError(exception);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<StudentInfoData> studentInfoData) {
                        getV().hideEmptyView();
                        if (studentInfoData.getResultCode() == 200) {
                            StudentInfoData studentInfo = studentInfoData.getData();
                            getV().showStudentInfo(studentInfo);
                        } else {
                            ToastUtils.showToast(studentInfoData.getMessage());
                        }
                    }
                });
    }
}

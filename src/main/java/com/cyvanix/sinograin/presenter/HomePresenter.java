/*
 * Fills the home fragment from separate requests for banners, key categories, promotions, tasks
 * and departments. Each is fetched on its own and passed to a matching setter on the view; the
 * methods share no state, so they can be called in any order. Outside loadDepartments, every
 * callback that touches the view first probes getV() and returns quietly if it throws.
 * saveLoginToken is the odd one out: it is not bound to the view's lifecycle and writes the
 * refreshed token to shared preferences rather than to the view.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.base.MyApp;
import com.cyvanix.sinograin.exam.model.DepartmentData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.BannerData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.PromoteCategoryData;
import com.cyvanix.sinograin.model.TasksBean;
import com.cyvanix.sinograin.model.keyCategory;
import com.cyvanix.sinograin.ui.fragment.HomeFragment;
import com.cyvanix.sinograin.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class HomePresenter extends MvpPresenter<HomeFragment> {

    public void loadBanners(final String id) {
        // Here the API transformer and lifecycle binding are applied before the scheduler, the
        // reverse of the order used in loadPromotions, loadTasks and loadDepartments.
        ApiServiceProvider.getInstance().getProdService().getBanners(id)
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<BannerData>>>() {
                    // Banner failures are ignored: no error view, retry or toast is shown.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<BannerData>> bannerBeanMsgBaseModel) {
                        // getV() is called only as a probe and its result is discarded; if it
                        // throws, the callback returns before any view call is made.
                        try {
                            getV();
                        }catch (Exception e){
                            return;
                        }
                        if (bannerBeanMsgBaseModel.getResultCode()==200){
                            List<BannerData> data = bannerBeanMsgBaseModel.getData();
                            getV().setBanners(data);
                        }else {
                            ToastUtils.showToast(bannerBeanMsgBaseModel.getMessage());
                        }
                    }
                });
    }

    public void loadKeyCategories() {
        ApiServiceProvider.getInstance().getProdService().getKeyCategories()
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<keyCategory>>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<keyCategory>> keyCategoryMsgBaseModel) {
                        try {
                            getV();
                        }catch (Exception e){
                            return;
                        }
                        // No result code is checked: the data of any reply, whatever its code,
                        // goes to setKeyCategories, and a failed request is ignored.
                        List<keyCategory> data = keyCategoryMsgBaseModel.getData();
                        getV().setKeyCategories(data);
                    }
                });
    }

    public void loadPromotions() {
        ApiServiceProvider.getInstance().getProdService().getPromoteCategory()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<PromoteCategoryData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        try {
                            getV();
                        }catch (Exception e){
                            return;
                        }
                        // Promotions, tasks and departments report failures to the view through
                        // showError; banners and key categories report nothing.
                        getV().showError(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<PromoteCategoryData> homePromoteCategoryBeanMsgBaseModel) {
                        try {
                            getV();
                        }catch (Exception e){
                            return;
                        }
                        // The empty view is hidden before the code check, so a non-200 reply
                        // leaves it hidden and only shows a toast.
                        getV().hideEmptyView();
                        if (homePromoteCategoryBeanMsgBaseModel.getResultCode()==200){
                            PromoteCategoryData data = homePromoteCategoryBeanMsgBaseModel.getData();
                            getV().setPromoteCategory(data);
                        }else {
                            ToastUtils.showToast(homePromoteCategoryBeanMsgBaseModel.getMessage());
                        }
                    }
                });

    }
    /**
     * 刷新并保存登录Token
     * */
    public void saveLoginToken() {
        // Not composed with the view's lifecycle, so the reply is handled regardless of the
        // fragment's state.
        ApiServiceProvider.getInstance().getProdService().refreshToken()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .subscribe(new Consumer<MsgBaseModel<String>>() {
                    @Override
                    public void accept(MsgBaseModel<String> stringMsgBaseModel) throws Exception {
                        // getData() is passed under the key "login_token" only when the result
                        // code is 200, so the data of a non-200 reply is not passed.
                        if (stringMsgBaseModel.getResultCode()==200){
                            // Uses the application context rather than the view, so the token is
                            // stored under the key login_token even if no fragment is attached.
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(MyApp.getAppContext()).putString("login_token",stringMsgBaseModel.getData());
                            cn.droidlover.xdroidmvp.log.XLog.d("saveToken","login token saved",new Object[0]);
                        }
                    }
                },new Consumer<Throwable>() {
                    // Any error reaching this consumer is swallowed with no log, toast or retry,
                    // and the stored token is left as it was.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Called by HomeFragment on start and for banner type 7; no request for it exists in the code,
     * so it does nothing.
     */
    public void loadDetail(String detailId) {
    }

    public void loadTasks() {
        // Tasks follow the same flow as promotions: probe the view, hide the empty view, then set
        // the data on 200 or toast the server message.
        ApiServiceProvider.getInstance().getProdService().getHomeTasks()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TasksBean>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        try {
                            getV();
                        }catch (Exception e){
                            return;
                        }
                        getV().showError(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TasksBean>> taskBeanMsgBaseModel) {
                        try {
                            getV();
                        }catch (Exception e){
                            return;
                        }
                        getV().hideEmptyView();
                        if (taskBeanMsgBaseModel.getResultCode()==200){
                            List<TasksBean> data = taskBeanMsgBaseModel.getData();
                            getV().setTasks(data);
                        }else {
                            ToastUtils.showToast(taskBeanMsgBaseModel.getMessage());
                        }
                    }
                });
    }

    public void loadDepartments(final String departId) {
        // departId is not sent, because getDepartment takes no arguments; it is only handed back
        // to the view alongside the result.
        ApiServiceProvider.getInstance().getProdService().getDepartment()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<DepartmentData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Unlike the other loaders here, both callbacks call getV() directly,
                        // without the try/catch probe.
                        getV().showError(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<DepartmentData> departmentBeanMsgBaseModel) {
                        getV().hideEmptyView();
                        if (departmentBeanMsgBaseModel.getResultCode()==200){
                            DepartmentData data = departmentBeanMsgBaseModel.getData();
                            getV().onDepartmentLoaded(data,departId);
                        }else {
                            ToastUtils.showToast(departmentBeanMsgBaseModel.getMessage());
                        }
                    }
                });
    }
}

/*
 * Loads department lists and detail lists from the product service and submits department edits,
 * handing each result back to the bound ChangeUnitActivity. Every request runs through the same
 * chain before an ApiSubscriber handles the outcome: the shared scheduler, then the API
 * transformer, then a binding to the view's lifecycle. Each callback hides the loading indicator
 * first. A failed request shows the retry view, while a delivered response is accepted only when
 * its result code is 200; otherwise its message is toasted. The class declares no fields, so its
 * methods can be called in any order.
 */
package com.cyvanix.sinograin.company.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.company.activity.ChangeUnitActivity;
import com.cyvanix.sinograin.company.bean.CompanyInfoBody;
import com.cyvanix.sinograin.company.bean.CompanyInfoData;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class ChangeUnitPresent extends
        MvpPresenter<ChangeUnitActivity> {

    public  void GetCompanyList(){
        // Fetches the full department list. On code 200 the data list is passed unchanged to
        // getCompanyInfo, so a null data field reaches the view as null.
        ApiServiceProvider.getInstance().getProdService()
                .getDepartments()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CompanyInfoData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        // Failures show a retry view rather than a toast, unlike the non-200 case
                        // below.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CompanyInfoData>> model) {
                        getV().hideLoading();
                        // A response can arrive normally yet carry a non-200 code. In that case
                        // only the server's message is toasted, and the view's data method is not
                        // called.
                        if(model.getResultCode()==200){
                            List<CompanyInfoData> data = model.getData();
                            getV().getCompanyInfo(data);
                        }else{
                            ToastUtils.showToast(model.getMessage());
                        }
                    }
                });
    }


    //获取职数列表
    public  void GetZhiShuList(int type){
        // The type argument is forwarded as-is to getDepartmentDetail, and results go to
        // getZhiShuInfo rather than getCompanyInfo.
        ApiServiceProvider.getInstance().getProdService()
                .getDepartmentDetail(type)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CompanyInfoData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CompanyInfoData>> model) {
                        getV().hideLoading();
                        if(model.getResultCode()==200){
                            List<CompanyInfoData> data = model.getData();
                            getV().getZhiShuInfo(data);
                        }else{
                            ToastUtils.showToast(model.getMessage());
                        }
                    }
                });
    }

    //修改部门信息
    public  void UpdateDepartment(String name,int id,int post){
        // The arguments are passed to the constructor in the order name, id, post, matching this
        // method's parameter order.
        CompanyInfoBody companyInfoBody = new CompanyInfoBody(name, id, post);
        ApiServiceProvider.getInstance().getProdService()
                .updateDepartment(companyInfoBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel model) {
                        getV().hideLoading();
                        if(model.getResultCode()==200){
                            ToastUtils.showToast("修改成功");
                            // changeSuccess runs only after the 200 check passes and the
                            // confirmation toast is shown.
                            getV().changeSuccess();
                        }else{
                            ToastUtils.showToast(model.getMessage());
                        }
                    }
                });
    }
}

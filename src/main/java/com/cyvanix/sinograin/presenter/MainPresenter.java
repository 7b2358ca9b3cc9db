/*
 * Fetches the user signature info for the main screen. loadUserSig sends a request with no body
 * and ties it to the activity's lifecycle. Both callbacks hide loading and then call
 * handleUserSigInfo exactly once, so the view gets a value whether the request fails or succeeds.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.UserSigInfoData;
import com.cyvanix.sinograin.ui.activity.MainActivity;

public class MainPresenter extends MvpPresenter<MainActivity> {

    public void loadUserSig() {

        ApiServiceProvider.getInstance().getProdService().getUserSig()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<UserSigInfoData>>() {
                    // Errors hide loading and pass the view an empty info object.
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().handleUserSigInfo(new UserSigInfoData(0, "", ""));
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<UserSigInfoData> data) {
                        getV().hideLoading();
                        // Only a 200 result passes the server's data through; any other code gets
                        // the same fallback object that onFail builds.
                        if (data.getResultCode() == 200) {
                            getV().handleUserSigInfo(data.getData());
                        } else {
                            getV().handleUserSigInfo(new UserSigInfoData(0, "", ""));
                        }
                    }
                });

    }

    public void placeholder(String title, String content) {
    }

}

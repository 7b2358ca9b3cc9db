package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.UserSigInfoData;
import com.cyvanix.sinograin.ui.activity.MainActivity;

/**
 * Fetches user signature info for MainActivity.
 */
public class MainPresenter extends MvpPresenter<MainActivity> {

    public void loadUserSig() {

        ApiServiceProvider.getInstance().getProdService().getUserSig()
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().bindToLifecycle())
                .a(new c_2<MsgBaseModel<UserSigInfoData>>() {
                    // Errors are dropped: loading is not hidden and the view gets no info.
                    @Override
                    protected void a(f_2 error) {

                    }

                    @Override
                    protected void a(MsgBaseModel<UserSigInfoData> data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            getV().handleUserSigInfo(data.getData());
                        } else {
                            // A non-200 reply still reaches the view, as an info object with 0 and
                            // two empty strings. handleUserSigInfo therefore runs for every reply.
                            getV().handleUserSigInfo(new UserSigInfoData(0, "", ""));
                        }
                    }
                });

    }

    public void placeholder(String title, String content) {
    }

}

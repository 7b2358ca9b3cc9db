package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.i.c_2;
import cn.droidlover.xdroidmvp.i.f_2;
import cn.droidlover.xdroidmvp.i.i_2;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.BaseModel;
import com.cyvanix.sinograin.model.LoginData;
import com.cyvanix.sinograin.ui.activity.RegisterActivity;

/**
 * Registers a user and reports the outcome to the activity.
 */
public class RegisterPresenter extends MvpPresenter<RegisterActivity> {

    public void register(String username, String password, String repassword) {
        ApiServiceProvider.getInstance().getWanAndroidService()
                .register(username, password, repassword)
                .a(i_2.d())
                .a(i_2.a())
                .a(getV().<BaseModel<LoginData>>bindToLifecycle())
                .a(new c_2<BaseModel<LoginData>>() {
                    @Override
                    protected void a(f_2 error) {
                        // A failed request both sets the retry view and signals failure, so the
                        // activity can react to each.
                        getV().setRetryView(error);
                        getV().onRegisterFailed();
                    }

                    // Any delivered response counts as success; its contents are not inspected.
                    @Override
                    protected void a(BaseModel<LoginData> baseModel) {
                        getV().onRegisterSuccess();
                    }
                });
    }

}

/*
 * Fetches one kind of message list with the token and hands it to the message activity. It shows a
 * retry view on network failure and a toast when the server answers with a code other than 200.
 */
package com.cyvanix.sinograin.presenter;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.MsgBody;
import com.cyvanix.sinograin.model.NewMessageList;
import com.cyvanix.sinograin.ui.activity.MessageActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class MessagePresenter extends MvpPresenter<MessageActivity> {

    public void loadMessages(String token, int kind) {

        // The body carries kind and the fixed value 15.
        MsgBody bodyReq=new MsgBody(kind,	15);
        ApiServiceProvider.getInstance().getProdService().getMessages(token,bodyReq).compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler()).compose(getV().bindToLifecycle())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer()).subscribe(new cn.droidlover.xdroidmvp.net.ApiSubscriber<MsgBaseModel<List<NewMessageList>>>() {
            @Override
            protected void onFail(cn.droidlover.xdroidmvp.net.NetError ex) {
                getV().hideLoading();
                getV().setRetryView(ex);
            }

            @Override
            protected void onSuccess(MsgBaseModel<List<NewMessageList>> msgBaseModel) {
                // Loading is hidden before the result code is checked, so the indicator goes away
                // whether the data is shown or the server message is toasted.
                getV().hideLoading();
                if(msgBaseModel.getResultCode()==200){
                    List<NewMessageList> lists= msgBaseModel.getData();
                    getV().onMessagesLoaded(lists);
                }else {
                    ToastUtils.showToast(msgBaseModel.getMessage());
                }
            }
        });

    }
}

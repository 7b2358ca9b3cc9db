/*
 * Loads the user's collect list page by page and deletes single entries, reporting each outcome to
 * the activity. A load hides the loading indicator and then shows the data, a retry view or the
 * server message. A delete reports its outcome through loadByType: 0 after a 200 result, 1 after a
 * rejected or failed request. The activity decides what to do with that code.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.DelCollectData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.MyCollectData;
import com.cyvanix.sinograin.model.RankBody;
import com.cyvanix.sinograin.ui.activity.MyCollectActivity;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class MyCollectPresenter extends MvpPresenter<MyCollectActivity> {
    /**
     * Each call fetches one page and hands it to showCollects; merging pages is left to the
     * activity.
     */
    public void loadCollects(String token, int page) {
        // The page number is sent with a fixed 15 in a RankBody, while the token travels
        // separately to getMyCollect.
        RankBody trainScoreMsgBody = new RankBody(page, 15);
        ApiServiceProvider.getInstance().getProdService()
                .getMyCollect(token, trainScoreMsgBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<MyCollectData>>>() {
                    @Override
                    protected void onFail(NetError exception) {
                        // The loading indicator is hidden before the retry view appears; the
                        // success path also hides it first.
                        getV().hideLoading();
                        getV().setRetryView(exception);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<MyCollectData>> listMsgBaseModel) {
                        getV().hideLoading();
                        if (listMsgBaseModel.getResultCode() == 200) {
                            List<MyCollectData> trainScoreResultData = listMsgBaseModel.getData();

                            getV().showCollects(trainScoreResultData);
                        } else {
                            ToastUtils.showToast(listMsgBaseModel.getMessage());
                        }
                    }
                });
    }

    public void deleteCollect(String token, int collectId) {
        // The request body carries only the collect id.
        DelCollectData delCollectData = new DelCollectData(collectId);
        ApiServiceProvider.getInstance().getProdService()
                .deleteCollect(delCollectData)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError exception) {
                        // A transport failure shows the retry view and then reports type 1, the
                        // same code sent when the server rejects the delete.
                        getV().setRetryView(exception);
                        getV().loadByType(1);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel msgBaseModel) {
                        // The loading indicator is hidden before the result code decides between
                        // type 0 and type 1.
                        getV().hideLoading();
                        if (msgBaseModel.getResultCode() == 200) {
                            // Type 0 is reported before the success toast is shown.
                            getV().loadByType(0);
                            ToastUtils.showToast("删除成功！");
                        } else {
                            getV().loadByType(1);
                            ToastUtils.showToast(msgBaseModel.getMessage());
                        }
                    }
                });
    }
}

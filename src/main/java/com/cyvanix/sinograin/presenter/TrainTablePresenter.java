/*
 * Loads one page of the training list for a token and a type, and hands it to the fragment with
 * setData. A failure goes to handleError, which is told whether the failed page was past the
 * first, and its message is also toasted.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.TrainBody;
import com.cyvanix.sinograin.model.TrainTableData;
import com.cyvanix.sinograin.ui.fragment.TrainTableFragment;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class TrainTablePresenter extends MvpPresenter<TrainTableFragment> {

    /**
     * 加载列表数据
     * @param page      当前页码
     */
    public void loadTrainTable(String token, int type, int page) {


        // The fixed 3, the two nulls and 15 are sent as given; only type and page vary between
        // calls.
        TrainBody trainTableMsgBody = new TrainBody(3, null, null, type, page, 15);
        ApiServiceProvider.getInstance().getProdService()
                .getTrainList(token, trainTableMsgBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TrainTableData>>>() {
                    @Override
                    protected void onFail(NetError exception) {
                        // page > 1 is false for the first page and true after it: page 1 gives
                        // false, page 3 gives true.
                        getV().handleError(exception, page > 1);
                        // The exception's message is toasted in addition to whatever handleError
                        // shows.
                        getV().toast(exception.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TrainTableData>> listMsgBaseModel) {
                        // Hidden before the result code check, so a rejected request still clears
                        // the empty view.
                        getV().hideEmptyView();
                        if (listMsgBaseModel.getResultCode() == 200) {
                            List<TrainTableData> trainTables = listMsgBaseModel.getData();
                            getV().setData(trainTables);
                        } else {
                            ToastUtils.showToast(listMsgBaseModel.getMessage());
                        }

                    }
                });

    }
}

/*
 * Fetches one page of training entries for a category and hands them to the table fragment.
 * loadTrainTable builds the request body and runs the call through the scheduler, API and
 * lifecycle transformers, in that order. A reply with code 200 passes its list to showTrainTables.
 * A failure goes to handleError plus a toast, flagged by whether the page is above 1.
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
import com.cyvanix.sinograin.ui.fragment.CurriculumTableFragment;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.List;

public class CurriculumPresenter2 extends MvpPresenter<CurriculumTableFragment> {
    public void loadTrainTable(String token, int categoryId, int page) {
        // type 1 为培训，2为考试
        TrainBody trainBody = new TrainBody(1, null, categoryId, null
                , page, 15);
        ApiServiceProvider.getInstance().getProdService().getTrainList(token, trainBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TrainTableData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // page > 1 tells handleError whether this failure is for a page after the
                        // first: page 1 gives false, page 3 gives true.
                        getV().handleError(error,page>1);
                        getV().toast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TrainTableData>> listMsgBaseModel) {
                        // The empty view is hidden on every reply, before the result code is
                        // checked, so a non-200 reply leaves it hidden and only shows the server
                        // message as a toast.
                        getV().hideEmptyView();
                        if (listMsgBaseModel.getResultCode()==200){
                            List<TrainTableData> data = listMsgBaseModel.getData();
                            getV().showTrainTables(data);
                        }else {
                            ToastUtils.showToast(listMsgBaseModel.getMessage());
                        }
                    }
                });
    }
}

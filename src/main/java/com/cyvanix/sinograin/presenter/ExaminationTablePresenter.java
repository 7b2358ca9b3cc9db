/*
 * Loads pages of exam entries for the exam table fragment and opens a chosen exam. loadExamTable
 * ends the shared loader before the request and starts it again after a failure or a 200 reply.
 * intoExam posts taskId and sheletId and hands the returned exam data, with the original id
 * strings, to openResultPage. Both requests pass through the scheduler, API and lifecycle
 * transformers before subscribing.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.emptyview.SimpleListener;
import com.cyvanix.sinograin.model.IntoExamBody;
import com.cyvanix.sinograin.model.IntoExamData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.TrainBody;
import com.cyvanix.sinograin.model.TrainTableData;
import com.cyvanix.sinograin.ui.fragment.ExaminationTableFragment;
import com.cyvanix.sinograin.util.ToastUtils;

import io.reactivex.FlowableTransformer;

import java.util.List;

public class ExaminationTablePresenter extends MvpPresenter<ExaminationTableFragment> {
    /**
     * Shared by all loadExamTable calls: onEnd runs as each request begins and onStart after a
     * failure or a 200 reply, so a non-200 reply leaves it in the ended state.
     */
    private SimpleListener loader=new SimpleListener();
    public void loadExamTable(String token, int sectype, int page,
            FlowableTransformer<MsgBaseModel<List<TrainTableData>>, MsgBaseModel<List<TrainTableData>>> observableTransformer) {
        // Called before the request body is even built, so the loader is already ended while the
        // request is in flight.
        loader.onEnd();
        // type 1 为培训，2为考试
        TrainBody trainBody = new TrainBody(2, sectype, null, null
                , page, 15);
        ApiServiceProvider.getInstance().getProdService().getTrainList(token, trainBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TrainTableData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                       // View work in both callbacks of this request goes through invoke, whereas
                       // intoExam calls the view directly.
                       invoke(new ViewAction<ExaminationTableFragment>() {
                           @Override
                           public void apply(ExaminationTableFragment view) {
                               // page > 1 marks a failure on a page after the first, e.g. page 2
                               // gives true and page 1 gives false.
                               getV().handleError(error, page > 1);
                               getV().toast(error.getMessage());
                               loader.onStart();
                           }
                       });

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TrainTableData>> listMsgBaseModel) {
                        invoke(new ViewAction<ExaminationTableFragment>() {
                            @Override
                            public void apply(ExaminationTableFragment view) {
                                // Hidden before the code check, so even a non-200 reply clears the
                                // empty view.
                                getV().hideEmptyView();
                                if (listMsgBaseModel.getResultCode()==200){
                                    List<TrainTableData> data = listMsgBaseModel.getData();
                                    // Only a 200 reply delivers data, switches to the content view
                                    // and restarts the loader.
                                    getV().onDataLoaded(data);
                                    getV().showContent();
                                    loader.onStart();
                                }else {
                                    ToastUtils.showToast(listMsgBaseModel.getMessage());
                                }
                            }
                        });


                    }
                });
    }

    public void intoExam(String token, String taskId, String sheletId) {
        // Integer.valueOf throws NumberFormatException if either string is null or not a decimal
        // integer, and this happens before any request is made.
        IntoExamBody intoExamBody = new IntoExamBody(Integer.valueOf(taskId), Integer.valueOf(sheletId));
        ApiServiceProvider.getInstance().getProdService().getExamInfo(token,intoExamBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<IntoExamData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed request goes to showError here, unlike loadExamTable, which
                        // uses handleError and a toast.
                        getV().showError(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<IntoExamData> introExamBeanMsgBaseModel) {
                        getV().hideEmptyView();
                        if (introExamBeanMsgBaseModel.getResultCode()==200){
                            IntoExamData data = introExamBeanMsgBaseModel.getData();
                            // The original strings, not the parsed integers, are passed on with
                            // the exam data.
                            getV().openResultPage(data,taskId,sheletId);
                        }else {
                            ToastUtils.showToast(introExamBeanMsgBaseModel.getMessage());
                        }
                    }
                });
    }
}

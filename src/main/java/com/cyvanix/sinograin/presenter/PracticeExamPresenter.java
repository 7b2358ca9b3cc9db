/*
 * Supplies pages of mock exams to a paged list for PracticeExamActivity. Each load sends the
 * requested page number and size to the production service. It wraps the returned list as a page
 * and hands it to the list's listener through a PageObserver, with the stream tied to the
 * activity's lifecycle.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.XApi;
import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.emptyview.PageObserver;
import com.cyvanix.sinograin.emptyview.PageResult;
import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PageListener;
import com.cyvanix.sinograin.list.contract.PagedLoader;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.PracticeExamModel;
import com.cyvanix.sinograin.model.request.PracticeTypeRequest;
import com.cyvanix.sinograin.ui.activity.PracticeExamActivity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PracticeExamPresenter extends MvpPresenter<PracticeExamActivity>
        implements PagedLoader<PracticeExamModel, PageData<PracticeExamModel>> {

    // The practice type is not used; requests are built from the page arguments.
    public PracticeExamPresenter(int practiceType) {
    }

    /**
     * pageNum and pageSize go straight into the request. For example, load(2, 20, listener) asks
     * the server for the second page of 20 exams.
     */
    @Override
    public void load(int pageNum, final int pageSize,
                     PageListener<PracticeExamModel, PageData<PracticeExamModel>> listener) {
        ApiServiceProvider.getInstance().getProdService()
                .getMockExam(new PracticeTypeRequest(pageNum, pageSize))
                .compose(XApi.getApiTransformer())
                .map(new Function<MsgBaseModel<List<PracticeExamModel>>, PageData<PracticeExamModel>>() {
                    @Override
                    public PageData<PracticeExamModel> apply(MsgBaseModel<List<PracticeExamModel>> listMsgBaseModel) throws Exception {
                        // Missing data is turned into an empty page. The listener therefore gets
                        // zero items rather than null, for example when the server has no exams
                        // for the requested page.
                        if (listMsgBaseModel.getData() == null) {
                            return new PageResult<>(new ArrayList<PracticeExamModel>());
                        }
                        return new PageResult<PracticeExamModel>(listMsgBaseModel.getData());
                    }
                }).compose(getV().<PageData<PracticeExamModel>>bindToLifecycle())
                .compose(XApi.getScheduler())
                .subscribe(new PageObserver<PracticeExamModel>(listener));
    }
}

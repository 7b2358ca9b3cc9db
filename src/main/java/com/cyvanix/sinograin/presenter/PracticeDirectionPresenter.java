/*
 * Supplies pages of practice categories to a paged list for PracticeDirectionActivity. Each load
 * requests the categories for the practice type fixed at construction and converts every model
 * into a view model through the activity. It wraps the result as a page and delivers it to the
 * list's PageListener through a PageObserver.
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
import com.cyvanix.sinograin.model.PracticeModel;
import com.cyvanix.sinograin.model.PracticeViewModel;
import com.cyvanix.sinograin.model.request.PracticeTypeRequest;
import com.cyvanix.sinograin.ui.activity.PracticeDirectionActivity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PracticeDirectionPresenter extends MvpPresenter<PracticeDirectionActivity>
        implements PagedLoader<PracticeViewModel, PageData<PracticeViewModel>> {

    /**
     * Set once in the constructor and sent with every load, so one presenter always serves a
     * single practice type.
     */
    private int practiceType;

    public PracticeDirectionPresenter(int practiceType) {
        this.practiceType = practiceType;
    }

    @Override
    public void load(final int pageNum, final int pageSize,
                     final PageListener<PracticeViewModel, PageData<PracticeViewModel>> listener) {

        // The request carries only the practice type. Whatever the list asks for as pageNum and
        // pageSize, it gets the same category list back.
        ApiServiceProvider.getInstance().getProdService()
                .getPracticeCategory(new PracticeTypeRequest(practiceType))
                .compose(XApi.getApiTransformer())
                .map(new Function<MsgBaseModel<List<PracticeModel>>, MsgBaseModel<List<PracticeViewModel>>>() {
                    @Override
                    public MsgBaseModel<List<PracticeViewModel>> apply(MsgBaseModel<List<PracticeModel>> listMsgBaseModel) throws Exception {
                        // Models are converted one by one in server order. For example, three
                        // PracticeModels yield three PracticeViewModels at indexes 0 to 2. A null
                        // data list is treated as size 0 and gives an empty list.
                        List<PracticeViewModel> list = new ArrayList<>();
                        List<PracticeModel> data = listMsgBaseModel.getData();
                        int size = data == null ? 0 : data.size();
                        int index = 0;
                        for (; index < size; index++) {
                            // The conversion calls into the view, so it depends on the activity
                            // still being attached when the response arrives.
                            PracticeViewModel viewModel = getV().toViewModel(data.get(index));
                            list.add(viewModel);
                        }
                        return MsgBaseModel.createBy(listMsgBaseModel,list);
                    }
                })
                .map(new Function<MsgBaseModel<List<PracticeViewModel>>, PageData<PracticeViewModel>>() {
                    @Override
                    public PageData<PracticeViewModel> apply(MsgBaseModel<List<PracticeViewModel>> listMsgBaseModel) throws Exception {

                        // A null list becomes an empty page, so the listener sees zero items
                        // rather than null.
                        if (listMsgBaseModel.getData() == null) {
                            return new PageResult<PracticeViewModel>(new ArrayList<PracticeViewModel>());
                        }
                        return new PageResult<PracticeViewModel>(listMsgBaseModel.getData());
                    }
                })
                .compose(getV().<PageData<PracticeViewModel>>bindToLifecycle())
                .compose(XApi.getScheduler())
                .subscribe(new PageObserver<PracticeViewModel>(listener));

    }

}

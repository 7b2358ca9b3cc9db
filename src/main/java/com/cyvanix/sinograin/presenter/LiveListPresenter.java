/*
 * Serves pages of live sessions of one type to a paged list, in the same way as the certificate
 * list loader. The type is fixed in the constructor. Each load sends it with the page number and
 * size, maps the response to a PageData, and flags the view for a pending refresh. The page then
 * goes to the listener through a PageObserver tied to the fragment's lifecycle.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.LiveModel;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.request.GetLiveListRequest;
import com.cyvanix.sinograin.emptyview.PageObserver;
import com.cyvanix.sinograin.emptyview.PageResult;
import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PageListener;
import com.cyvanix.sinograin.list.contract.PagedLoader;
import com.cyvanix.sinograin.ui.fragment.LiveListFragment;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LiveListPresenter extends MvpPresenter<LiveListFragment.ListProxy> implements PagedLoader<LiveModel, PageData<LiveModel>> {
    /**
     * Live list category sent with every page request.
     */
    private int liveType;

    public LiveListPresenter(LiveListFragment.ListProxy p, int liveType) {
        super(p);
        this.liveType = liveType;
    }

    @Override
    public void load(int pageIndex, int pageSize, PageListener<LiveModel, PageData<LiveModel>> listener) {
        GetLiveListRequest getLiveListRequest = new GetLiveListRequest(liveType);
        getLiveListRequest.pageNum = pageIndex;
        getLiveListRequest.pageSize = pageSize;
        ApiServiceProvider.getInstance().getProdService().getLiveList(getLiveListRequest)
                .compose(XApi.getApiTransformer())
                .map(new Function<MsgBaseModel<List<LiveModel>>, PageData<LiveModel>>() {
                    @Override
                    public PageData<LiveModel> apply(MsgBaseModel<List<LiveModel>> data) throws Exception {
                        // The flag is set for every response that reaches the map, whether or not
                        // it carries data.
                        getV().setPendingRefresh(true);
                        // A null data field is replaced by an empty list, so PageResult never
                        // wraps null.
                        if (data.getData() == null)
                            return new PageResult<>(new ArrayList<LiveModel>());
                        else
                            return new PageResult<>(data.getData());
                    }
                })
                .compose(getV().mBindToLifecycle())
                .compose(XApi.getScheduler())
                .subscribe(new PageObserver(listener));
    }
}

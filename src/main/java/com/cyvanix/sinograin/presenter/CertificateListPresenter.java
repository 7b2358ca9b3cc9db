/*
 * Serves pages of certificates of one fixed type to a paged list. The type is set once in the
 * constructor. Each load call from the list machinery sends that type with the requested page
 * number and size. It turns the response into a PageData, marks the view's list as loaded, and
 * passes the page to the given listener through a PageObserver, with the call tied to the
 * fragment's lifecycle through mBindToLifecycle.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CertificateBean;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.request.CertificateListRequest;
import com.cyvanix.sinograin.emptyview.PageObserver;
import com.cyvanix.sinograin.emptyview.PageResult;
import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PageListener;
import com.cyvanix.sinograin.list.contract.PagedLoader;
import com.cyvanix.sinograin.ui.fragment.CertificateListFragment;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：证书列表请求
 */

public class CertificateListPresenter extends MvpPresenter<CertificateListFragment.CertificateListView> implements PagedLoader<CertificateBean
        , PageData<CertificateBean>> {

    /**
     * Certificate category sent with every page request; it is fixed for the life of this
     * presenter.
     */
    private int certificateType;

    public CertificateListPresenter(CertificateListFragment.CertificateListView v, int type) {
        super(v);
        this.certificateType = type;
    }

    @Override
    public void load(int pageIndex, int pageSize, PageListener<CertificateBean, PageData<CertificateBean>> listener) {
        CertificateListRequest request = new CertificateListRequest(certificateType);
        request.pageNum = pageIndex;
        request.pageSize = pageSize;
        ApiServiceProvider.getInstance().getProdService().getCertificateList(request)
                .compose(XApi.getApiTransformer())
                .map(new Function<MsgBaseModel<List<CertificateBean>>, PageData<CertificateBean>>() {
                    @Override
                    public PageData<CertificateBean> apply(MsgBaseModel<List<CertificateBean>> certificateBeanModel) throws Exception {
                        // Set on every response that reaches this map step, including one whose
                        // data is null.
                        getV().setListLoaded(true);
                        // A null data field becomes an empty page instead of a null list, so the
                        // listener always receives a list, possibly empty.
                        if (certificateBeanModel.getData() == null) {
                            return new PageResult<>(new ArrayList<CertificateBean>());
                        } else {
                            return new PageResult<>(certificateBeanModel.getData());
                        }
                    }
                })
                .compose(getV().mBindToLifecycle())
                .compose(XApi.getScheduler())
                .subscribe(new PageObserver(listener));
    }
}

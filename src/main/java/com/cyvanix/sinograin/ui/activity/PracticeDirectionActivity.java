/*
 * Lists special-practice categories in a pull-to-refresh list; tapping a row opens that category's
 * web exam in WebDetailActivity. initData sets up the refresh layout with load-more disabled, an
 * adapter over dataList with one row layout, and the click handler. It then creates the PageLoader
 * and triggers the first load. The PageLoader shares dataList, the adapter, a status view, the
 * refresh layout and the presenter (used as a PagedLoader). toViewModel turns a PracticeModel into
 * the row's name, styled "finish/total" text and progress percentage.
 */
package com.cyvanix.sinograin.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.emptyview.PageLoader;
import com.cyvanix.sinograin.emptyview.StatusViewManager;
import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PagedLoader;
import com.cyvanix.sinograin.http.WebUrls;
import com.cyvanix.sinograin.model.PracticeModel;
import com.cyvanix.sinograin.model.PracticeViewModel;
import com.cyvanix.sinograin.presenter.PracticeDirectionPresenter;
import com.cyvanix.sinograin.adapter.ItemFactory;
import com.cyvanix.sinograin.adapter.ListAdapter;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.util.SpanUtils;
import com.cyvanix.sinograin.adapter3.ItemViewHolder;
import com.cyvanix.sinograin.adapter3.PracticeViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class PracticeDirectionActivity extends BaseActivity<PracticeDirectionPresenter> {
    RecyclerView rvProjectItem;
    SmartRefreshLayout refreshProjectItem;
    private ListAdapter<PracticeViewModel> adapter;

    private PageLoader<PracticeViewModel, PageData<PracticeViewModel>> listLoader;
    /**
     * Shared by the adapter, the click handler and the PageLoader, so all three see the same rows.
     */
    ArrayList<PracticeViewModel> dataList = new ArrayList<>();
    private int practiceType;

    @Override
    public void getNetData() {
        // Both the first load and every pull-to-refresh go through this single call.
        listLoader.load(true);
    }

    @Override
    public void initData(Bundle bundle) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("专项练习");

        // Load-more is off, so the only way to reload is pulling down, which reloads from the
        // start.
        refreshProjectItem.setEnableLoadMore(false);
        refreshProjectItem.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNetData();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvProjectItem.setLayoutManager(linearLayoutManager);
        adapter = new ListAdapter(dataList, getLayoutInflater());
        adapter.registerItem(R.layout.item_practice_project, new ItemFactory() {
            @Override
            public ItemViewHolder createHolder(ViewGroup parent, View item) {
                return new PracticeViewHolder(item);
            }
        });
        rvProjectItem.setAdapter(adapter);


        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into dataList.
                PracticeViewModel item = dataList.get(position);
                // categoryId is turned into a string by concatenation and combined with the
                // session's login uid to build the exam url.
                String url = WebUrls.getSpecialExamUrl(UserSession.getInstance().getLoginUid(),item.practiceModel.categoryId+"");
                cn.droidlover.xdroidmvp.log.XLog.d("url", url, new Object[0]);
                cn.droidlover.xdroidmvp.router.Router router = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
                router.to(WebDetailActivity.class);
                router.putString("artical_title",item.name);
                // These extras tell WebDetailActivity to hide its toolbar and progress indicator;
                // the row name becomes the page title.
                router.putBoolean("hidetoolBar", true);
                router.putBoolean("hideProgress", true);
                router.putString("artical_url",url);
                router.launch();
            }
        });

        // Must run before getNetData, which dereferences listLoader, and after the adapter exists,
        // since the loader is built from it.
        bindListLoader();
        getNetData();
    }

    public PracticeViewModel toViewModel(PracticeModel model) {
        PracticeViewModel vo = new PracticeViewModel();
        vo.practiceModel = model;
        // The finish count is drawn orange, bold and at full size; the "/total" part follows in
        // grey at 0.7 size. For example, finish 3 and total 8 render as a large "3" followed by a
        // smaller "/8".
        SpanUtils.SpanBuilder2 spanBuilder = SpanUtils.builder(String.valueOf(model.finish));
        spanBuilder.foregroundColor(Color.parseColor("#F69200"));
        spanBuilder.bold();
        spanBuilder.setRelativeSize(1f);
        spanBuilder.setText("/" + model.total);
        spanBuilder.foregroundColor(Color.parseColor("#464646"));
        spanBuilder.setRelativeSize(0.7f);

        vo.textProgress = spanBuilder.build();
        int total = model.total;
        // A total of 0 shows as 100% complete, which also avoids dividing by zero.
        if (total == 0) {
            vo.progress = 100;
        } else {
            float v = (float) model.finish / total;
            // The float ratio is truncated, not rounded: 3 of 8 gives 0.375, then 37.5, then 37.
            vo.progress = (int) (v * 100);
        }
        vo.name = model.categoryName;
        return vo;
    }


    @Override
    public PracticeDirectionPresenter newP() {
        // practiceType is not assigned anywhere here, so the presenter receives the int default.
        return new PracticeDirectionPresenter(practiceType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_direction;
    }


    private void bindListLoader() {

        // The presenter is cast to PagedLoader, so it must implement that contract for loading to
        // work.
        this.listLoader = PageLoader.create(this, adapter, dataList, StatusViewManager.create(adapter, rvProjectItem, this), refreshProjectItem, (PagedLoader) getP());
    }

}

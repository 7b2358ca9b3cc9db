package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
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
import com.cyvanix.sinograin.model.PracticeExamModel;
import com.cyvanix.sinograin.model.PracticeViewModel;
import com.cyvanix.sinograin.presenter.PracticeExamPresenter;
import com.cyvanix.sinograin.adapter.ItemFactory;
import com.cyvanix.sinograin.adapter.ListAdapter;
import com.cyvanix.sinograin.adapter3.ItemViewHolder;
import com.cyvanix.sinograin.adapter3.PracticeExamViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * Lists mock exams in a pull-to-refresh list; tapping a row opens IntoExamSimulateActivity for
 * that exam. Setup mirrors the special-practice screen: refresh with load-more off, an adapter
 * over dataList with one row layout, a click handler, then the PageLoader and the first load. Rows
 * are kept as PracticeExamModel as loaded, with no view-model conversion step.
 */
public class PracticeExamActivity extends BaseActivity<PracticeExamPresenter> {

    RecyclerView rvProjectItem;
    SmartRefreshLayout refreshProjectItem;

    private ListAdapter<PracticeViewModel> adapter;
    private PageLoader<PracticeExamModel, PageData<PracticeExamModel>> listLoader;

    /**
     * Shared by the adapter, the click handler and the PageLoader, so a refresh changes what each
     * of them sees.
     */
    ArrayList<PracticeExamModel> dataList = new ArrayList<>();
    private int examType;

    @Override
    public void getNetData() {
        // Used for both the first load and every pull-to-refresh.
        listLoader.load(true);
    }

    @Override
    public void initData(Bundle bundle) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("模拟考试");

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
        adapter.registerItem(R.layout.item_practice_exam, new ItemFactory() {
            @Override
            public ItemViewHolder createHolder(ViewGroup parent, View item) {
                return new PracticeExamViewHolder(item);
            }
        });
        rvProjectItem.setAdapter(adapter);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                PracticeExamModel item = dataList.get(position);
                // The exam id is sent as a String extra, not an int, under "examId".
                String s = String.valueOf(dataList.get(position).examId);

                Intent intent = new Intent(PracticeExamActivity.this,IntoExamSimulateActivity.class);
                intent.putExtra("examId",s);
                startActivity(intent);
            }
        });

        // Must run before getNetData, which uses listLoader.
        bindListLoader();
        getNetData();
    }


    @Override
    public PracticeExamPresenter newP() {
        // examType is not assigned here, so the presenter gets the int default.
        return new PracticeExamPresenter(examType);
    }

    @Override
    public int getLayoutId() {
        // Reuses the special-practice layout, so the same view ids are bound by this activity's
        // ViewBinding.
        return R.layout.activity_practice_direction;
    }


    private void bindListLoader() {

        this.listLoader = PageLoader.create(this, adapter, dataList, StatusViewManager.create(adapter, rvProjectItem, this), refreshProjectItem, (PagedLoader) getP());
    }
}

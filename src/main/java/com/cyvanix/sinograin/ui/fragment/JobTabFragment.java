/*
 * Shows the practice tasks of one category as a pull-to-refresh list, with pages fetched by a
 * CourseTaskPresenter built for the category id in the arguments. initView links the adapter to
 * the shared taskList, hands the list, adapter, status views and refresh layout to a PageLoader,
 * and loads at once. Pull-to-refresh and a return from an opened task both reload through that
 * same loader. The presenter's loading flag carries the signal that a task was opened from the
 * click handler to onResume.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.CourseTaskAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.http.WebUrls;
import com.cyvanix.sinograin.emptyview.PageLoader;
import com.cyvanix.sinograin.emptyview.StatusViewManager;
import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PagedLoader;
import com.cyvanix.sinograin.model.CourseTaskModel;
import com.cyvanix.sinograin.presenter.CourseTaskPresenter;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class JobTabFragment extends BaseStateFragment<CourseTaskPresenter> {
    private int classifyId;

    /**
     * The category id travels in the arguments bundle so it survives the fragment being recreated;
     * onCreate reads it back.
     */
    public static JobTabFragment newInstance(int id) {
        JobTabFragment mormalFragment = new JobTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyId", id);
        mormalFragment.setArguments(bundle);
        return mormalFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weight;
    }

    /**
     * Filled by JobTabFragment_ViewBinding from rv_project_item and refresh_project_item.
     */
    RecyclerView rvProjectItem;
    SmartRefreshLayout refreshProjectItem;

    private PageLoader<CourseTaskModel, PageData<CourseTaskModel>> dataLoader;

    private CourseTaskAdapter adapter;

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvProjectItem.setLayoutManager(layoutManager);
        // The adapter and the loader share taskList, so items the loader adds show up in the
        // adapter, and click positions index that same list.
        adapter = new CourseTaskAdapter(R.layout.item_task, taskList);
        rvProjectItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseTaskModel model = taskList.get(position);

                Router.newIntent(context)
                        .to(WebDetailActivity.class)
                        .putString("artical_title", model.getPracticeName())
                        .putBoolean("hidetoolBar", true)
                        .putBoolean("hideProgress", true)
                        .putString("artical_url", WebUrls.getExerciseUrl(UserSession.getInstance().getLoginUid(),model.getPracticeId()))
                        .launch();
                // Marks that a task page was opened; when the user comes back, onResume sees the
                // flag and refreshes the list once.
                getP().setLoading(true);
            }
        });
        // The loader must be built after the adapter it is given and before reload, which calls
        // it.
        initLoader();
        reload();
    }



    ArrayList<CourseTaskModel> taskList = new ArrayList<>();

    private void initLoader() {
        // getP() is cast to PagedLoader, so the presenter must implement that interface or this
        // line throws ClassCastException.
        dataLoader = PageLoader.create(getActivity(), adapter, taskList, StatusViewManager.create(adapter, rvProjectItem, getActivity()), refreshProjectItem, (PagedLoader) getP());
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        refreshProjectItem.setEnableLoadMore(false);
        //下拉刷新
        refreshProjectItem.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });
    }

    @Override
    public void reload() {
        dataLoader.load(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //课程分类id
        classifyId = getArguments().getInt("classifyId");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getP().isLoading()) {
            getP().setLoading(false);

            if (refreshProjectItem != null) {
                refreshProjectItem.autoRefresh(0);
            }
        }
    }

    @Override
    public CourseTaskPresenter newP() {
        return new CourseTaskPresenter(classifyId);
    }
}

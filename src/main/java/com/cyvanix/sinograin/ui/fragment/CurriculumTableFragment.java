/*
 * Lists training-course rows of one type, 1, 2 or 3, taken from the "type" argument; each type has
 * its own adapter, row layout and click action. Loads go through the presenter's loadTrainTable
 * with the stored login token, the type and pageNumber. Results come back through showTrainTables
 * and failures through handleError. Pull-to-refresh starts at page 1, load-more moves to the next
 * page, and load-more is turned off once a page returns fewer than 15 rows. A RefreshEvent from
 * the event bus reloads the list unless a refresh is already running.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.TrainTableExamScoreAdapter;
import com.cyvanix.sinograin.adapter.TrainTableRateAdapter;
import com.cyvanix.sinograin.adapter.TrainTableScoreAdapter;
import com.cyvanix.sinograin.base.BaseListFragment;
import com.cyvanix.sinograin.event.RefreshEvent;
import com.cyvanix.sinograin.model.TrainTableData;
import com.cyvanix.sinograin.presenter.CurriculumPresenter2;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.util.ToastUtils;
import com.cyvanix.sinograin.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CurriculumTableFragment extends BaseListFragment<CurriculumPresenter2> {

    @BindView(R.id.rv_train_table)
    RecyclerView rv_train_table;
    @BindView(R.id.refresh_layout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.l_main)
    LinearLayout l_main;

    /**
     * Only the adapter matching type is created and the other two stay null, so any code using
     * them must branch on type, as showTrainTables does.
     */
    TrainTableRateAdapter typeOneAdapter;
    TrainTableScoreAdapter typeTwoAdapter;
    TrainTableExamScoreAdapter typeThreeAdapter;

    /**
     * Backing list shared by the chosen adapter, the list controller and the click listeners; it
     * is only changed in place.
     */
    List<TrainTableData> trainTables = new ArrayList<>();

    private int type;
    private int pageNumber = 1;

    /**
     * The type goes into the arguments so it survives the fragment manager re-creating the
     * fragment.
     */
    public static CurriculumTableFragment newInstance(int type) {
        CurriculumTableFragment curriculumFragment = new CurriculumTableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        curriculumFragment.setArguments(bundle);
        return curriculumFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_curriculum_table;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public CurriculumPresenter2 newP() {
        return new CurriculumPresenter2();
    }

    @Override
    public void reload() {
        // The token comes from SharedPref under "login_token" and is null when none is stored.
        getPresenter().loadTrainTable(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), type, pageNumber);
    }


    //课程学习事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseStudyEvent(RefreshEvent courseStudyEvent) {
        cn.droidlover.xdroidmvp.log.XLog.d("StudyEvent",CurriculumTableFragment.class.getName()+type, new Object[0]);
        //刷新当前 页面
        if (refreshLayout.isRefreshing()){
            return;
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public final boolean getLazyLoadEnabled() {
        return false;
    }

    @Override
    public void initView(View view) {
        // The refresh listener reads type when it fires, so setting it before type is read below
        // is harmless.
        super.initView(view);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The callback's refreshLayout parameter shadows the field; setEnableLoadMore acts
                // on the layout that fired the refresh.
                pageNumber = 1;
                refreshLayout.setEnableLoadMore(true);
                getPresenter().loadTrainTable(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), type, pageNumber);
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Raised before the request; handleError lowers it if this load fails.
                pageNumber++;
                getPresenter().loadTrainTable(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), type, pageNumber);
            }
        });

        Bundle arguments = getArguments();
        type = arguments.getInt("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_train_table.setLayoutManager(linearLayoutManager);
        // type picks the adapter and row layout. Any other value leaves the list without an
        // adapter, and showTrainTables then notifies none.
        if (1 == type) {
            typeOneAdapter = new TrainTableRateAdapter(R.layout.item_train_table, trainTables);
            rv_train_table.setAdapter(typeOneAdapter);
            createListController(typeOneAdapter,rv_train_table,trainTables);
            typeOneAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                                                      @Override
                                                      public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                                                          // Types 1 and 2 open the course detail screen with
                                                          // the row's course id and no image; type 3 only
                                                          // shows a toast.
                                                          String courseId = String.valueOf(trainTables.get(position).getCourseId());
                                                          openCourseDetail(courseId,null);
                                                      }
                                                  }
            );
        } else if (2 == type) {
            typeTwoAdapter = new TrainTableScoreAdapter(R.layout.item_train_table_score, trainTables);
            rv_train_table.setAdapter(typeTwoAdapter);
            createListController(typeTwoAdapter,rv_train_table, trainTables);
            typeTwoAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                                                      @Override
                                                      public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                                                          String courseId = String.valueOf(trainTables.get(position).getCourseId());
                                                          openCourseDetail(courseId,null);
                                                      }
                                                  }
            );
        } else if (3 == type) {
            typeThreeAdapter = new TrainTableExamScoreAdapter(R.layout.item_train_table_exam_score, trainTables);
            rv_train_table.setAdapter(typeThreeAdapter);
            createListController(typeThreeAdapter,rv_train_table,trainTables);
            typeThreeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                                                            ToastUtils.showToast("已过期");
                                                        }
                                                    }
            );
        }

        // Paired with unregister in onDestroy.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().register(this);
    }

    private void openCourseDetail(String courseId ,String courseImg) {
        cn.droidlover.xdroidmvp.router.Router builder = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
        builder.to(CourseDetailActivity.class);
        builder.putInt("cid", Integer.valueOf(courseId).intValue());
        builder.putString("courseImg",courseImg);
        builder.launch();
    }

    public void showTrainTables(List<TrainTableData> trainTables) {
        // Page 1 clears the list and ends the refresh after 1000 ms; later pages append and end
        // load-more after 500 ms. Only the adapter of the current type is notified.
        dataLoaded = true;
        if (pageNumber == 1) {
            refreshLayout.finishRefresh(1000);
            this.trainTables.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        this.trainTables.addAll(trainTables);
        if (1 == type) {
            typeOneAdapter.notifyDataSetChanged();
        } else if (2 == type) {
            typeTwoAdapter.notifyDataSetChanged();
        } else if (3 == type) {
            typeThreeAdapter.notifyDataSetChanged();
        }

        if (this.trainTables != null){
            int i = this.trainTables.size();
        }


        if (listController != null){
            listController.showError();
        }

        //少于一页的数量时关闭加载更多
        if(trainTables.size()<15){
            refreshLayout.setEnableLoadMore(false);
        }else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Set by the first successful result and never cleared in this class, so the auto-refresh on
     * becoming visible happens only until data has arrived.
     */
    private boolean dataLoaded;

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.d("FragmeLife", "onFragmentVisibleChange"+CurriculumTableFragment.class.getSimpleName()+"是否初始化View:" + (refreshLayout != null) + "    visiable:" + isVisible);
        // refreshLayout must already be bound when the fragment becomes visible, since it is used
        // here without a null check.
        if (isVisible) {
            if (!dataLoaded) {
                //重新加载数据
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife","onSupportVisible"+CurriculumTableFragment.class.getSimpleName()+"是否初始化View:" + (refreshLayout != null) );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onCreateView"+CurriculumTableFragment.class.getSimpleName(), new Object[0]);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no RefreshEvent reaches a destroyed fragment.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().unregister(this);
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroy"+CurriculumTableFragment.class.getSimpleName(), new Object[0]);
    }

    @Override
    public void onDestroyView() {
        cn.droidlover.xdroidmvp.log.XLog.d("FragmeLife", "onDestroyView"+CurriculumTableFragment.class.getSimpleName(), new Object[0]);
        super.onDestroyView();
    }

    @Override
    public void handleError(cn.droidlover.xdroidmvp.net.NetError error, boolean isLoadMore) {
        super.handleError(error, isLoadMore);
        // A failed load-more asks for the same page again next time.
        if (isLoadMore) {
            pageNumber--;
        }
    }
}

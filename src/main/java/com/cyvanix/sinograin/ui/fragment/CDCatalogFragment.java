/*
 * Shows a course's table of contents as a list and decides what happens when a row is tapped.
 * setupViews reads the course id and ordered-study flag from the arguments and builds the adapter
 * over the shared catelogs list. It then hands the adapter, list, status view and refresh layout
 * to a PageLoader, which fetches pages through the presenter; pull-to-refresh and load-more both
 * go through that loader. Tapping a lesson either posts its media on the bus or opens its
 * document, and a document not yet finished has full progress saved first. The host activity calls
 * back through CatelogListener to move the playing marker or redraw a finished row.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.CatalogAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.event.CourseDownloadEvent;
import com.cyvanix.sinograin.event.LessonInfoEvent;
import com.cyvanix.sinograin.event.ReloadEvent;
import com.cyvanix.sinograin.emptyview.PageLoader;
import com.cyvanix.sinograin.emptyview.StatusViewManager;
import com.cyvanix.sinograin.list.contract.PagedLoader;
import com.cyvanix.sinograin.model.CatelogBean;
import com.cyvanix.sinograin.model.LessonData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.SaveProgressResponse;
import com.cyvanix.sinograin.presenter.CatalogPresenter;
import com.cyvanix.sinograin.presenter.CourseDetailPresenter;
import com.cyvanix.sinograin.util.ListUtils;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.ui.activity.PDFActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:课程目录
 */
public class CDCatalogFragment extends BaseStateFragment<CatalogPresenter> implements CourseDetailActivity.CatelogListener {
    /**
     * Left package-private because CDCatalogFragment_ViewBinding assigns these two views directly.
     */
    RecyclerView rvProjectItem;
    SmartRefreshLayout refreshProjectItem;
    /**
     * One list object is handed to both the adapter and the page loader; the tap handler reads a
     * row from adapter data and from this list at the same position, so the two must stay in step.
     */
    ArrayList<CatelogBean> catelogs = new ArrayList<>();
    private boolean orderStudy;

    private PageLoader catalogController;
    private CatalogAdapter catalogAdapter;

    /**
     * Presenter owned by the host CourseDetailActivity, used here to record and save progress for
     * document lessons.
     */
    private CourseDetailPresenter progressPresenter;
    /**
     * Set only after a document's progress save succeeds; while non-null, each onResume passes it
     * to the activity presenter.
     */
    private SaveProgressResponse saveResponse;

    private int classifyId;
    /**
     * Row currently flagged as playing; because it starts at 0, the first tap on any other row
     * clears the flag on row 0.
     */
    private int playingIndex = 0;


    @Override
    public boolean isEventEnabled() {
        return true;
    }

    /**
     * 创建分页加载器
     */
    private void setupController() {
        // The cast needs CatalogPresenter to be a PagedLoader, or it throws ClassCastException;
        // the status view manager wraps the same adapter and list view.
        catalogController = PageLoader.create(getActivity(),
                catalogAdapter,
                catelogs,
                StatusViewManager.create(catalogAdapter, rvProjectItem, getActivity()),
                refreshProjectItem,
                (PagedLoader) getP());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Refresh asks the loader for the first page again and load-more asks for the next one;
        // the adapter's own load-more is switched off in setupViews, so only this layout drives
        // paging.
        refreshProjectItem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                catalogController.load(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                catalogController.load(false);
            }
        });
    }


    /**
     * POSTING runs this on the thread that posts the event, so the adapter update relies on the
     * event being posted from the main thread. It only empties and redraws the list; no new page
     * is requested here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void notifyChange(ReloadEvent event) {
        catelogs.clear();
        catalogAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void notifyChangeByDownload(CourseDownloadEvent event) {
        try {
            if (null != event) {
                // Only a progress value of 2 redraws the list; any other value, a null event or an
                // exception changes nothing.
                if (event.getProgress() == 2) {
                    catalogAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a document opened by the tap handler reports the saved progress with the
        // true flag.
        if (null != saveResponse) {
            progressPresenter.notifyFinished(saveResponse, true);
        }
    }

    public void refresh() {
        catalogController.load(true);
    }

    public void finishRefresh() {
        // Only disables pull-to-refresh; load-more is left as it is.
        refreshProjectItem.setEnableRefresh(false);
    }


    /**
     * 记录当前播放条目的位置
     *
     * @param catelogBean
     */
    @Override
    public void onCatelogPlaying(CatelogBean catelogBean) {
        // If the bean is not in the adapter data, playingIndex keeps its old value.
        if ((null != catalogAdapter) && (catalogAdapter.getData().contains(catelogBean))) {
            int index = ListUtils.indexOf(catalogAdapter.getData(), catelogBean);
            if (index != -1) {
                playingIndex = index;
            }
        }
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        // Arguments are expected from newInstance; classifyId falls back to 0 and the order flag
        // to false when a key is missing.
        Bundle bundle = getArguments();
        // Casting the activity ties this fragment to CourseDetailActivity, and registering the
        // listener lets the activity call onCatelogPlaying and onCatelogFinished.
        progressPresenter = ((CourseDetailActivity) getActivity()).getPresenter();
        ((CourseDetailActivity) getActivity()).setCatelogListener(this);
        classifyId = bundle.getInt("classifyId");
        orderStudy = bundle.getBoolean("isOrderStudy", false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvProjectItem.setLayoutManager(layoutManager);
        catalogAdapter = new CatalogAdapter(R.layout.item_catalog, classifyId, catelogs);
        catalogAdapter.setEnableLoadMore(false);
        rvProjectItem.setAdapter(catalogAdapter);
        catalogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                CatelogBean catelogBean = catalogAdapter.getData().get(position);
                if (!catelogBean.isLesson()) {  // 不是课时就不处理
                    return;
                }
                // isUnlockedAt decides from the position, the whole list and orderStudy whether
                // this lesson may be opened; false stops here with a toast.
                boolean needFinished = getP().isUnlockedAt(position, catalogAdapter.getData(), orderStudy);
                if (!needFinished) {  // 前面的没有学习,不允许学习
                    toast("上一个章节还没有学习完毕，不能学习下一个章节");
                    return;
                }
                // 修改播放条目样式
                if (playingIndex != position) {
                    // For example, with playingIndex 0 and a tap on row 3, row 0 loses the playing
                    // flag, row 3 gains it, both rows are redrawn and playingIndex becomes 3;
                    // tapping the row that is already playing skips all of this.
                    catalogAdapter.getData().get(playingIndex).getProgressSaveStatus().setPlaying(false);
                    catalogAdapter.notifyItemChanged(playingIndex);
                    catalogAdapter.getData().get(position).getProgressSaveStatus().setPlaying(true);
                    catalogAdapter.notifyItemChanged(position);
                    playingIndex = position;
                }
                // Audio and video lessons are not opened here: their id, name, media URL, start
                // time and course id are packed into LessonData and posted as a LessonInfoEvent.
                if (catelogs.get(position).isAudio() || catelogs.get(position).isVideo()) {
                    LessonData mLessonData = new LessonData();
                    mLessonData.setCatelogBean(catelogBean);
                    mLessonData.setlId(catelogs.get(position).getId());
                    mLessonData.setlName(catelogs.get(position).getName());
                    mLessonData.setlMediaUrl(catelogs.get(position).getLessonUrl());
                    mLessonData.setlInitTime((int) catelogs.get(position).getLessonTimed());
                    mLessonData.setKechengId(classifyId);
                    BusProvider.getBus().post(new LessonInfoEvent(mLessonData));
                } else if (catelogBean.isCompleteFinish()) {  // 已经学习过,直接打开文档
                    PDFActivity.start(getActivity(), catelogBean.getName(), catelogBean.getLessonUrl());
                } else {
                    // An unfinished document is recorded as unfinished, marked finished locally,
                    // then saved with progress 100; the PDF opens only after a successful save,
                    // and a failure just shows the error message.
                    progressPresenter.recordUnfinished(catelogBean);
                    catelogBean.getProgressSaveStatus().finishDocumentStudy();
                    progressPresenter.saveProgress(catelogBean, classifyId, 100, false)
                            .subscribe(new ApiSubscriber<MsgBaseModel<SaveProgressResponse>>() {
                                @Override
                                protected void onFail(NetError e) {
                                    toast(e.getMessage());
                                }

                                @Override
                                protected void onSuccess(MsgBaseModel<SaveProgressResponse> data) {
                                    // Kept so that the next onResume, after the PDF screen closes,
                                    // can report it.
                                    saveResponse = data.getData();
                                    PDFActivity.start(getActivity(), catelogBean.getName(), catelogBean.getLessonUrl());
                                }
                            });
                }
            }
        });
        hideEmptyView();
        // Ends any running refresh animation after a 1000 ms delay; the first page load is started
        // below.
        refreshProjectItem.finishRefresh(1000);
        /** 创建分页加载 */
        setupController();
        catalogController.load(true);
    }

    @Override
    public CatalogPresenter newP() {
        // Reads the classifyId field, so the presenter gets the right course id only if it is
        // created after setupViews stored the argument.
        return new CatalogPresenter(classifyId);
    }

    public static CDCatalogFragment newInstance(int classifyId, boolean isOrderStudy) {
        CDCatalogFragment fragment = new CDCatalogFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in setupViews.
        bundle.putInt("classifyId", classifyId);
        bundle.putBoolean("isOrderStudy", isOrderStudy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCatelogFinished(CatelogBean catelogBean) {
        if ((null != catalogAdapter) && (catalogAdapter.getData().contains(catelogBean))) {
            int index = ListUtils.indexOf(catalogAdapter.getData(), catelogBean);
            if (index != -1) {
                // Redraws only the finished row; a bean not in the list is ignored.
                catalogAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cd_catalog;
    }

    @Override
    public void reload() {
    }

}

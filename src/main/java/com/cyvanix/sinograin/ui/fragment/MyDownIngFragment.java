/*
 * Lists cached courseware that has not finished downloading, and lets the user cancel an item with
 * a swipe. initData sets up the adapter and a single right-side delete item. Tapping it removes
 * the row and calls deleteDownInTask, which deletes the temp file and the target file and clears
 * the FileDownloader task. loadDownInList reads lessons from
 * CourseDownManager.getLessonsByGroup(-3), asks FileDownloader for each lesson's live status,
 * lists those not in state -3 and saves back any stored status that differs. Main-thread
 * CourseDownloadEvent messages of type 7 remove the row at the position carried in the event.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.DownInAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.coursedown.CourseDownManager;
import com.cyvanix.sinograin.course.download.CourseWareDown;
import com.cyvanix.sinograin.event.CourseDownloadEvent;
import com.cyvanix.sinograin.model.CourseDownloadEventData;
import com.cyvanix.sinograin.model.MyDownInItemBean;
import com.cyvanix.sinograin.presenter.MyDownloadingPresenter;
import com.cyvanix.sinograin.util.DensityUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的--缓存界面--正在下载界面
 *
 */
public class MyDownIngFragment extends BaseStateFragment<MyDownloadingPresenter> {

    /**
     * Rows are addressed by adapter position, both by the swipe menu and by the type-7 event.
     */
    private DownInAdapter adapter;

    /**
     * Package-private so that MyDownIngFragment_ViewBinding can assign it.
     */
    SwipeRecyclerView down_in_rv;

    public static MyDownIngFragment newInstance() {
        MyDownIngFragment downCompleteFragment = new MyDownIngFragment();
        return downCompleteFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new DownInAdapter(getActivity(), new ArrayList<>());
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setImage(R.mipmap.ic_swipe_delete);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.red_primary));
                deleteItem.setWidth(DensityUtil.dp2px(getActivity(), 56));
                deleteItem.setHeight(Color.WHITE);

                rightMenu.addMenuItem(deleteItem);
            }
        };

        down_in_rv.setSwipeMenuCreator(mSwipeMenuCreator);
        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();

                int position = adapterPosition; // RecyclerView的Item的position。
                if (menuBridge.getPosition() == 0) {
                    // Both ids are read before removeItem, because the position is no longer valid
                    // after removal.
                    int courseId = adapter.getItem(position).getCourseId();
                    int kejianId = adapter.getItem(position).getKejianId();
                    adapter.removeItem(position);
                    deleteDownInTask(courseId, kejianId);
                }
            }
        };
        down_in_rv.setOnItemMenuClickListener(mMenuItemClickListener);
        down_in_rv.setAdapter(adapter);

        loadDownInList();
    }

    @Override
    public void reload() {

    }

    // 删除正在下载中课件
    private void deleteDownInTask(int cid, int kid) {
        // Any exception thrown here is caught and ignored. The caller has already removed the row
        // by this point.
        try {
            CourseWareDown course0 = CourseDownManager.getLessonByIds(cid, kid);
            // Builds the path from the cid and kid arguments in the same cid_kid.met pattern that
            // loadDownInList uses.
            String path0 = course0.getLocalPath() + cid + "_" + kid + ".met";
            File file0 = new File(FileDownloadUtils.getTempPath(path0));
            if (file0.exists()) {
                file0.delete();
            }
            File file1 = new File(path0);
            if (file1.exists()) {
                file1.delete();
            }
            // Clears FileDownloader's stored task for this id and path, so the item does not come
            // back with its old status on the next load.
            FileDownloader.getImpl().clear(course0.getDownloadId(), path0);
            CourseDownManager.updateLessons(cid, kid);
        } catch (Exception e) {

        }
    }

    // 加载正在下载中课程
    private void loadDownInList() {
        // 更新未完成课程下载状态
        List<CourseWareDown> cwList = CourseDownManager.getLessonsByGroup(-3);
        // A null or empty result shows the empty state and hides the list without calling the
        // adapter.
        if (cwList != null && cwList.size() > 0) {
            List<MyDownInItemBean> downInItemBeans = new ArrayList<>();
            for (int i = 0; i < cwList.size(); i++) {
                CourseWareDown course = cwList.get(i);
                // A lesson with an empty local path is skipped entirely: it is neither listed nor
                // given an updated status.
                if (!TextUtils.isEmpty(course.getLocalPath())) {
                    String path = course.getLocalPath() + course.getCid() + "_" + course.getKjId() + ".met";
                    // This is the live status FileDownloader reports for this id and path, not the
                    // stored getDownloadStatus.
                    byte downloadStatus = FileDownloader.getImpl().getStatus(course.getDownloadId(), path);
                    // State -3 is the only status that keeps a lesson off this list. -3 is also
                    // the value the completed screen treats as finished.
                    if (downloadStatus != -3 && !TextUtils.isEmpty(course.getLocalPath())) {
                        MyDownInItemBean itemBean = new MyDownInItemBean();
                        itemBean.setCourseId(course.getCid());
                        itemBean.setKejianId(course.getKjId());
                        itemBean.setType(course.getType());
                        itemBean.setKejianName(course.getFileName());
                        itemBean.setKejianDownId(course.getDownloadId());
                        itemBean.setKejianPath(path);
                        itemBean.setDownUrl(course.getDownloadUrl());
                        itemBean.setItemDownStatus(downloadStatus);
                        itemBean.setTotalSize((int) course.getTotalFileSize());
                        itemBean.setTempSize((int) course.getTmpFileSize());
                        downInItemBeans.add(itemBean);
                    }
                    // The stored status is refreshed for every lesson with a path, including
                    // unlisted ones that are now -3. That is how newly finished lessons get -3
                    // saved.
                    if (course.getDownloadStatus() != downloadStatus) {
                        Log.e("缓存中界面 ", "更新课件下载状态");
                        course.setDownloadStatus(downloadStatus);
                        CourseDownManager.saveLesson(course);
                    }
                }
            }
            // The non-empty branch calls hideContent and replaces the items, but leaves the
            // RecyclerView's visibility unchanged.
            if(downInItemBeans.size() == 0){
                showContent();
                down_in_rv.setVisibility(View.GONE);
            }else{
                hideContent();
                adapter.replaceItems(downInItemBeans);
            }

        }else{
            showContent();
            down_in_rv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread so that it can change the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownInEvent(CourseDownloadEvent event) {
        try {
            if (event != null) {
                int type = event.getProgress();
                switch (type) {
                    case 7:
                        CourseDownloadEventData data = event.getData();
                        // The event supplies the row index, so it must match the item's current
                        // position in this adapter. Any exception from removeItem is caught and
                        // ignored.
                        int positionTemp = data.getDownInListPosition();
                        adapter.removeItem(positionTemp);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public MyDownloadingPresenter newP() {
        // Creates the presenter of the type given to BaseStateFragment.
        return new MyDownloadingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_in_down;
    }

    @Override
    public boolean useEventBus() {
        // Returns true. handleDownInEvent only receives events while the fragment is registered on
        // the event bus.
        return true;
    }
}

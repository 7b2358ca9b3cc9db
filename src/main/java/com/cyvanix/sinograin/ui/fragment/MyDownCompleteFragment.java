/*
 * Shows each cached course that has completed courseware downloads, and lets the user delete all
 * of a course's completed files with a swipe. initData builds the adapter and adds a right-side
 * delete menu. Tapping that menu removes the row and calls deleteCompleteCourse, and initData then
 * fills the list with loadCompleteList, which groups the lessons in state -3 by course and adds up
 * their sizes. CourseDownloadEvent messages reach handleCompleteCourseDownload on the main thread:
 * type 4 lowers one course's count and size, and type 7 rebuilds the whole list. initData uses
 * down_complete_rv right away, so that field must be assigned before it runs.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.DownCompleteAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.coursedown.CourseDownManager;
import com.cyvanix.sinograin.course.download.CourseDown;
import com.cyvanix.sinograin.course.download.CourseWareDown;
import com.cyvanix.sinograin.event.CourseDownloadEvent;
import com.cyvanix.sinograin.model.CourseDownloadEventData;
import com.cyvanix.sinograin.model.MyDownCompleteItemBean;
import com.cyvanix.sinograin.presenter.MyDownCompletePresenter;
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
 * 我的--缓存界面--课程下载完成界面
 *
 */
public class MyDownCompleteFragment extends BaseStateFragment<MyDownCompletePresenter> {

    /**
     * Holds the rows on screen. The swipe handler and the event handler both find and change rows
     * by adapter position, so that position is the only link between a row and its course.
     */
    private DownCompleteAdapter adapter;

    /**
     * Package-private so that MyDownCompleteFragment_ViewBinding can assign it from the layout
     * view with id down_complete_rv.
     */
    SwipeRecyclerView down_complete_rv;

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new DownCompleteAdapter(getActivity(), new ArrayList<>());
        // Every row gets exactly one item in its right menu, so menu index 0 always means delete.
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
        down_complete_rv.setSwipeMenuCreator(mSwipeMenuCreator);
        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed before the row it belongs to is removed.
                menuBridge.closeMenu();

                int position = adapterPosition; // RecyclerView的Item的position。

                // getPosition is the index of the tapped menu item, and with one delete item it is
                // 0.
                if (menuBridge.getPosition() == 0) {
                    // The course id must be read before removeItem, because after removal this
                    // position holds the next row or nothing.
                    int courseId = adapter.getItem(position).getCourseId();
                    adapter.removeItem(position);
                    deleteCompleteCourse(courseId);
                }
            }
        };
        down_complete_rv.setOnItemMenuClickListener(mMenuItemClickListener);
        down_complete_rv.setAdapter(adapter);

        // Runs after setAdapter, so the rebuilt rows go into the adapter that is already attached.
        loadCompleteList();
    }

    @Override
    public void reload() {

    }

    // 删除课程缓存
    private void deleteCompleteCourse(int cid) {
        // Only this course's lessons in state -3, the completed state, are deleted. Lessons in any
        // other state are left alone.
        List<CourseWareDown> list = CourseDownManager.getLessonsByIdRange(cid, -3);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CourseWareDown course = list.get(i);
                // The path is built as localPath + cid + "_" + kjId + ".met". For example,
                // localPath "/x/" with cid 12 and kjId 5 gives "/x/12_5.met", the same pattern the
                // downloading screen uses.
                String path = course.getLocalPath() + course.getCid() + "_" + course.getKjId() + ".met";
                // The temp-file path from FileDownloadUtils and the final file are each deleted
                // only if they exist.
                File file = new File(FileDownloadUtils.getTempPath(path));
                if (file.exists()) {
                    file.delete();
                }
                File file2 = new File(path);
                if (file2.exists()) {
                    file2.delete();
                }
                // Clears FileDownloader's record of this download id and path, so a later status
                // query no longer sees the old task.
                FileDownloader.getImpl().clear(course.getDownloadId(), path);
                CourseDownManager.updateLessons(course.getCid(), course.getKjId());
            }
            // Posted once after the loop, and only if at least one lesson was processed. It
            // carries a CourseDownloadEventData with no fields set.
            cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CourseDownloadEvent(8, new CourseDownloadEventData()));
        }
    }
    /**
     * Takes no arguments, and the shown code reads no Bundle arguments.
     */
    public static MyDownCompleteFragment newInstance() {
        MyDownCompleteFragment downCompleteFragment = new MyDownCompleteFragment();
        return downCompleteFragment;
    }

    // 加载下载完成的课程
    private void loadCompleteList() {
        List<MyDownCompleteItemBean> downCompleteItemBeanList = new ArrayList<>();
        List<CourseDown> courseDownList = CourseDownManager.getAllCourseDowns();
        // A null or empty course list sets the empty state without calling the adapter, so rows
        // already in it stay there.
        if (courseDownList != null && courseDownList.size() != 0) {
            for (int i = 0; i < courseDownList.size(); i++) {
                CourseDown courseDown = courseDownList.get(i);
                // -3 为下载完成状态
                List<CourseWareDown> cwList = CourseDownManager.getLessonsByIdRange(courseDown.getCid(), -3);
                if (cwList != null && cwList.size() > 0) {
                    // Adds getTotalFileSize as a long over the completed lessons. For example,
                    // lessons of 10, 20 and 30 bytes give a row with count 3 and size 60.
                    long cwListSize = 0;
                    for (int j = 0; j < cwList.size(); j++) {
                        cwListSize += cwList.get(j).getTotalFileSize();
                    }
                    // A course with no completed lessons gets no row.
                    downCompleteItemBeanList.add(new MyDownCompleteItemBean(courseDown.getCid(), courseDown.getImage(), courseDown.getCname(), cwList.size(), cwListSize));
                }
            }
            // When no course qualifies, showContent goes with hiding the list. Otherwise
            // hideContent goes with showing it.
            if(downCompleteItemBeanList.size() == 0){
                showContent();
                down_complete_rv.setVisibility(View.GONE);
            }else{
                hideContent();
                down_complete_rv.setVisibility(View.VISIBLE);
            }
            adapter.replaceItems(downCompleteItemBeanList);
        }else{
            showContent();
            down_complete_rv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread, so it can change the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCompleteCourseDownload(CourseDownloadEvent event) {
        if (event != null) {
            try {
                // Here getProgress carries the event type that the switch branches on, not a
                // percentage.
                int type = event.getProgress();
                switch (type) {
                    case 4:
                        // 更改列表
                        CourseDownloadEventData data = event.getData();
                        int cid = data.getCourseId();
                        long courseWareSize = data.getCourseWareSize();
                        List<MyDownCompleteItemBean> listTemp = adapter.getItems();
                        if (listTemp.size() > 0) {
                            // Finds the first row whose course id matches the event's course.
                            int positionTemp = 0;
                            for (int i = 0; i < listTemp.size(); i++) {
                                MyDownCompleteItemBean itemTemp = listTemp.get(i);
                                if (itemTemp.getCourseId() == cid) {
                                    positionTemp = i;
                                    break;
                                }
                            }
                            MyDownCompleteItemBean itemTem = adapter.getItem(positionTemp);
                            // For example, a row with 3 lessons and 60 bytes that receives
                            // courseWareSize 20 becomes 2 lessons and 40 bytes. A row with 1
                            // lesson drops to 0 and is removed instead.
                            int downCompletedNumNew = itemTem.getCompleteTotalNum() - 1;
                            // 这里要移除该课程中再无已完成课件的情况
                            if (downCompletedNumNew <= 0) {
                                adapter.removeItem(positionTemp);
                                // Leaves the switch at once, so notifyDataSetChanged is skipped
                                // because removeItem already updated the list.
                                break;
                            }
                            long downCompletedSizeNew = itemTem.getCompleteTotalSize() - courseWareSize;
                            adapter.getItem(positionTemp).setCompleteTotalNum(downCompletedNumNew);
                            adapter.getItem(positionTemp).setCompleteTotalSize(downCompletedSizeNew);
                            // A full refresh is needed because the bean was changed in place
                            // rather than replaced.
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 7:
                        // Rebuilds every row from CourseDownManager rather than patching single
                        // rows.
                        loadCompleteList();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public MyDownCompletePresenter newP() {
        // Creates the presenter of the type given to BaseStateFragment.
        return new MyDownCompletePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_down_complete;
    }

    @Override
    public boolean useEventBus() {
        // Returns true. The Subscribe-annotated handler above only receives events while the
        // fragment is registered on the event bus.
        return true;
    }
}

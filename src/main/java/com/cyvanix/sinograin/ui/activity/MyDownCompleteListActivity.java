/*
 * Lists the downloaded lesson files of one course and lets each be deleted from a swipe menu; the
 * course id comes from the courseIdExtra intent extra. Records come from CourseDownManager queried
 * with status -3, and loadDownloadList turns each into a MyDownCompleteListItemBean. Deleting
 * removes the row, the local file and the FileDownloader record, updates CourseDownManager and
 * posts a CourseDownloadEvent on the bus. The activity also reloads the list when a
 * CourseDownloadEvent with progress 5 arrives, and refreshes the used and remaining storage text
 * on each resume.
 */
package com.cyvanix.sinograin.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.DownCompleteListAdapter;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.coursedown.CourseDownManager;
import com.cyvanix.sinograin.course.download.CourseDown;
import com.cyvanix.sinograin.course.download.CourseWareDown;
import com.cyvanix.sinograin.event.CourseDownloadEvent;
import com.cyvanix.sinograin.presenter.MyDownCompleteListPresenter;
import com.cyvanix.sinograin.model.CourseDownloadEventData;
import com.cyvanix.sinograin.model.MyDownCompleteListItemBean;
import com.cyvanix.sinograin.util.CacheUtils;
import com.cyvanix.sinograin.util.DensityUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MyDownCompleteListActivity extends BaseActivity<MyDownCompleteListPresenter> {

    ImageView down_complete_back_iv;

    TextView down_complete_title_tv;

    TextView complete_list_used_size_tv;

    TextView complete_list_residue_size_tv;

    SwipeRecyclerView down_complete_list_rv;

    private DownCompleteListAdapter listAdapter;

    private int courseId;

    /**
     * Key for the course id extra; a missing extra reads as 0.
     */
    public static String courseIdExtra = "MyDownCompleteList_CourseID";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_down_complete_list;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bindBackButton();

        courseId = getIntent().getIntExtra(courseIdExtra, 0);
        CourseDown courseDown = CourseDownManager.getCourseDownByCid(courseId);

        // With no stored course, the screen keeps its inflated views and no adapter is set.
        if (courseDown == null)
            return;

        int status = -3;
        //完成的课件
        List<CourseWareDown> completeCwsList = CourseDownManager.getLessonsByIdRange(courseId, status);
        // The title, adapter and swipe menu are set up only when rows exist; otherwise listAdapter
        // stays null and loadDownloadList is not run.
        if (completeCwsList != null && completeCwsList.size() > 0) {

            down_complete_title_tv.setText(courseDown.getCname());

            //实例化 适配器
            listAdapter = new DownCompleteListAdapter(this, new ArrayList<MyDownCompleteListItemBean>());
            //Swipe 菜单
            SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
                    // Each row gets one right-side delete item, 56 dp wide and as tall as the row,
                    // so it is always menu position 0.
                    SwipeMenuItem deleteItem = new SwipeMenuItem(MyDownCompleteListActivity.this);
                    deleteItem.setImage(R.drawable.ic_course_ware_delete);
                    deleteItem.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                    deleteItem.setWidth(DensityUtil.dp2px(MyDownCompleteListActivity.this, 56.0F));
                    deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(deleteItem);
                }
            };
            down_complete_list_rv.setSwipeMenuCreator(mSwipeMenuCreator);

            //item Click 事件
            OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                    menuBridge.closeMenu();
                    int menuPosition = menuBridge.getPosition();
                    if (menuPosition == 0) {
                        // The id is read before removeItem, because afterwards adapterPosition
                        // points at the next row or past the end.
                        int kjId = listAdapter.getItem(adapterPosition).getKejianId();
                        listAdapter.removeItem(adapterPosition);
                        // The adapter row goes first; deleteKejian then works from the stored
                        // record, not from the adapter.
                        deleteKejian(courseId, kjId);
                    }
                }
            };
            down_complete_list_rv.setOnItemMenuClickListener(mMenuItemClickListener);

            down_complete_list_rv.setAdapter(listAdapter);

            loadDownloadList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so size changes made on other screens show when the user comes
        // back.
        updateStorageSize();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 绑定返回按钮事件
     */
    private void bindBackButton() {
        down_complete_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public MyDownCompleteListPresenter newP() {
        return new MyDownCompleteListPresenter();
    }

    /**
     * 加载下载列表数据
     */
    private void loadDownloadList() {
        int status = -3;

        // Uses the same status filter as initData, so the list shows the same rows the setup check
        // found.
        List<CourseWareDown> kejianDownList = CourseDownManager.getLessonsByIdRange(courseId, status);
        // When the query comes back empty, the adapter's current items are left as they are rather
        // than cleared.
        if (kejianDownList != null && kejianDownList.size() > 0) {
            List<MyDownCompleteListItemBean> itemBeans = new ArrayList<>();
            for (int i = 0; i < kejianDownList.size(); i++) {
                CourseWareDown tempCwd = kejianDownList.get(i);
                Log.e("tempCwd = ", "" + tempCwd);
                MyDownCompleteListItemBean itemBean = new MyDownCompleteListItemBean();
                itemBean.setCourseId(tempCwd.getCid());
                itemBean.setKejianId(tempCwd.getKjId());
                itemBean.setKejianName(tempCwd.getFileName());
                itemBean.setRate(tempCwd.getRate());
                itemBean.setCompleteTotalSize(tempCwd.getTotalFileSize());
                //下载路径
                itemBean.setKejianUrl(tempCwd.getUrl());

                //加载 type 类型
                itemBean.setType(tempCwd.getType());

                //课件本地路径
                itemBean.setKejianPath(tempCwd.getLocalPath() + tempCwd.getCid() + "_" + tempCwd.getKjId() + ".met");

                // Type 1 rows are marked finished (2) when any rate is recorded or the stored flag
                // is already 2, otherwise 1; rate 0 with stored flag 1 gives 1.
                if (tempCwd.getType() == 1) {
                    if (tempCwd.getRate() > 0 || tempCwd.getFinish() == 2) {
                        itemBean.setIsFinish(2);
                    } else {
                        itemBean.setIsFinish(1);
                    }

                } else {
                    //其它类型根据保存的状态加载
                    itemBean.setIsFinish(tempCwd.getFinish());
                }

                itemBeans.add(itemBean);

            }

            //添加项目列表到适配器中
            listAdapter.replaceItems(itemBeans);
        }
    }


    private void deleteKejian(int courseId, int kejianId) {
        try {
            CourseWareDown curDownCwd = CourseDownManager.getLessonByIds(courseId, kejianId);
            // The event data is filled from the record before anything is deleted, so it still
            // carries the course id and file size.
            CourseDownloadEventData data = new CourseDownloadEventData();
            data.setCourseId(curDownCwd.getCid());
            data.setCourseWareSize(curDownCwd.getTotalFileSize());

            // Must build the path the way loadDownloadList does, localPath + cid + "_" + kjId +
            // ".met"; "/d/" with cid 12 and kjId 7 gives "/d/12_7.met".
            String kejianPath = curDownCwd.getLocalPath() + curDownCwd.getCid() + "_" + curDownCwd.getKjId() + ".met";
            //如果本地文件存在则删除
            File oldMach = new File(kejianPath);
            if (oldMach.exists()) {
                oldMach.delete();
            }
            // Clears FileDownloader's record for this download id and path, on top of the file
            // deleted above.
            FileDownloader.getImpl().clear(curDownCwd.getDownloadId(), kejianPath);


            CourseDownManager.updateLessons(courseId, kejianId);

            Log.e("删除课件", "发送通知");
            // Refreshed after the file is gone, so the used and remaining sizes include the freed
            // space.
            updateStorageSize();
            //发送通知
            cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CourseDownloadEvent(4, data));
        } catch (Exception e) {
        }
    }


    /**
     * Runs on the main thread because it touches the adapter; only progress 5 triggers a reload,
     * so the code 4 event posted by deleteKejian does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCompleteListEvent(CourseDownloadEvent event) {
        try {
            if (event != null && event.getProgress() == 5) {
                //刷新列表
                loadDownloadList();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 更新当前存储的使用和剩余情况
     */
    private void updateStorageSize() {
        String usedTxt = CacheUtils.getUsedSize(this);
        String residueTxt = CacheUtils.getResidueSize(this);
        complete_list_used_size_tv.setText(usedTxt);
        complete_list_residue_size_tv.setText(residueTxt);
    }


    /**
     * Returning true opts this activity into event bus registration, which handleCompleteListEvent
     * depends on.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}

/*
 * Lists a task's exams page by page and reacts to taps by exam status. setTaskId stores the id and
 * loads; initData only wires views, so nothing loads until setTaskId or reload is called. Status 1
 * shows a not-started toast. Status 2 opens the exam screen once the course counters in
 * TrainInfoActivity show every course finished. Status 3 asks the presenter for entry data, and
 * showExamResult then opens the results page only after the exam's end time has passed.
 * showExamList replaces or appends rows depending on pageIndex.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.adapter.TaskExamAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.chat.TimeUtils;
import com.cyvanix.sinograin.http.WebUrls;
import com.cyvanix.sinograin.model.IntoExamData;
import com.cyvanix.sinograin.model.TaskExamData;
import com.cyvanix.sinograin.presenter.TaskExamPresenter;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.ui.activity.IntoExamActivity;
import com.cyvanix.sinograin.ui.activity.TrainInfoActivity;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;
import com.cyvanix.sinograin.util.ListUtils;
import com.cyvanix.sinograin.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class TaskExamFragment extends BaseStateFragment<TaskExamPresenter> {

    private TaskExamAdapter examAdapter;
    private int taskId;
    /**
     * The adapter's backing list, cleared on page 1 and appended on later pages.
     */
    private List<TaskExamData> examList = new ArrayList<>();
    RecyclerView rvExamItem;
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page counter shared by reload, load-more and showExamList.
     */
    int pageIndex = 1;

    public static TaskExamFragment newInstance() {
        return new TaskExamFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //init refresh
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                pageIndex = 1;
                getP().loadTaskExams(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), pageIndex, taskId);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout2) {
                pageIndex++;
                getP().loadTaskExams(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), pageIndex, taskId);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvExamItem.setLayoutManager(layoutManager);
        examAdapter = new TaskExamAdapter(com.cyvanix.sinograin.R.layout.task_exam_item, examList);
        examAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only statuses 1, 2 and 3 are handled; any other value does nothing on tap.
                if (examList.get(position).getExamStatus().intValue() == 1) {//考试未开始
                    ToastUtils.showToast("考试未开始");
                } else if (examList.get(position).getExamStatus().intValue() == 3) {//考试已结束    查看成绩

                    // An ended exam first fetches entry data; showExamResult decides whether the
                    // results page may open.
                    requestExamEntry(examList.get(position).getExamId().toString(), "" + taskId);
                } else if (examList.get(position).getExamStatus().intValue() == 2) {//考试中

                    // Negative counters count as invalid data and show an error toast; otherwise,
                    // e.g. 3 of 5 finished asks the user to finish courses, while 5 of 5 starts
                    // the exam.
                    if (TrainInfoActivity.courseFinish >= 0 && TrainInfoActivity.courseTotal >= 0) {

                        if (TrainInfoActivity.courseFinish < TrainInfoActivity.courseTotal) {
                            ToastUtils.showToast("请学习完所有课程再来参加考试！");
                        } else {
                            Intent intent = new Intent(getActivity(), IntoExamActivity.class);
                            // Exam and task ids are passed as strings.
                            intent.putExtra("examId", examList.get(position).getExamId().toString());
                            intent.putExtra("taskId", "" + taskId);
                            startActivity(intent);
                        }

                    } else {
                        ToastUtils.showToast("课程数据错误！");
                    }

                }
            }
        });
        rvExamItem.setAdapter(examAdapter);
    }

    @Override
    public void reload() {
        getP().loadTaskExams(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), pageIndex, taskId);
    }

    @Override
    public int getLayoutId() {
        return com.cyvanix.sinograin.R.layout.fragment_task_exam;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
        reload();
    }

    @Override
    public TaskExamPresenter newP() {
        return new TaskExamPresenter();
    }

    private void requestExamEntry(String examId, String taskId) {
        // The login token read from shared preferences is sent with the request, null if none is
        // saved.
        getP().enterExam(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), examId, taskId);
    }

    public void showExamResult(IntoExamData data, final String examId, String taskId) {
        // Any exception, such as null data or an unparsable time, is swallowed and nothing is
        // shown.
        try {
            String examTime = data.getExamTime();//考试时间
            // examTime is split on "~" and the trimmed second part parsed as the end time; without
            // "~", nothing happens and no toast appears.
            if (!TextUtils.isEmpty(examTime) && examTime.contains("~")) {
                long endTime = TimeUtils.parseTime(examTime.split("~")[1].trim());

                // The results page opens only when the current time is at or past the end time in
                // milliseconds.
                if (System.currentTimeMillis() >= endTime) {
                    cn.droidlover.xdroidmvp.router.Router router = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
                    router.to(WebDetailActivity.class);
                    router.putString("artical_title", "");
                    router.putBoolean("hidetoolBar", true);
                    // The results address combines the home url with the logged-in uid and the
                    // exam id.
                    router.putString("artical_url", WebUrls.getHomeUrl() + "results?uid=" + UserSession.getInstance().getLoginUid() + "&eid=" + examId);
                    router.launch();
                } else {
                    ToastUtils.showToast("考试日期结束后才可看分数及解析");
                }
            }
        } catch (Exception e) {
        }
    }

    public void showExamList(List<TaskExamData> examDataList) {
        // Page 1 clears the list and ends refresh after 1000 ms; later pages append and end
        // load-more after 500 ms.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh(1000);
            examList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        examList.addAll(examDataList);
        if (!ListUtils.isEmpty(examList)) {
            showContent();
        } else {
            hideContent();
        }
        examAdapter.notifyDataSetChanged();
    }
}

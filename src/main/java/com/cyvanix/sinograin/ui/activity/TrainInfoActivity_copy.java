/*
 * Reuses the task-detail screen's presenter wiring but builds its own layout: one list mixing
 * course and exam rows, a rank list, a score entry and a certificate button. Its initData replaces
 * the parent's without calling it, so the parent's views, tabs and fragments are never set up. The
 * inherited onResume calls the getNetData override here, so each resume requests the V1 task info
 * and the ranks. showTaskInfo and showRankList then refill the two lists in place. Row taps apply
 * the task's study mode and each exam's status before an exam opens.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.ScoreRankAdapter2;
import com.cyvanix.sinograin.adapter.TaskDetailsAdapter;
import com.cyvanix.sinograin.model.ScoreRankData;
import com.cyvanix.sinograin.model.TaskDetailsData;
import com.cyvanix.sinograin.model.TaskInfoData;
import com.cyvanix.sinograin.presenter.TrainInfoPresenter2;
import com.cyvanix.sinograin.util.DensityUtil;
import com.cyvanix.sinograin.util.SpaceUtils;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Task detail screen that lists courses and exams in one RecyclerView, with a rank list below it.
 * It extends TrainInfoActivity because TrainInfoPresenter2, which it shares, is typed on that
 * screen; the V1 loads (loadTaskInfo, loadScoreRank) reach it through the overrides below.
 */
public class TrainInfoActivity_copy extends TrainInfoActivity {

    /**
     * Separate from the parent's private key; read from "msg" and sent to both loads and to the
     * score screen.
     */
    private String taskKey;
    TextView certificateButton;
    LinearLayout scoreEntry;
    RecyclerView detailsList;
    RecyclerView rankList;
    /**
     * Hides the parent's V2 task field; null until showTaskInfo runs.
     */
    TaskInfoData taskInfo;
    private boolean showRank;
    private ScoreRankAdapter2 rankAdapter;
    private TaskDetailsAdapter detailAdapter;
    private View rankView;
    private int taskId = 0;
    /**
     * Study type of the latest task, 1 until a task with a study type arrives; 2 makes exams wait
     * for every course to be finished.
     */
    private int studyMode = 1;

    /**
     * Each list is handed to its adapter once and then refilled in place, so the adapters keep
     * reading the same objects.
     */
    private ArrayList<ScoreRankData> rankData = new ArrayList<>();
    private ArrayList<TaskDetailsData> detailData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_info_done;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("任务详情");

        Intent getIntent = getIntent();
        taskKey = getIntent.getStringExtra("msg");
        showRank = getIntent.getBooleanExtra("showRank", true);

        TextView toptip = findViewById(R.id.toptip);
        rankView = findViewById(R.id.rank_layout);
        TextView name = findViewById(R.id.task_name);
        TextView score = findViewById(R.id.task_score);
        TextView time = findViewById(R.id.task_time);
        scoreEntry = findViewById(R.id.score_button);
        scoreEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent setTaskIntent = new Intent(TrainInfoActivity_copy.this, MyScoreActivity.class);
                setTaskIntent.putExtra("msg", taskKey);
                startActivity(setTaskIntent);
            }
        });

        detailsList = findViewById(R.id.details_list);
        rankList = findViewById(R.id.rank_list);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);

        rankList.setLayoutManager(linearLayoutManager1);
        rankList.setHasFixedSize(true);
        rankList.setNestedScrollingEnabled(false);

        rankAdapter = new ScoreRankAdapter2(R.layout.view_score_rank_item, rankData);

        rankList.setAdapter(rankAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);

        detailsList.setLayoutManager(linearLayoutManager2);
        detailsList.setHasFixedSize(true);
        detailsList.setNestedScrollingEnabled(false);

        detailAdapter = new TaskDetailsAdapter(R.layout.view_task_detail_item, detailData);
        // A footer of 10 dp of empty space follows the last row.
        detailAdapter.addFooterView(SpaceUtils.createSpace(DensityUtil.dp2px(context, 10.0F), context));
        detailAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int pos) {

                // Type 1 rows are courses and type 2 rows exams; other types do nothing on tap.
                if (detailData.get(pos).getDetailType() == 1) {
                    String courseId = String.valueOf(detailData.get(pos).getDetailId());
                    openCourseDetail(courseId, null);

                } else if (detailData.get(pos).getDetailType() == 2) {
                    // 2：先学后考，考试前检查课程是否全部学完；1：考试没有顺序
                    if (studyMode == 2) {
                        // Example: with courses at rate 100 and 80, tapping an exam shows the
                        // toast and returns; a course with no rate also counts as unfinished.
                        for (TaskDetailsData item : detailData) {
                            if (item.getDetailType() == 1) {
                                if (item.getRate() == null || item.getRate() != 100) {
                                    ToastUtils.showToast("请学习完所有课程再来参加考试！");
                                    return;
                                }
                            }
                        }
                    }

                    // Statuses 1 and 3 only show a toast; 2 opens the exam with its id and the
                    // task id as strings, the task id still 0 if no id has arrived; other statuses
                    // do nothing.
                    if (detailData.get(pos).getStatus() == 1) {
                        ToastUtils.showToast("考试未开始");
                    } else if (detailData.get(pos).getStatus() == 2) {
                        Intent intent = new Intent(TrainInfoActivity_copy.this, IntoExamActivity.class);
                        intent.putExtra("examId", detailData.get(pos).getDetailId().toString());
                        intent.putExtra("taskId", taskId + "");
                        startActivity(intent);

                    } else if (detailData.get(pos).getStatus() == 3) {
                        ToastUtils.showToast("考试已结束");
                    }

                }
            }
        });

        detailsList.setAdapter(detailAdapter);

        certificateButton = findViewById(R.id.certificate);
        // Starts hidden; showTaskInfo shows it only for certificate 1.
        certificateButton.setVisibility(View.INVISIBLE);
        certificateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rules as the parent's certificate click, applied to this class's own
                // taskInfo field.
                if (taskInfo.getCertificate() != null) {
                    if (taskInfo.getCertificate() == 1) {
                        Intent setTaskIntent = new Intent(TrainInfoActivity_copy.this, CertificateActivity.class);
                        setTaskIntent.putExtra("msg", taskInfo.getTaskId().toString());
                        startActivity(setTaskIntent);
                    } else {
                        ToastUtils.showToast("暂无证书！");
                    }

                }
            }
        });

        // Calls this class's private setRankVisible below, not the parent's.
        setRankVisible(showRank);
    }

    @Override
    public void getNetData() {
        // Replaces the parent's V2 request with loadTaskInfo; the rank request is the same one the
        // parent makes.
        getP().loadTaskInfo(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), taskKey);
        getP().loadScoreRank(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), taskKey);
    }

    @Override
    public TrainInfoPresenter2 newP() {
        return new TrainInfoPresenter2();
    }

    private void setRankVisible(boolean visible) {

        // GONE takes the rank header and list out of the layout, so they leave no empty space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        rankView.setVisibility(visibility);
        rankList.setVisibility(visibility);

    }

    /**
     * The id text is parsed back to an int for the "cid" extra; the cover is passed as given, null
     * from the row tap.
     */
    private void openCourseDetail(String id, String cover) {
        cn.droidlover.xdroidmvp.router.Router route = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
        route.to(CourseDetailActivity.class);
        route.putInt("cid", Integer.valueOf(id).intValue());
        route.putString("courseImg", cover);
        route.launch();
    }

    @Override
    public void showRankList(List<ScoreRankData> data) {
        // Clears and refills the list the adapter already holds, then redraws it.
        rankData.clear();
        rankData.addAll(data);
        rankAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the task for the certificate button and the exam rules, shows its header and puts its
     * courses and exams in the list. The certificate button shows only when certificate is 1.
     */
    @Override
    public void showTaskInfo(TaskInfoData taskInfo) {
        this.taskInfo = taskInfo;
        if (taskInfo.getTaskId() != null) {
            taskId = taskInfo.getTaskId();
        }
        // Keeps the previous mode when the task carries no study type.
        if (taskInfo.getStudyType() != null) {
            studyMode = taskInfo.getStudyType();
        }
        ((TextView) findViewById(R.id.task_name)).setText(taskInfo.getTaskName());
        // Shown as the bare number, with no unit suffix.
        if (taskInfo.getScore() != null) {
            ((TextView) findViewById(R.id.task_score)).setText(taskInfo.getScore().toString());
        }
        // Mode 1 shows the time text and 2 the permanent-validity text; other values leave the
        // field as it was.
        if (taskInfo.getIsForever() == 1) {
            ((TextView) findViewById(R.id.task_time)).setText(taskInfo.getTaskTime());
        } else if (taskInfo.getIsForever() == 2) {
            ((TextView) findViewById(R.id.task_time)).setText("永久有效");
        }
        if (taskInfo.getTaskDesc() != null) {
            ((TextView) findViewById(R.id.toptip)).setText("说明：" + taskInfo.getTaskDesc());
        }
        // Comparing with equals on a boxed 1 treats a null certificate as not 1, so the button is
        // hidden rather than unboxing null.
        certificateButton.setVisibility(Integer.valueOf(1).equals(taskInfo.getCertificate()) ? View.VISIBLE : View.INVISIBLE);
        // Cleared even when the task carries no details, so the list then shows empty.
        detailData.clear();
        if (taskInfo.getTaskDetails() != null) {
            detailData.addAll(taskInfo.getTaskDetails());
        }
        detailAdapter.notifyDataSetChanged();
    }
}

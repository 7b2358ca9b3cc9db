/*
 * Shows a finished training task: its header, one list of course and exam rows, a rank list and a
 * certificate button, loaded through TrainInfoPresenter. Each onResume requests the task info and
 * the training score rank with the saved login token. showTaskInfo fills the header, styles or
 * hides the certificate button and refills the rows, while updateRankList refills the ranks. Both
 * adapters keep the list they were built with, and those lists are refilled in place. Course rows
 * still open course details, while exam rows only say that the training is finished.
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
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.model.ScoreRankData;
import com.cyvanix.sinograin.model.TaskDetailsData;
import com.cyvanix.sinograin.model.TaskInfoData;
import com.cyvanix.sinograin.presenter.TrainInfoPresenter;
import com.cyvanix.sinograin.util.DensityUtil;
import com.cyvanix.sinograin.util.SpaceUtils;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainInfoDoneActivity extends BaseActivity<TrainInfoPresenter> {

    /**
     * Read from the "msg" extra; used by both loads and passed on to the score screen.
     */
    private String taskKey;
    TextView taskDesc;
    TextView taskName;
    TextView score;
    TextView taskTime;
    TextView certificateButton;
    LinearLayout scoreEntry;
    RecyclerView detailsList;
    private ScoreRankAdapter2 rankAdapter;
    private TaskDetailsAdapter detailAdapter;

    private ArrayList<ScoreRankData> rankData = new ArrayList<>();
    private ArrayList<TaskDetailsData> detailData = new ArrayList<>();
    private View rankView;
    RecyclerView rankList;

    /**
     * Latest task from showTaskInfo; the certificate click checks it for null, so taps before the
     * first load do nothing.
     */
    TaskInfoData taskInfo;

    /**
     * From the "showRank" extra, true when absent; decides whether the rank header and list show.
     */
    private boolean showRank;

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

        taskDesc = findViewById(R.id.toptip);
        rankView = findViewById(R.id.rank_layout);
        taskName = findViewById(R.id.task_name);
        score = findViewById(R.id.task_score);
        taskTime = findViewById(R.id.task_time);
        scoreEntry = findViewById(R.id.score_button);
        scoreEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent setTaskIntent = new Intent(TrainInfoDoneActivity.this, MyScoreActivity.class);
                setTaskIntent.putExtra("msg", taskKey);
                startActivity(setTaskIntent);
            }
        });

        rankList = findViewById(R.id.rank_list);
        detailsList = findViewById(R.id.details_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rankList.setLayoutManager(linearLayoutManager);
        rankList.setHasFixedSize(true);
        rankList.setNestedScrollingEnabled(false);

        rankAdapter = new ScoreRankAdapter2(R.layout.view_score_rank_item, rankData);

        rankList.setAdapter(rankAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        detailsList.setLayoutManager(linearLayoutManager2);


        detailAdapter = new TaskDetailsAdapter(R.layout.view_task_detail_item, detailData);
        // A 10 dp empty footer ends the list.
        detailAdapter.addFooterView(SpaceUtils.createSpace(DensityUtil.dp2px(context, 10.0F), context));
        detailAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int pos) {
                // Type 1 opens the course; type 2 exams only show a toast because the training is
                // finished; other types do nothing.
                if (detailData.get(pos).getDetailType() == 1) {
                    String courseId = String.valueOf(detailData.get(pos).getDetailId());
                    openCourseDetail(courseId, null);

                } else if (detailData.get(pos).getDetailType() == 2) {
                    ToastUtils.showToast("培训已完成，不能进行考试");
                }
            }
        });

        detailsList.setAdapter(detailAdapter);

        certificateButton = findViewById(R.id.certificate);
        // The button is not hidden at start on this screen; showTaskInfo styles or hides it once
        // the task arrives.
        certificateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Certificate 1 opens the certificate screen with the task id; any other non-null
                // value shows a toast.
                if (taskInfo != null && taskInfo.getCertificate() != null) {
                    if (taskInfo.getCertificate() == 1) {
                        Intent setTaskIntent = new Intent(TrainInfoDoneActivity.this, CertificateActivity.class);
                        setTaskIntent.putExtra("msg", taskInfo.getTaskId().toString());
                        startActivity(setTaskIntent);
                    } else {
                        ToastUtils.showToast("暂无证书！");
                    }

                }
            }
        });

        setRankVisible(showRank);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first one included, requests the task and ranks again.
        getNetData();
    }

    @Override
    public void getNetData() {
        getP().loadTaskInfo(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), taskKey);
        // Ranks come from the training score rank request.
        getP().loadTrainScoreRank(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), taskKey);
    }

    /**
     * 显示排行榜列表
     */
    public void updateRankList(List<ScoreRankData> data) {
        // Refilled in place so the adapter keeps seeing the same list.
        rankData.clear();
        rankData.addAll(data);
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public TrainInfoPresenter newP() {
        return new TrainInfoPresenter();
    }

    private void setRankVisible(boolean visible) {

        // GONE removes the rank header and list from the layout instead of leaving empty space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        rankView.setVisibility(visibility);
        rankList.setVisibility(visibility);

    }

    private void openCourseDetail(String id, String cover) {
        cn.droidlover.xdroidmvp.router.Router route = cn.droidlover.xdroidmvp.router.Router.newIntent(context);
        route.to(CourseDetailActivity.class);
        // The id text is parsed back to an int for the "cid" extra; the cover is passed as given,
        // null from the row tap.
        route.putInt("cid", Integer.valueOf(id).intValue());
        route.putString("courseImg", cover);
        route.launch();
    }

    public void showTaskInfo(TaskInfoData taskInfo) {
        this.taskInfo = taskInfo;

        // Shown as the bare number, with no unit suffix.
        if (taskInfo.getScore() != null) {
            score.setText(taskInfo.getScore().toString());
        }

        // Mode 1 shows the time text when present and 2 the permanent-validity text; other values
        // leave the field as it was.
        if (taskInfo.getIsForever() == 1) {

            if (taskInfo.getTaskTime() != null) {
                taskTime.setText(taskInfo.getTaskTime());
            }

        } else if (taskInfo.getIsForever() == 2) {
            taskTime.setText("永久有效");

        }

        if (taskInfo.getTaskDesc() != null) {
            taskDesc.setText("说明：" + taskInfo.getTaskDesc());
        }

        if (taskInfo.getTaskName() != null) {
            taskName.setText(taskInfo.getTaskName());
        }

        // A null certificate leaves the button as it is; with certificate 1 it gets the
        // exam-button background; otherwise it turns gray if any row has pass status 1 and is
        // hidden if none has.
        if (taskInfo.getCertificate() != null) {
            if (taskInfo.getCertificate() != 1) {
                // Null details count as an empty list, which hides the button.
                List<TaskDetailsData> certificateArr = taskInfo.getTaskDetails() != null ? taskInfo.getTaskDetails() : new ArrayList<TaskDetailsData>();
                int flag = 0;
                // Example: rows with pass status null, 0 and 1 set the flag at the third row and
                // stop there.
                for (TaskDetailsData item : certificateArr) {
                    if (item.getPassStatus() != null) {
                        if (item.getPassStatus() == 1) {
                            flag = 1;
                            break;
                        }
                    }
                }

                if (flag == 1) {
                    certificateButton.setBackground(certificateButton.getContext().getDrawable(R.drawable.btn_gray));
                } else {
                    certificateButton.setVisibility(View.INVISIBLE);
                }
            } else {
                certificateButton.setBackground(certificateButton.getContext().getDrawable(R.mipmap.btn_exam));
            }
        }

        // Rows are replaced only when the task has at least one; a null or empty list keeps the
        // rows already shown.
        if (taskInfo.getTaskDetails() != null && taskInfo.getTaskDetails().size() > 0) {
            detailData.clear();
            detailData.addAll(taskInfo.getTaskDetails());
            detailAdapter.notifyDataSetChanged();
        }
    }
}

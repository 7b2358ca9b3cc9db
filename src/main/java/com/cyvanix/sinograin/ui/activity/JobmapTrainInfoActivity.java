/*
 * Shows one training task and its list of courses and exams, loaded by the key from the "msg"
 * intent extra. Each onResume calls getNetData, which asks the presenter to load the task.
 * bindTaskInfo then stores the record, updates taskId and studyType for the click handlers, fills
 * the texts, decides how the certificate button looks and refills the shared detail list. In the
 * list, type 1 rows open a course. Type 2 rows go to the exam screen depending on their status,
 * and when studyType is 2 only after every course reaches rate 100.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.JobTaskDetailsAdapter;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.model.JobMapTaskInfoData;
import com.cyvanix.sinograin.model.JobTaskDetailsData;
import com.cyvanix.sinograin.presenter.JobmapTrainInfoPresenter;
import com.cyvanix.sinograin.util.DensityUtil;
import com.cyvanix.sinograin.util.SpaceUtils;
import com.cyvanix.sinograin.util.ToastUtils;

import java.util.ArrayList;

public class JobmapTrainInfoActivity extends BaseActivity<JobmapTrainInfoPresenter> {

    /**
     * View fields are looked up in initData, so they are null before it runs.
     */
    TextView tvTaskDesc;
    TextView tvTaskName;
    TextView tvCertificate;
    RecyclerView rvTaskDetails;
    private JobTaskDetailsAdapter taskDetailAdapter;

    /**
     * Backing list handed to the adapter; bindTaskInfo refills this same instance in place so the
     * adapter keeps seeing it.
     */
    private ArrayList<JobTaskDetailsData> taskDetails = new ArrayList<>();
    /**
     * Stays null until bindTaskInfo has run at least once.
     */
    JobMapTaskInfoData taskInfo;

    private String taskKey;
    /**
     * Defaults hold until bindTaskInfo gets non-null values; taskId is sent to the exam screen as
     * a string, so "0" if the task never had an id.
     */
    private int taskId = 0;
    private int studyType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jobmap_train_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("任务详情");

        // The key is kept so every getNetData call can reload the same task.
        taskKey = getIntent().getStringExtra("msg");

        tvTaskDesc = findViewById(R.id.tv_task_desc);
        tvTaskName = findViewById(R.id.tv_task_name);

        rvTaskDetails = findViewById(R.id.rv_task_details);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTaskDetails.setLayoutManager(layoutManager);
        rvTaskDetails.setHasFixedSize(true);
        rvTaskDetails.setNestedScrollingEnabled(false);
        taskDetailAdapter = new JobTaskDetailsAdapter(R.layout.item_job_task_detail, taskDetails);
        // A 10dp footer, converted to pixels, adds spacing after the last row.
        taskDetailAdapter.addFooterView(SpaceUtils.createSpace(DensityUtil.dp2px(context, 10f), context));
        taskDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only detail types 1 and 2 react to clicks; rows of any other type do nothing.
                if (taskDetails.get(position).getDetailType() == 1) {
                    // The id is turned into a string here and parsed back to an int in
                    // openCourseDetail.
                    String cid = String.valueOf(taskDetails.get(position).getDetailId());
                    openCourseDetail(cid, null);
                } else if (taskDetails.get(position).getDetailType() == 2) {
                    // 检查是否满足开始考试的条件
                    if (studyType == 2) {
                        // Checks every course row in the task, not only those above the clicked
                        // exam.
                        for (JobTaskDetailsData taskDetail : taskDetails) {
                            // A course with rate 80, or with no rate, blocks the exam and shows
                            // the toast; only an exact 100 lets it pass.
                            if (taskDetail.getDetailType() == 1 && (taskDetail.getRate() == null || taskDetail.getRate() != 100)) {
                                ToastUtils.showToast("请学习完所有课程再来参加考试！");
                                return;
                            }
                        }
                    }

                    // Status 1 only warns that the exam has not started, 2 always opens it, 3
                    // opens it only while remainExam is above 0, and any other status does
                    // nothing.
                    if (taskDetails.get(position).getStatus() == 1) {
                        ToastUtils.showToast("考试未开始");
                    } else if (taskDetails.get(position).getStatus() == 2) {
                        Intent intent = new Intent(JobmapTrainInfoActivity.this, IntoExamActivity.class);
                        intent.putExtra("examId", taskDetails.get(position).getDetailId().toString());
                        intent.putExtra("taskId", taskId + "");
                        startActivity(intent);
                    } else if (taskDetails.get(position).getStatus() == 3) {
                        if (taskDetails.get(position).getRemainExam() > 0) {
                            Intent intent = new Intent(JobmapTrainInfoActivity.this, IntoExamActivity.class);
                            intent.putExtra("examId", taskDetails.get(position).getDetailId().toString());
                            intent.putExtra("taskId", taskId + "");
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast("考试已结束,已没有考试机会");
                        }
                    }
                }
            }
        });
        rvTaskDetails.setAdapter(taskDetailAdapter);

        tvCertificate = findViewById(R.id.tv_certificate);
        // Hidden until bindTaskInfo decides whether to show it.
        tvCertificate.setVisibility(View.INVISIBLE);
        tvCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no certificate value the click is ignored; value 1 opens the certificate
                // page for this task and any other value shows a toast.
                if (taskInfo.getCertificate() != null) {
                    if (taskInfo.getCertificate() == 1) {
                        Intent intent = new Intent(JobmapTrainInfoActivity.this, CertificateActivity.class);
                        intent.putExtra("msg", taskInfo.getTaskId().toString());
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("暂无证书！");
                    }
                }
            }
        });
    }

    @Override
    public void getNetData() {
        // Reloads the whole task each time it is called, not a diff.
        getP().loadTaskInfo(taskKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets rates and exam statuses changed on other screens appear
        // when the user comes back.
        getNetData();
    }

    @Override
    public JobmapTrainInfoPresenter newP() {
        return new JobmapTrainInfoPresenter();
    }

    private void openCourseDetail(String cid, String courseImg) {
        Router router = Router.newIntent(context);
        router.to(CourseDetailActivity.class);
        // Passed as an int extra; courseImg is null on the click path in this class.
        router.putInt("cid", Integer.valueOf(cid));
        router.putString("courseImg", courseImg);
        router.launch();
    }

    /**
     * Takes a loaded task record and pushes it into the fields and views; nothing changes for
     * fields that are null in the record.
     */
    public void bindTaskInfo(JobMapTaskInfoData data) {
        taskInfo = data;
        // Null ids or study types keep the earlier values, so a partial record does not reset
        // them.
        if (data.getTaskId() != null) {
            taskId = data.getTaskId();
        }
        if (data.getStudyType() != null) {
            studyType = data.getStudyType();
        }
        if (data.getTaskDesc() != null) {
            tvTaskDesc.setText("任务说明：" + data.getTaskDesc());
        }
        if (data.getTaskName() != null) {
            tvTaskName.setText(data.getTaskName());
        }
        // Certificate 1 shows the colored button. Any other non-null value shows the gray one only
        // if some detail has passStatus 1, and hides it otherwise. A null value leaves the
        // visibility unchanged.
        if (data.getCertificate() != null) {
            if (data.getCertificate() == 1) {
                tvCertificate.setVisibility(View.VISIBLE);
                tvCertificate.setBackground(tvCertificate.getContext().getResources().getDrawable(R.drawable.btn_certificate));
            } else {
                // Without a certificate the button is shown only once any detail has been passed
                int showCer = 0;
                if (data.getTaskDetails() != null) {
                    for (JobTaskDetailsData detailsData : data.getTaskDetails()) {
                        if (detailsData.getPassStatus() != null && detailsData.getPassStatus() == 1) {
                            showCer = 1;
                            break;
                        }
                    }
                }
                if (showCer == 1) {
                    tvCertificate.setVisibility(View.VISIBLE);
                    tvCertificate.setBackground(tvCertificate.getContext().getResources().getDrawable(R.drawable.btn_certificate_gray));
                } else {
                    tvCertificate.setVisibility(View.INVISIBLE);
                }
            }
        }
        // A null or empty detail list leaves the rows from an earlier load on screen.
        if (data.getTaskDetails() != null && data.getTaskDetails().size() > 0) {
            taskDetails.clear();
            taskDetails.addAll(data.getTaskDetails());
            taskDetailAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Binds exam rows with the exam name, a status label mapped from a numeric code, and a pass label
 * whose visibility depends on whether a pass status is present.
 */
package com.cyvanix.sinograin.adapter;

import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TaskExamData;

import java.util.List;

public class TaskExamAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<TaskExamData, com.chad.library.adapter.base.BaseViewHolder> {

    public TaskExamAdapter(int resLayoutId, List<TaskExamData> data) {
        super(resLayoutId, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, TaskExamData item) {

        if (item.getExamId() != null) {
            int examId = item.getExamId();
        }

        if (item.getExamName() != null) {
            helper.setText(R.id.tv_exam_name, item.getExamName());
        }

        if (item.getExamStatus() != null) {
            int examStatus = item.getExamStatus();
            // Codes 1, 2 and 3 map to not started, in progress and ended; any other code, or a
            // null status, leaves the label's earlier text in place.
            if(1 == examStatus){
                helper.setText(R.id.tv_exam_status, "未开始");
            }else if(2 == examStatus){
                helper.setText(R.id.tv_exam_status, "进行中");
            }else if(3 == examStatus){
                helper.setText(R.id.tv_exam_status, "已结束");
            }
        }

        // Pass status 1 reads as fail and 2 as pass. With no pass status the field is hidden, and
        // with one it is shown again.
        if (item.getPassStatus() != null) {
            helper.getView(R.id.tv_pass_status).setVisibility(View.VISIBLE);
            int passStatus = item.getPassStatus();
            // A value other than 1 or 2 still makes the label visible but leaves its text
            // unchanged.
            if(1 == passStatus){
                helper.setText(R.id.tv_pass_status, "不合格");
            }else if(2 == passStatus){
                helper.setText(R.id.tv_pass_status, "合格");
            }
        }else {
            // INVISIBLE keeps the label's space, so rows with and without a result keep the same
            // layout.
            helper.getView(R.id.tv_pass_status).setVisibility(View.INVISIBLE);
        }
    }

}

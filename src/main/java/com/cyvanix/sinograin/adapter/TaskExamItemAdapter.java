/*
 * Binds each TaskExamData as an exam row with a title, a state label and a pass label. Exam status
 * 1, 2 and 3 map to not started, in progress and ended. Pass status 1 and 2 map to fail and pass.
 */
package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TaskExamData;

import java.util.List;

public class TaskExamItemAdapter extends BaseQuickAdapter<TaskExamData, BaseViewHolder> {
    public TaskExamItemAdapter(int layoutResId, List<TaskExamData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskExamData item) {
        if (item.getExamId() != null) {
            item.getExamId().intValue();
        }
        if (item.getExamName() != null) {
            helper.setText(R.id.exam_item_title, item.getExamName());
        }
        if (item.getExamStatus() != null) {
            // A status outside 1 to 3 sets no state text.
            int status = item.getExamStatus().intValue();
            if (1 == status) {
                helper.setText(R.id.exam_item_state, "未开始");
            } else if (2 == status) {
                helper.setText(R.id.exam_item_state, "进行中");
            } else if (3 == status) {
                helper.setText(R.id.exam_item_state, "已结束");
            }
        }
        if (item.getPassStatus() != null) {
            int status2 = item.getPassStatus().intValue();
            // A present pass status makes the label visible. When it is null the label becomes
            // INVISIBLE rather than GONE, so it keeps its space and the row layout does not shift.
            helper.getView(R.id.exam_item_pass).setVisibility(View.VISIBLE);
            if (1 == status2) {
                helper.setText(R.id.exam_item_pass, "不合格");
            } else if (2 == status2) {
                helper.setText(R.id.exam_item_pass, "合格");
            }
        } else {
            TextView textView = helper.getView(R.id.exam_item_pass);
            textView.setVisibility(View.INVISIBLE);
        }

    }
}

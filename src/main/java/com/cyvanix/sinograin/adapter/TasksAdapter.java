/*
 * Binds each TasksBean as a task card: title, end-time line, progress bar with a percentage,
 * credit score and a colored category badge. The badge comes from the task type read as a string.
 * The end-time text depends on the isForever flag.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TasksBean;

public class TasksAdapter extends BaseQuickAdapter<TasksBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, TasksBean item) {
        if (item.getTaskName() != null) {
            helper.setText(R.id.item_task_title, item.getTaskName());
        }
        // isForever 1 shows the task's end time after the "结束时间：" (end time) prefix; 2 shows that
        // prefix followed by "永久有效" (permanently valid).
        if (item.getIsForever() != null) {
            if (item.getIsForever().intValue() == 1) {
                if (item.getTaskEndTime() != null) {
                    helper.setText(R.id.item_task_time, "结束时间：" + item.getTaskEndTime());
                }
            } else if (item.getIsForever().intValue() == 2) {
                helper.setText(R.id.item_task_time, "结束时间：永久有效");
            }
        }
        if (item.getRate() != null) {
            // The progress bar and the percentage text both use intValue(), so they always show
            // the same number.
            helper.setProgress(R.id.item_task_progress, item.getRate().intValue());
            helper.setText(R.id.item_task_rate, item.getRate().intValue() + "%");
        }

        if (item.getScore() != null) {
            helper.setText(R.id.item_task_pionts, item.getScore() + "学分");
        }

        if (item.getTaskType() != null) {
            // The type is compared as text, so a type of 2 becomes "2" and selects the exam label
            // "考试" with cetagory_template2; 1 gives the course label and 3 the training label.
            String type = item.getTaskType().toString();
            if (type.equalsIgnoreCase("3")) {
                helper.setText(R.id.item_task_category, "培训");
                helper.setBackgroundRes(R.id.item_task_category,R.drawable.cetagory_template3);
            } else if (type.equalsIgnoreCase("2")) {
                helper.setText(R.id.item_task_category, "考试");
                helper.setBackgroundRes(R.id.item_task_category,R.drawable.cetagory_template2);
            } else if (type.equalsIgnoreCase("1")) {
                helper.setText(R.id.item_task_category, "课程");
                helper.setBackgroundRes(R.id.item_task_category,R.drawable.cetagory_template1);
            }
        }

    }

    /**
     * Protected, so only subclasses or classes in the same package can create one; it passes null
     * to the super constructor and sets no layout id here.
     */
    protected TasksAdapter() {
        super(null);
    }
}

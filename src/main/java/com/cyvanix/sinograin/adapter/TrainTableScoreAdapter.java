/*
 * Binds training table rows with name, validity and score into tv_name, tv_time1 and
 * tv_task_score. Validity follows isForever: 1 shows the final time if present, 2 a permanent
 * caption, and any other value leaves the view untouched.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TrainTableData;

import java.util.List;

public class TrainTableScoreAdapter extends BaseQuickAdapter<TrainTableData, BaseViewHolder> {

    public TrainTableScoreAdapter(int resId, List<TrainTableData> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainTableData item) {
            if (item.getTaskName() != null){
                helper.setText(R.id.tv_name,item.getTaskName());
            }

            if (item.getIsForever() != null){
                if (item.getIsForever() == 1){
                    if (item.getFinalTime() != null){
                        helper.setText(R.id.tv_time1,item.getFinalTime());
                    }
                }else if (item.getIsForever() == 2){
                    helper.setText(R.id.tv_time1,"永久有效");
                }
            }

            // A null score skips the update, so the text comes from the layout or an earlier bind.
            if (item.getScore() != null){
                helper.setText(R.id.tv_task_score,item.getScore().toString());
            }
    }
}

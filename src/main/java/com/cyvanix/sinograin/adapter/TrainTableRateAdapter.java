/*
 * Binds training table rows with task name, validity, score and completion rate. Validity is the
 * final time when isForever is 1 and a permanent caption when it is 2. Every field is skipped when
 * null.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TrainTableData;

import java.util.List;

public class TrainTableRateAdapter extends BaseQuickAdapter<TrainTableData, BaseViewHolder> {

    public TrainTableRateAdapter(int resId, List<TrainTableData> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainTableData item) {
        if (item.getTaskName() != null){
            helper.setText(R.id.tv_task_name,item.getTaskName());
        }

        // Any other isForever value, or 1 with a null final time, leaves tv_time_num as it was.
        if (item.getIsForever() != null){
            if (item.getIsForever() == 1){
                if (item.getFinalTime() != null){
                    helper.setText(R.id.tv_time_num,item.getFinalTime());
                }
            }else if (item.getIsForever() == 2){
                helper.setText(R.id.tv_time_num,"永久有效");
            }
        }

        if (item.getScore() != null){
            helper.setText(R.id.tv_score,item.getScore().toString());
        }

        // For example, rate 75 shows "75%".
        if (item.getRate() != null){
            helper.setText(R.id.tv_rate,item.getRate().toString()+"%");
        }
    }
}

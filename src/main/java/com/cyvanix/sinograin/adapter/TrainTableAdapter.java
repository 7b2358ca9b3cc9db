/*
 * Binds each TrainTableData item into a training-task row, filling the title, validity, score and
 * completion-rate text views. Each field is written only when its getter returns non-null, so a
 * field the item lacks keeps whatever text the view already holds.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TrainTableData;

import java.util.List;

public class TrainTableAdapter extends BaseQuickAdapter<TrainTableData, BaseViewHolder> {


    public TrainTableAdapter(int layoutResId, List<TrainTableData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainTableData item) {

        if(item.getTaskName()!=null){
            //类型标题
            helper.setText(R.id.mTvTrainTitle,item.getTaskName());
        }

        // isForever 1 shows the getFinalTime string, but only when it is non-null; 2 shows the
        // fixed permanent-validity label; null or any other value leaves the validity view as it
        // is.
        if(item.getIsForever()!=null){
            if(item.getIsForever()==1){
                //有效期限
                if(item.getFinalTime()!=null){
                    helper.setText(R.id.mTvTrainTValidity,item.getFinalTime());
                }
            }else if(item.getIsForever()==2){
                //有效期限
                helper.setText(R.id.mTvTrainTValidity,"永久有效");
            }
        }

        if(item.getScore()!=null){
            //积分
            helper.setText(R.id.mTvTrainTScore,item.getScore().toString());
        }

        // The rate is printed with a percent sign appended, so a rate of 75 shows as "75%".
        if(item.getRate()!=null){
            //任务完成率
            helper.setText(R.id.mTvTrainTJinDu,item.getRate().toString()+"%");
        }
    }
}

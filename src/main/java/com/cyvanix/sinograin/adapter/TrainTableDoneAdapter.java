/*
 * Binds TrainTableData items into the layout whose views carry the TD id prefix, writing the
 * title, validity and score only when each getter is non-null. Unlike TrainTableAdapter, it writes
 * no completion rate.
 */
package com.cyvanix.sinograin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.TrainTableData;

import java.util.List;

public class TrainTableDoneAdapter extends BaseQuickAdapter<TrainTableData, BaseViewHolder> {
    public TrainTableDoneAdapter(int layoutResId, List<TrainTableData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainTableData item) {

        if(item.getTaskName()!=null){
            //类型标题
            helper.setText(R.id.mTvTrainTDTitle,item.getTaskName());
        }

        // isForever 1 shows the final time if present, and 2 shows the permanent label; other
        // values or null leave the view as it is.
        if(item.getIsForever()!=null){
            if(item.getIsForever()==1){
                //有效期限
                if(item.getFinalTime()!=null){
                    helper.setText(R.id.mTvTrainTDValidity,item.getFinalTime());
                }
            }else if(item.getIsForever()==2){
                //有效期限
                helper.setText(R.id.mTvTrainTDValidity,"永久有效");
            }
        }

        if(item.getScore()!=null){
            //积分
            helper.setText(R.id.mTvTrainTDScore,item.getScore().toString());
        }


    }
}

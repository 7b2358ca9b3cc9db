/*
 * Binds course cards with a name, a learner count, study progress, a cover image and a divider
 * line under the row. Each text or image field is set only when its value is non-null.
 */
package com.cyvanix.sinograin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.CourseRecommendData;

import java.util.List;

public class CourseRecommendAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CourseRecommendData, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * The same list given to the base adapter, kept so the last item's id can be read for the
     * divider.
     */
    private List<CourseRecommendData> items;

    public CourseRecommendAdapter(int resLayoutId, List<CourseRecommendData> data) {
        super(resLayoutId, data);
        this.items=data;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, CourseRecommendData item) {

        if (item.getName() != null) {
            helper.setText(R.id.tv_couse_name, item.getName());
        }

        if (item.getPeopleCount() != null) {
            // The learner count is followed by a suffix, so 120 shows as "120人在学".
            helper.setText(R.id.tv_couse_user_num, item.getPeopleCount() + "人在学");
        }

        if (item.getRate() != null) {
            TextView mText=helper.getView(R.id.tv_couse_process);
            // Zero progress is drawn in dark gray and any other value in green-yellow; a rate of
            // 35 reads "已学35%".
            if(item.getRate().intValue() == 0){
                mText.setTextColor(mText.getContext().getResources().getColor(R.color.dark_gray));
            }else{
                mText.setTextColor(mText.getContext().getResources().getColor(R.color.green_yellow));
            }
            mText.setText("已学"+item.getRate()+"%");
            helper.setText(R.id.tv_couse_process, "已学"+item.getRate()+"%");
        }

        if (item.getImage() != null) {
            ImageView iv_img = helper.getView(R.id.iv_img);
            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(iv_img, item.getImage(), null);
        }
        try{
            View line1 = helper.getView(R.id.tv_line);
            Number num1 = items.get(items.size()-1).getId();
            Number num2 = item.getId();
            // The divider is shown when both ids are non-null and the row's id differs from the
            // last item's by !=; otherwise it is made invisible and keeps its space. Exceptions
            // from the lookup are swallowed.
            if(num1!=null && num2!=null && num1!=num2) {
                line1.setVisibility(View.VISIBLE);
            }else{
                line1.setVisibility(View.INVISIBLE);
            }
        }catch(Exception e){

        }
    }
}

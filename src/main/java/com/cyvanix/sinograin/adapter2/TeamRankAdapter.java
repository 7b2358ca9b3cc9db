/*
 * Binds team ranking rows: department name, score and a rank badge, where ranks 1 to 3 show a
 * medal drawable and other ranks show the number.
 */
package com.cyvanix.sinograin.adapter2;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.exam.model.TeamRankData;

import java.util.List;

public class TeamRankAdapter extends BaseQuickAdapter<TeamRankData, BaseViewHolder> {
    public TeamRankAdapter(int layoutResId, List<TeamRankData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamRankData item) {
        // Subtracting the header count turns the adapter position into a data index, so this line
        // hides the divider only under the last row; for example, one header and four rows put the
        // last row at position 4, index 3, equal to size minus 1.
        helper.setVisibleOrGone(R.id.view_line, (helper.getAdapterPosition() - getHeaderLayoutCount()) != getData().size() - 1);
        if (item.getDepartmentName() != null) {
            helper.setText(R.id.department_name_tv, item.getDepartmentName());
        }
        if (item.getScore() != null) {
            helper.setText(R.id.score_tv, item.getScore() + "");
        }
        if (item.getRank() != null) {
            TextView viewById = helper.getView(R.id.rank_tv);
            if (item.getRank().intValue() == 1) {
                // Runs after the divider line above, so the first-place row also hides its
                // divider, hiding it but keeping its space.
                helper.getView(R.id.view_line).setVisibility(View.INVISIBLE);
                viewById.setText(" ");
                viewById.setScaleX(0.8f);
                viewById.setScaleY(0.8f);
                viewById.setBackground(viewById.getContext().getResources().getDrawable(R.drawable.item_rank_01));
            } else if (item.getRank().intValue() == 2) {
                viewById.setText(" ");
                viewById.setScaleX(0.8f);
                viewById.setScaleY(0.8f);
                viewById.setBackground(viewById.getContext().getResources().getDrawable(R.drawable.item_rank_02));
            } else if (item.getRank().intValue() == 3) {
                viewById.setText(" ");
                viewById.setScaleX(0.8f);
                viewById.setScaleY(0.8f);
                viewById.setBackground(viewById.getContext().getResources().getDrawable(R.drawable.item_rank_03));
            } else {
                // Resetting scale and background here matters because a recycled holder may have
                // shown a medal row before.
                viewById.setText(item.getRank() + "");
                viewById.setScaleX(1.0f);
                viewById.setScaleY(1.0f);
                viewById.setBackgroundColor(viewById.getContext().getResources().getColor(R.color.transparent));
            }
        }
    }
}

/*
 * Binds one score-ranking row for each ScoreRankData: a divider, name, position, completion rate,
 * rank and avatar. The rate and the rank each switch between an image background and plain text.
 * The avatar falls back to a bundled image when no URL is given.
 */
package com.cyvanix.sinograin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.model.ScoreRankData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class MyScoreAdapter extends BaseQuickAdapter<ScoreRankData, BaseViewHolder> {
    public MyScoreAdapter(int layoutResId, List<ScoreRankData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRankData item) {
        // Subtracts getHeaderLayoutCount() from the adapter position and compares the result with the last data
        // index. With a header count of 1 and 5 items, adapter position 5 gives false.
        helper.setVisibleOrGone(R.id.line_view, helper.getAdapterPosition() - getHeaderLayoutCount() != getData().size() - 1);
        if (item.getRealName() != null) {
            helper.setText(R.id.realname, item.getRealName());
        }
        if (item.getPosition() != null) {
            helper.setText(R.id.position, item.getPosition());
        }
        if (item.getRate() != null) {
            TextView rate = helper.getView(R.id.rate);
            // A rate of exactly 100 shows the bg18 image behind a blank text instead of a number;
            // any other rate, such as 80, shows "80%" on the color named translate.
            if (item.getRate().intValue() == 100) {
                rate.setText(" ");
                rate.setBackground(rate.getContext().getResources().getDrawable(R.mipmap.bg18));
            } else {
                rate.setBackgroundColor(rate.getContext().getResources().getColor(R.color.translate));
                helper.setText(R.id.rate, item.getRate().toString() + "%");
            }
        }
        // rank
        if (item.getRank() != null) {
            TextView rank_tv = helper.getView(R.id.rank);
            // Ranks 1, 2 and 3 replace the digit with a blank text over the first, secend or third
            // drawable; any other rank shows its number on the translate color, so rank 7 reads
            // "7".
            if (item.getRank().intValue() == 1) {
                rank_tv.setText(" ");
                rank_tv.setBackground(rank_tv.getContext().getResources().getDrawable(R.drawable.first));
            } else if (item.getRank().intValue() == 2) {
                rank_tv.setText(" ");
                rank_tv.setBackground(rank_tv.getContext().getResources().getDrawable(R.drawable.secend));
            } else if (item.getRank().intValue() == 3) {
                rank_tv.setText(" ");
                rank_tv.setBackground(rank_tv.getContext().getResources().getDrawable(R.drawable.third));
            } else {
                rank_tv.setText(item.getRank().toString());
                rank_tv.setBackgroundColor(rank_tv.getContext().getResources().getColor(R.color.translate));
            }
        }

        // Without a user image URL the avatar is set to ic_head, so every bind sets the picture
        // one way or the other.
        if (item.getUserImage() != null) {
            QMUIRadiusImageView imageView = helper.getView(R.id.header_head);
            // loadNet gets null options here, so no placeholder resource is passed for the avatar.
            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(imageView, item.getUserImage(), null);
        } else {
            QMUIRadiusImageView imageView = helper.getView(R.id.header_head);
            imageView.setImageResource(R.drawable.ic_head);
        }

    }
}

/*
 * Renders exam answer-sheet cells, one TextView per ExaminationAnswerBoardData item showing its
 * number. Unlike the practice sheet, it marks only whether a question was answered, not whether
 * the answer was right.
 */
package com.cyvanix.sinograin.exam.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.exam.model.ExaminationAnswerBoardData;

import java.util.List;

/*考试答题卡数据适配*/
public class ExamAnswerBoardAdapter extends BaseQuickAdapter<ExaminationAnswerBoardData, BaseViewHolder> {

    public ExamAnswerBoardAdapter(int layoutResId,List<ExaminationAnswerBoardData> list)
    {
        super(layoutResId,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaminationAnswerBoardData item) {

        // Concatenating with "" makes setText take a CharSequence instead of treating the int as a
        // resource id.
        TextView mTvAnwsertQuestionCA=helper.getView(R.id.mTvAnwsertQuestionCA);
        //题目号码
        mTvAnwsertQuestionCA.setText(item.getNumber()+"");

        // Status 0 gives the plain background with gray text, and every other non-null value gives
        // red with snow text; null skips styling.
        if(item.getAnswerStatus()!=null){
            if(item.getAnswerStatus().intValue() == 0){
                //未答题
                mTvAnwsertQuestionCA.setBackground(mTvAnwsertQuestionCA.getContext().getResources().getDrawable(R.drawable.answer_sheet_bg));
                mTvAnwsertQuestionCA.setTextColor(mTvAnwsertQuestionCA.getContext().getResources().getColor(R.color.gray_line));

            }else {
                //已经答题
                mTvAnwsertQuestionCA.setBackground(mTvAnwsertQuestionCA.getContext().getResources().getDrawable(R.drawable.answer_sheet_bg_red));
                mTvAnwsertQuestionCA.setTextColor(mTvAnwsertQuestionCA.getContext().getResources().getColor(R.color.snow));
            }
        }



    }
}

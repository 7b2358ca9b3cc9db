/*
 * Renders practice answer-sheet cells: each item becomes one TextView that shows the question
 * number and is styled by the item's answer status. Status 1 gives the yellow background and 2 the
 * red one, both with snow-coloured text; 0 gives the plain background with gray text.
 */
package com.cyvanix.sinograin.exam.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.exam.model.PracticeQuestionsAnswerBoardData;

import java.util.List;

/*答题卡数据适配*/
public class AnswerBoardAdapter extends BaseQuickAdapter<PracticeQuestionsAnswerBoardData, BaseViewHolder> {

    public AnswerBoardAdapter(int layoutResId,List<PracticeQuestionsAnswerBoardData> list)
    {
        super(layoutResId,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeQuestionsAnswerBoardData item) {

        // The number is concatenated with "" so that setText receives a CharSequence; an int would
        // be treated as a string resource id.
        TextView mTvAnwsertQuestionCA=helper.getView(R.id.mTvAnwsertQuestionCA);
        //题目号码
        mTvAnwsertQuestionCA.setText(item.getNumber()+"");

        // A null status, or any value other than 0, 1 or 2, skips styling, so the cell keeps its
        // layout defaults or the look left by an earlier bind.
        if(item.getAnswerStatus()!=null){
            if(item.getAnswerStatus().intValue() == 1){
                //判断正确
                mTvAnwsertQuestionCA.setBackground(mTvAnwsertQuestionCA.getContext().getResources().getDrawable(R.drawable.answer_sheet_bg_yellow));
                mTvAnwsertQuestionCA.setTextColor(mTvAnwsertQuestionCA.getContext().getResources().getColor(R.color.snow));
            }else if(item.getAnswerStatus().intValue() == 2){
                //判断错误
                mTvAnwsertQuestionCA.setBackground(mTvAnwsertQuestionCA.getContext().getResources().getDrawable(R.drawable.answer_sheet_bg_red));
                mTvAnwsertQuestionCA.setTextColor(mTvAnwsertQuestionCA.getContext().getResources().getColor(R.color.snow));
            }else if(item.getAnswerStatus().intValue() == 0){
                //未答题
                mTvAnwsertQuestionCA.setBackground(mTvAnwsertQuestionCA.getContext().getResources().getDrawable(R.drawable.answer_sheet_bg));
                mTvAnwsertQuestionCA.setTextColor(mTvAnwsertQuestionCA.getContext().getResources().getColor(R.color.gray_line));
            }
        }



    }
}

/*
 * Shows one exam question and records the user's choice as it is made. initView reads the ids,
 * score and position from the arguments, and reload asks the presenter for the question.
 * showQuestion sets questionType, builds the option list and wires each row click to
 * onOptionClick. onOptionClick updates selectedIndex or selectedMulti, recolors the option views
 * and ends by calling submitAnswer. submitAnswer grades the selection against the stored correct
 * answer and reports it to the host activity through AnswerListener; showQuestion must run before
 * any click, since both steps branch on questionType and the stored answers.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.exam.model.QuestionDetailData;
import com.cyvanix.sinograin.exam.presenter.ExaminationPresenter;
import com.cyvanix.sinograin.html2.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationFragment extends BaseStateFragment<ExaminationPresenter> {

    RecyclerView rv_chose;
    TextView tv_type;
    TextView tv_title;
    TextView tv_nowNum;
    TextView tv_totalNum;
    LinearLayout l_layout;

    private int questionId;
    private int uid;
    private int nowNum;
    private int totalNum;
    private int examId;
    private int questionScore;
    private int questionType;

    private QuestionDetailData questionDetail;

    private OptionAdapter optionAdapter;
    private AnswerListener answerListener;
    private String trueAnswer = "";
    private String trueAnswerMulti = "";
    /**
     * Selected row for single choice and true/false, 0 for A; -1 means nothing is selected.
     */
    private int selectedIndex = -1;
    /**
     * Selected letters for multiple choice, kept in sorted order such as "ACD".
     */
    private String selectedMulti = "";

    /**
     * Receives each answer; submitAnswer sends state 2 for correct, 1 for wrong and 0 for no
     * answer.
     */
    public interface AnswerListener{
        void onAnswer(Number questionId, String answer, Number state, int score);
    }

    List<OptionItem> options = new ArrayList<>();
    @Override
    public void reload() {
        getP().loadQuestionDetail(examId, questionId, uid);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Grades the current selection and reports it. The host activity is cast to AnswerListener on
     * each call, so an activity that does not implement it raises ClassCastException. A type other
     * than 1, 2 or 3 reports nothing.
     */
    public void submitAnswer() {
        if (questionType == 1) {
            long currentTime = System.currentTimeMillis();
            answerListener = (AnswerListener) getActivity();
            if (selectedIndex >= 0) {
                // Adding 65 turns the index into a letter, so selectedIndex 1 gives "B", which is
                // compared with trueAnswer. With nothing chosen, single choice reports score 0,
                // while the other two types pass questionScore.
                if (trueAnswer.equals(String.valueOf((char) (selectedIndex + 65)))) {
                    answerListener.onAnswer(questionId, String.valueOf((char) (selectedIndex + 65)), 2, questionScore);
                }else{
                    answerListener.onAnswer(questionId, String.valueOf((char) (selectedIndex + 65)), 1, questionScore);
                }
            } else {
                answerListener.onAnswer(questionId, "", 0, 0);
            }
        } else if (questionType == 2) {
            long currentTime = System.currentTimeMillis();
            answerListener = (AnswerListener) getActivity();
            if (selectedMulti != null && !selectedMulti.isEmpty()) {
                // An exact string match is enough because onOptionClick keeps selectedMulti
                // sorted: picking C then A yields "AC", which equals a correct answer stored as
                // "AC".
                if (trueAnswerMulti.equals(selectedMulti)) {
                    answerListener.onAnswer(questionId, selectedMulti, 2, questionScore);
                }else{
                    answerListener.onAnswer(questionId, selectedMulti, 1, questionScore);
                }
            } else {
                answerListener.onAnswer(questionId, "", 0, questionScore);
            }
        } else if (questionType == 3) {
            long currentTime = System.currentTimeMillis();
            answerListener = (AnswerListener) getActivity();
            if (selectedIndex >= 0) {
                // Grading uses the letter form of trueAnswer, but the reported answer is the
                // server's code: selectedIndex 0 is checked against "A" and sent as "1".
                if (trueAnswer.equals(String.valueOf((char) (selectedIndex + 65)))) {
                    answerListener.onAnswer(questionId, selectedIndex + 1 + "", 2, questionScore);
                }else{
                    answerListener.onAnswer(questionId, selectedIndex + 1 + "", 1, questionScore);
                }
            } else {
                answerListener.onAnswer(questionId, "", 0, questionScore);
            }
        }
    }

    /**
     * Packs the arguments read back by initView; the keys, including "totalNUm", must match there
     * or the values read as 0.
     */
    public static ExaminationFragment newInstance(int examId,int questionId, int questionScore,int uid, int nowNum,
                                                   int totalNum) {
        ExaminationFragment
                homeItemFragment = new ExaminationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("questionId", questionId);
        bundle.putInt("questionScore", questionScore);
        bundle.putInt("uid", uid);
        bundle.putInt("examId", examId);
        bundle.putInt("nowNum", nowNum);
        bundle.putInt("totalNUm", totalNum);

        homeItemFragment.setArguments(bundle);
        return  homeItemFragment;
    }

    @Override
    public ExaminationPresenter newP() {
        return new ExaminationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_examination;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        // All arguments are read before reload, which needs examId, questionId and uid.
        questionId = bundle.getInt("questionId");
        uid = bundle.getInt("uid");
        nowNum = bundle.getInt("nowNum");
        totalNum = bundle.getInt("totalNUm");
        examId = bundle.getInt("examId");
        questionScore = bundle.getInt("questionScore");
        // Zero-based position shown one-based, so nowNum 0 shows "1".
        tv_nowNum.setText(nowNum+1+"");
        tv_totalNum.setText(totalNum+"");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_chose.setLayoutManager(layoutManager);
        reload();
    }


    /**
     * Updates the selection for a tapped row and then submits it, so the host always holds the
     * latest choice. For single choice and true/false, tapping the selected row again clears it;
     * tapping another row resets every row and highlights the tapped one.
     */
    private void onOptionClick(BaseQuickAdapter adapter,View view,int position){
        if (questionType == 1 || questionType == 3) {
            if (selectedIndex == position) {
                TextView optionText = view.findViewById(R.id.option_text);
                optionText.setBackground(optionText.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_white));
                optionText.setTextColor(optionText.getContext().getResources().getColor(R.color.textColor));
                selectedIndex = -1;
            } else {
                selectedIndex = position;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    // Rows whose view is not found come back null and are skipped, so only rows
                    // currently laid out are reset.
                    TextView optionText = (TextView) optionAdapter.getViewByPosition(rv_chose, i, R.id.option_text);
                    if (optionText != null) {
                        optionText.setBackground(optionText.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_white));
                        optionText.setTextColor(optionText.getContext().getResources().getColor(R.color.textColor));
                    }
                }

                TextView optionText = view.findViewById(R.id.option_text);
                optionText.setBackground(optionText.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_green));
                optionText.setTextColor(optionText.getContext().getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.white));
            }
        }else if(questionType == 2){
            // The letter comes from the row position, not the option's JSON key, so options must
            // arrive in A, B, C order; position 2 toggles "C".
            char text = (char) (position + 65);
            String textStr = String.valueOf(text);
            if (selectedMulti.contains(textStr)) {
                TextView optionText = view.findViewById(R.id.option_text);
                optionText.setBackground(optionText.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_white_2));
                optionText.setTextColor(optionText.getContext().getResources().getColor(R.color.textColor));
                // replaceAll takes a regex, which here is a single capital letter and so matches
                // only itself.
                selectedMulti = selectedMulti.replaceAll(textStr,"");
            }else{
                TextView optionText = view.findViewById(R.id.option_text);
                optionText.setBackground(optionText.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_green_multi));
                optionText.setTextColor(optionText.getContext().getResources().getColor(com.tencent.qcloud.tim.uikit.R.color.white));
                // Appending and then sorting keeps the string ordered: "AC" plus a tap on B gives
                // "ACB", sorted to "ABC".
                selectedMulti = new StringBuffer(selectedMulti).append(String.valueOf((char) text)).toString();
                selectedMulti.toUpperCase();
                char[] c = selectedMulti.toCharArray();
                Arrays.sort(c);
                selectedMulti = String.copyValueOf(c);
            }

        }
        submitAnswer();
    }
    /**
     * Sets questionType first, so later clicks and submitAnswer take the right branch. A null type
     * leaves everything unchanged, questionType included.
     */
    public void showQuestion(QuestionDetailData detail) {
        questionDetail = detail;
        if (questionDetail.getQuestionType() != null) {
            questionType = questionDetail.getQuestionType().intValue();
            if (questionDetail.getQuestionType().intValue() == 1) {
                tv_type.setText("【单选题】");
                // Each type gets a new adapter over the shared options list with the same click
                // handler; single choice and true/false use the single-option row layout, and
                // multiple choice uses the multi-option one.
                optionAdapter = new OptionAdapter(R.layout.options_item,options);
                optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        onOptionClick(adapter,view,position);

                    }
                });
                rv_chose.setAdapter(optionAdapter);
                if (questionDetail.getTrueAnswer() != null){
                    trueAnswer = questionDetail.getTrueAnswer();
                }
                if (questionDetail.getOptions() != null) {
                    try {
                        // Options arrive as a JSON array of one-key objects such as
                        // [{"A":"text"}], with the first key as label and its value as sub text.
                        // If the array fails to parse, options keeps its old items.
                        JSONArray tempArray = new JSONArray(questionDetail.getOptions());
                        options.clear();
                        for (int i = 0; i < tempArray.length(); i++) {
                            JSONObject tempObject = tempArray.getJSONObject(i);
                            OptionItem item = new OptionItem();
                            String key = (String) tempObject.keys().next();
                            item.setText(key);
                            item.setSubText(tempObject.getString(key));
                            item.setType(1);
                            options.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            } else if (questionDetail.getQuestionType().intValue() == 2) {
                tv_type.setText("【多选题】");
                optionAdapter = new OptionAdapter(R.layout.options_multi_item,options);
                optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        onOptionClick(adapter,view,position);
                    }
                });
                rv_chose.setAdapter(optionAdapter);
                if (questionDetail.getTrueAnswer() != null){
                    trueAnswerMulti = questionDetail.getTrueAnswer();
                }
                if (questionDetail.getOptions() != null) {
                    try {
                        JSONArray tempArray = new JSONArray(questionDetail.getOptions());
                        options.clear();
                        for (int i = 0; i < tempArray.length(); i++) {
                            JSONObject tempObject = tempArray.getJSONObject(i);
                            OptionItem item = new OptionItem();
                            String key = (String) tempObject.keys().next();
                            item.setText(key);
                            item.setSubText(tempObject.getString(key));
                            item.setType(2);
                            options.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (questionDetail.getQuestionType().intValue() == 3) {
                tv_type.setText("【判断题】");
                optionAdapter = new OptionAdapter(R.layout.options_item,options);
                optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        onOptionClick(adapter,view,position);
                    }
                });
                rv_chose.setAdapter(optionAdapter);

                if (questionDetail.getTrueAnswer() != null){
                    // The server codes true/false as "1" and "2"; they are stored here as "A" and
                    // "B" so grading can compare letters.
                    if (questionDetail.getTrueAnswer().equals("1")){
                        trueAnswer = "A";
                    }else if(questionDetail.getTrueAnswer().equals("2")){
                            trueAnswer = "B";
                    }

                }

                // True/false rows are fixed: A is 正确 (correct) and B is 错误 (wrong), matching the
                // letters held in trueAnswer.
                options.clear();
                OptionItem item = new OptionItem();
                item.setText("A");
                item.setSubText("正确");
                item.setType(1);
                options.add(item);

                OptionItem item2 = new OptionItem();
                item2.setText("B");
                item2.setSubText("错误");
                item2.setType(1);
                options.add(item2);
            }




            if (questionDetail.getTitle()!= null) {
                // The title is rendered as HTML, with bindToLifecycle() tying that work to this
                // fragment's lifecycle.
                HtmlUtils.setHtmlText(questionDetail.getTitle(),tv_title,bindToLifecycle());
            }
            optionAdapter.notifyDataSetChanged();
        }
    }
}

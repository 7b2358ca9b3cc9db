/*
 * Renders one already-answered exam question for review: the question type label, its HTML title,
 * the option list, the correct answer, the student's answer and the analysis text. The student's
 * answer is shown in green when it equals the correct answer and in red otherwise. initView reads
 * the exam, question and user ids and the position from the arguments, then reload asks the
 * presenter for the question and its analysis. showQuestion fills the views from a
 * PracticeQuestionData and refills the options list that the AnswerAdapter shares. setAnalysisText
 * sets the analysis, and both methods need the views bound first.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.exam.model.PracticeQuestionData;
import com.cyvanix.sinograin.exam.presenter.ExamResolutionPresenter;
import com.cyvanix.sinograin.html2.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamResolutionFragment extends BaseStateFragment<ExamResolutionPresenter> {

    RecyclerView rv_chose;
    TextView tv_type;
    TextView tv_title;
    TextView tv_nowNum;
    TextView tv_totalNum;
    LinearLayout l_layout;
    TextView answer_true;
    TextView answer_my;
    TextView answer_info;

    private int examId;
    private int questionId;
    private int uid;
    private int nowNum;
    private int totalNum;

    private PracticeQuestionData questionData;

    private AnswerAdapter optionAdapter;
    /**
     * Correct answer as a letter for single choice and true/false; for true/false it is converted
     * from the server code "1" or "2".
     */
    private String trueAnswer = "";
    private String trueAnswerMulti = "";
    private String analysisText = "";
    /**
     * Index of the student's single-choice or true/false answer, 0 for A; -1 means no answer has
     * matched.
     */
    private int myAnswerIndex = -1;
    private String myAnswerMulti = "";

    /**
     * Writes straight into answer_info, so it must run only after the views are bound; the text is
     * set as plain text.
     */
    public void setAnalysisText(String text) {
        analysisText = text;
        answer_info.setText(analysisText);
    }

    /**
     * Shared with the AnswerAdapter by reference: showQuestion clears and refills this same list
     * and then notifies the adapter, rather than handing the adapter a new list.
     */
    List<AnswerItem> options = new ArrayList<>();
    /**
     * Packs the ids and position into the arguments; the keys, including the spelling "totalNUm",
     * must match those read back in initView or the values come back as 0.
     */
    public static com.cyvanix.sinograin.exam.fragment.ExamResolutionFragment newInstance(int examId, int questionId, int uid, int nowNum, int totalNum) {
        com.cyvanix.sinograin.exam.fragment.ExamResolutionFragment
                homeItemFragment = new com.cyvanix.sinograin.exam.fragment.ExamResolutionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("examId", examId);
        bundle.putInt("questionId", questionId);
        bundle.putInt("uid", uid);
        bundle.putInt("nowNum", nowNum);
        bundle.putInt("totalNUm", totalNum);

        homeItemFragment.setArguments(bundle);
        return  homeItemFragment;
    }

    @Override
    public ExamResolutionPresenter newP() {
        return new ExamResolutionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_resolution;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        // Arguments are read here, before reload, because reload needs examId, questionId and uid.
        examId = bundle.getInt("examId");
        questionId = bundle.getInt("questionId");
        uid = bundle.getInt("uid");
        nowNum = bundle.getInt("nowNum");
        totalNum = bundle.getInt("totalNUm");
        // nowNum is zero-based; the int sum is taken before the string join, so nowNum 0 shows
        // "1".
        tv_nowNum.setText(nowNum+1+"");
        tv_totalNum.setText(totalNum+"");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_chose.setLayoutManager(layoutManager);
        reload();
    }

    @Override
    public void reload() {
        getP().loadPracticeQuestion(examId, questionId, uid);
        getP().loadQuestionAnalysis(questionId);
    }

    /**
     * Picks the layout by question type: 1 single choice, 2 multiple choice, 3 true/false. A null
     * type leaves every view unchanged, title included; any other number skips the answer parts
     * but still sets the title.
     */
    public void showQuestion(PracticeQuestionData detail) {
        questionData = detail;
        if (questionData.getQuestionType() != null) {
            questionData.getQuestionType();
            if (questionData.getQuestionType().intValue() == 1) {
                tv_type.setText("【单选题】");
                // The adapter is created over the shared options list before that list is
                // refilled; the notifyDataSetChanged at the end makes it show the new items.
                optionAdapter = new AnswerAdapter(R.layout.options_item,options);
                rv_chose.setAdapter(optionAdapter);
                if (questionData.getTrueAnswer() != null){
                    trueAnswer = questionData.getTrueAnswer();
                    answer_true.setText(trueAnswer);

                }

                // Maps the student's letter to a position in A–F, so "C" gives 2; an answer
                // outside that list leaves myAnswerIndex as it was, -1 at first, and a blank is
                // shown.
                if (questionData.getStudentAnswer() != null){
                    List<String> tempList = new ArrayList<>();
                    tempList.add("A");
                    tempList.add("B");
                    tempList.add("C");
                    tempList.add("D");
                    tempList.add("E");
                    tempList.add("F");
                    for (int i = 0;i<tempList.size();i++) {
                        if (tempList.get(i).equals(questionData.getStudentAnswer())) {
                            myAnswerIndex = i;
                        }
                    }

                    if (myAnswerIndex >= 0) {
                        // Adding 65, the code of 'A', turns the index back into a letter: 2
                        // becomes 'C', which is then compared with trueAnswer to choose green or
                        // red.
                        char text = (char) (myAnswerIndex + 65);
                        answer_my.setText(String.valueOf(text));
                        if (String.valueOf(text).equals(trueAnswer)) {
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.color_green));
                        }else {
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.color_red));
                        }
                    }else{
                        answer_my.setText(" ");
                    }



                }

                if (questionData.getOptions() != null) {
                    try {
                        // Options arrive as a JSON array of one-key objects such as
                        // [{"A":"text"}], with the key as label and its value as sub text. If the
                        // array fails to parse, options is not cleared and keeps its old items; a
                        // bad element keeps the items added before it.
                        JSONArray tempArray = new JSONArray(questionData.getOptions());
                        options.clear();
                        for (int i = 0; i < tempArray.length(); i++) {
                            JSONObject tempObject = tempArray.getJSONObject(i);
                            AnswerItem item = new AnswerItem();
                            // Only the first key of each object is read, so each object needs at
                            // least one key.
                            String key = (String) tempObject.keys().next();
                            item.setText(key);
                            item.setSubText(tempObject.getString(key));
                            item.setType(1);
                            // Every item carries the same true and student answer strings; a
                            // missing student answer is stored as an empty string.
                            item.setTrueAnswer(questionData.getTrueAnswer());
                            if (questionData.getStudentAnswer() != null) {
                                item.setStudentAnswer(questionData.getStudentAnswer());
                            } else {
                                item.setStudentAnswer("");
                            }
                            options.add(item);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            } else if (questionData.getQuestionType().intValue() == 2) {
                tv_type.setText("【多选题】");
                optionAdapter = new AnswerAdapter(R.layout.options_multi_item,options);
                rv_chose.setAdapter(optionAdapter);

                if (questionData.getTrueAnswer() != null){
                    trueAnswerMulti = questionData.getTrueAnswer();
                    answer_true.setText(trueAnswerMulti);
                }

                // Multiple-choice answers are compared as whole strings, so order counts: "ABD"
                // against "ABD" is green, but "BAD" against "ABD" is red.
                if (questionData.getStudentAnswer() != null){
                    myAnswerMulti = questionData.getStudentAnswer();
                    if (myAnswerMulti != null) {
                        answer_my.setText(questionData.getStudentAnswer());
                        if (String.valueOf(questionData.getStudentAnswer()).equals(trueAnswerMulti)) {
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.color_green));
                        }else {
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.color_red));
                        }
                    }else{
                        answer_my.setText(" ");
                    }
                }

                if (questionData.getOptions() != null) {
                    try {
                        JSONArray tempArray = new JSONArray(questionData.getOptions());
                        options.clear();
                        for (int i = 0; i < tempArray.length(); i++) {
                            JSONObject tempObject = tempArray.getJSONObject(i);
                            AnswerItem item = new AnswerItem();
                            String key = (String) tempObject.keys().next();
                            item.setText(key);
                            item.setSubText(tempObject.getString(key));
                            item.setType(2);
                            item.setTrueAnswer(questionData.getTrueAnswer());
                            if (questionData.getStudentAnswer() != null) {
                                item.setStudentAnswer(questionData.getStudentAnswer());
                            } else {
                                item.setStudentAnswer("");
                            }
                            options.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (questionData.getQuestionType().intValue() == 3) {
                tv_type.setText("【判断题】");
                optionAdapter = new AnswerAdapter(R.layout.options_item,options);
                rv_chose.setAdapter(optionAdapter);

                if (questionData.getTrueAnswer() != null){

                    // The server codes true/false answers as "1" and "2", mapped here to "A" and
                    // "B"; any other value leaves trueAnswer as it was.
                    if (questionData.getTrueAnswer().equals("1")){
                        trueAnswer = "A";
                    }else if(questionData.getTrueAnswer().equals("2")){
                        trueAnswer = "B";
                    }
                    answer_true.setText(trueAnswer);
                }


                // The student's code is mapped the same way: "2" gives index 1, shown as 'B' after
                // adding 65.
                if (questionData.getStudentAnswer() != null){
                    List<String> tempList = new ArrayList<>();
                    tempList.add("1");
                    tempList.add("2");
                    for (int i = 0;i<tempList.size();i++){
                        if (tempList.get(i).equals(questionData.getStudentAnswer())){
                            myAnswerIndex = i;
                        }
                    }

                    if (myAnswerIndex >= 0) {
                        char text = (char) (myAnswerIndex + 65);
                        answer_my.setText(String.valueOf(text));
                        if (String.valueOf(text).equals(trueAnswer)) {
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.color_green));
                        }else {
                            answer_my.setTextColor(answer_my.getContext().getResources().getColor(R.color.color_red));
                        }
                    }else{
                        answer_my.setText(" ");
                    }



                }

                // True/false options are built here rather than parsed from JSON: A is 正确
                // (correct) and B is 错误 (wrong), each given the student's letter or an empty
                // string.
                options.clear();
                AnswerItem item = new AnswerItem();
                item.setText("A");
                item.setSubText("正确");
                item.setType(1);
                if (myAnswerIndex >= 0) {
                    item.setStudentAnswer(String.valueOf((char) (myAnswerIndex + 65)));
                }else{
                    item.setStudentAnswer("");
                }
                item.setTrueAnswer(trueAnswer);
                options.add(item);

                AnswerItem item2 = new AnswerItem();
                item2.setText("B");
                item2.setSubText("错误");
                item2.setType(1);
                if (myAnswerIndex >= 0) {
                    item2.setStudentAnswer(String.valueOf((char) (myAnswerIndex + 65)));
                }else{
                    item2.setStudentAnswer("");
                }
                item2.setTrueAnswer(trueAnswer);
                options.add(item2);

            }

            if (questionData.getTitle()!= null) {
                // The title is rendered as HTML, with bindToLifecycle() tying that work to this
                // fragment's lifecycle.
                HtmlUtils.setHtmlText(questionData.getTitle(),tv_title,bindToLifecycle());
            }
            // Covers a first call with a type other than 1, 2 or 3, when no adapter exists yet.
            if (optionAdapter != null) {
                optionAdapter.notifyDataSetChanged();
            }
        }
    }

}

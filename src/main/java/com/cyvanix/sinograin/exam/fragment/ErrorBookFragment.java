/*
 * Shows one question from a user's wrong-answer book and lets the user answer it again. The
 * question can be single choice (type 1), multiple choice (type 2) or true/false (type 3).
 * bindQuestion reads the question data, builds the option list for the RecyclerView, and fills a
 * bottom popup with the correct answer and the user's current answer. onChoiceClick keeps
 * selectedIndex or selectedAnswers in step with taps and recolours both the rows and the popup.
 * submitAnswer compares the selection with the stored correct answer and reports the outcome to
 * the host activity through AnswerListener; it runs on every pause and each time the popup is
 * opened. initView must call initPopup before reload, because several methods look up views inside
 * popupView.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.html2.HtmlUtils;
import com.cyvanix.sinograin.exam.presenter.ErrorBookPresenter;
import com.cyvanix.sinograin.exam.model.WrongPracticeQuestionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorBookFragment extends BaseStateFragment<ErrorBookPresenter> {

    /**
     * These view fields are package-private so that ErrorBookFragment_ViewBinding can assign them
     * from the inflated layout.
     */
    TextView tv_type;
    TextView tv_nowNum;
    TextView tv_totalNum;
    TextView tv_title;
    RecyclerView rv_chose;
    Button btn_more;
    LinearLayout l_layout;

    private int uid;
    private int questionId;

    private WrongPracticeQuestionData questionData;
    private AnswerListener answerListener;

    private int questionType;
    private AnswerItemAdapter optionAdapter;
    /**
     * The adapter holds this same list. bindQuestion clears and refills it in place, and
     * notifyDataSetChanged at the end of bindQuestion makes the new rows appear.
     */
    List<QuestionItem> optionList = new ArrayList<>();
    /**
     * Holds a single letter. For true/false questions it is mapped from the server's "1"/"2" to
     * "A"/"B" so that it can be compared with the tapped row's letter.
     */
    private String trueAnswer = "";//正确答案 单选题
    private String trueMultiAnswer = "";//正确答案 多选题
    private String answerText = "";
    /**
     * -1 means nothing is selected. Otherwise it is the zero-based row, and the row's letter is
     * selectedIndex + 65, so 0 is 'A' and 2 is 'C'.
     */
    private int selectedIndex = -1;//选中项的index

    PopupWindow popupWindow;
    View popupView;

    private int nowNum;//第几题
    private int totalNum;//总共几题

    /**
     * Selected option letters kept in ascending order, for example "ABD", so that an exact string
     * comparison with trueMultiAnswer decides whether the answer is correct.
     */
    private String selectedAnswers = "";//多选题选中的答案

    /**
     * The popup is both focusable and outside-touchable, so a tap outside it or the back key
     * dismisses it, just as the cancel button does. The dismiss listener returns the window alpha
     * to 1 after setWindowAlpha(0.5f) dimmed it.
     */
    private void initPopup() {

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.popup_window_erroty_book, null);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.exam_popup_window_anim);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        Button button = popupView.findViewById(R.id.btnCancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * popupView must already exist (initPopup sets it), otherwise the findViewById call throws a
     * NullPointerException.
     */
    public void setAnswerText(String text) {
        answerText = text;

        TextView tv_answer = popupView.findViewById(R.id.tv_answer);

        tv_answer.setText(answerText);
    }

    /**
     * Asks the presenter to load both the question and its analysis for the questionId and uid
     * taken from the fragment arguments.
     */
    @Override
    public void reload() {
        presenter().loadWrongQuestions(questionId, uid);
        presenter().loadQuestionAnalysis(questionId);
    }

    /**
     * Reports the current answer each time the fragment pauses, so leaving the page sends whatever
     * is selected, or an unanswered status. A later pause sends it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        submitAnswer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //提交本页答案
    public void submitAnswer() {
        //单选
        if (questionType == 1) {
            // The host activity must implement AnswerListener, otherwise this cast throws a
            // ClassCastException. The same cast is repeated in each branch.
            answerListener = (AnswerListener) getActivity();
            if (selectedIndex >= 0) {
                // Turns the index into a letter before comparing: selectedIndex 1 gives "B". The
                // status sent is 2 for correct, 1 for wrong and 0 for unanswered.
                if (trueAnswer.equals(String.valueOf((char) (selectedIndex + 65)))) {
                    //正确
                    answerListener.onAnswer(uid, questionId, String.valueOf((char) (selectedIndex + 65)), 2);
                } else {
                    //失败
                    answerListener.onAnswer(uid, questionId, String.valueOf((char) (selectedIndex + 65)), 1);
                }
            } else {
                //未作答
                answerListener.onAnswer(uid, questionId, "", 0);
            }
        } else if (questionType == 2) {
            //多选
            answerListener = (AnswerListener) getActivity();
            // An empty selection string, which is what remains after every option is untapped, is
            // reported as unanswered with an empty answer.
            if (selectedAnswers != null && !selectedAnswers.isEmpty()) {
                // Exact match only: "AC" against "AC" is correct, while "A" against "AC" is
                // reported as wrong rather than partly right.
                if (trueMultiAnswer.equals(selectedAnswers)) {
                    //正确
                    answerListener.onAnswer(uid, questionId, String.valueOf(selectedAnswers), 2);
                } else {
                    //失败
                    answerListener.onAnswer(uid, questionId, String.valueOf(selectedAnswers), 1);
                }
            } else {
                //未作答
                answerListener.onAnswer(uid, questionId, "", 0);
            }
        } else if (questionType == 3) {
            //判断
            answerListener = (AnswerListener) getActivity();
            if (selectedIndex >= 0) {
                // The comparison uses the letter form, but the reported answer is "1" or "2". For
                // example, selectedIndex 1 is checked as "B" and sent as "2", which matches the
                // server format that bindQuestion maps from.
                if (trueAnswer.equals(String.valueOf((char) (selectedIndex + 65)))) {
                    //正确
                    answerListener.onAnswer(uid, questionId, "" + (selectedIndex + 1), 2);
                } else {
                    //失败
                    answerListener.onAnswer(uid, questionId, "" + (selectedIndex + 1), 1);
                }
            } else {
                //未作答
                answerListener.onAnswer(uid, questionId, "", 0);
            }
        }

    }

    /**
     * The keys written here must match the ones read in initView, including the "totalNUm"
     * spelling. nowNum is zero-based.
     */
    public static ErrorBookFragment newInstance(int qId, int nums, int userId,int nowNum,int totalNum) {
        ErrorBookFragment errorBookFragment = new ErrorBookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("questionId", qId);
        bundle.putInt("count", nums);
        bundle.putInt("uid", userId);
        bundle.putInt("nowNum",nowNum);
        bundle.putInt("totalNUm",totalNum);
        errorBookFragment.setArguments(bundle);
        return errorBookFragment;
    }

    @Override
    public ErrorBookPresenter newP() {
        return new ErrorBookPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.errorybook_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        Bundle bundle = getArguments();
        questionId = bundle.getInt("questionId");
        uid = bundle.getInt("uid");
        // initView reads "count" but does not keep it.
        bundle.getInt("count");
        nowNum = bundle.getInt("nowNum");
        totalNum = bundle.getInt("totalNUm");

        // nowNum is zero-based, so 0 is shown as "1".
        tv_nowNum.setText(""+(nowNum + 1));
        tv_totalNum.setText(""+totalNum);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_chose.setLayoutManager(linearLayoutManager);

        // The popup must be built before reload, because setAnswerText and bindQuestion write into
        // popupView.
        initPopup();

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchors the popup to the bottom of the main layout and dims the rest of the
                // window. It also submits the current answer, so opening the analysis reports it.
                popupWindow.showAtLocation(l_layout, Gravity.BOTTOM,0,0);
                setWindowAlpha(0.5f);
                submitAnswer();
            }
        });

        reload();
    }

    /**
     * Handles taps on option rows. The work depends on questionType; a type other than 1, 2 or 3
     * is ignored. View states are changed directly on the row views instead of through the adapter
     * data.
     */
    private void onChoiceClick(BaseQuickAdapter adapter, View view, int i) {

        // A tap on the row that is already selected clears the selection. A tap on any other row
        // moves the single selection there.
        if (questionType == 1) {
            //单选
            if (selectedIndex == i) {
                //重复点击 -> 取消选择
                selectedIndex = -1;
                TextView tv_choiceBg = view.findViewById(R.id.tv_choiceBg);
                Drawable drawable = tv_choiceBg.getContext().getResources().getDrawable(R.drawable.select_bg_no);
                tv_choiceBg.setBackground(drawable);

                tv_choiceBg.setTextColor(tv_choiceBg.getContext().getResources().getColor(R.color.colorText));

            } else {
                //新的选择
                selectedIndex = i;
                // Resets every row first so that only one row stays highlighted. getViewByPosition
                // returns null for rows that are not currently laid out, which is why the null
                // check below is needed.
                int count = adapter.getItemCount();

                for (int j = 0; j < count; j++) {
                    TextView tv_choice = (TextView) optionAdapter.getViewByPosition(rv_chose, j, R.id.tv_choiceBg);

                    if(tv_choice != null){
                        Drawable drawable = tv_choice.getContext().getResources().getDrawable(R.drawable.select_bg_no);
                        tv_choice.setBackground(drawable);

                        tv_choice.setTextColor(tv_choice.getContext().getResources().getColor(R.color.colorText));
                    }

                }

                TextView tv_choiceBg = view.findViewById(R.id.tv_choiceBg);
                Drawable drawableYes = tv_choiceBg.getContext().getResources().getDrawable(R.drawable.select_bg_yes);
                tv_choiceBg.setBackground(drawableYes);

                tv_choiceBg.setTextColor(tv_choiceBg.getContext().getResources().getColor(R.color.white));
            }

            char selected;

            // Mirrors the choice in the popup: the letter is coloured colorRight when it equals
            // trueAnswer and colorError otherwise, and a blank is shown when nothing is selected.
            if (selectedIndex >= 0) {

                selected = (char) (selectedIndex + 65);

                TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                tv_choose.setText(String.valueOf(selected));
                //判断正误
                if (String.valueOf(selected).equals(trueAnswer)) {
                    //正确
                    tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorRight));
                } else {
                    //错误
                    tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorError));
                }
            } else {
                TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                tv_choose.setText(" ");
            }
        } else if (questionType == 2) {
            //多选
            char selected = (char) (i + 65);
            String selectedS = String.valueOf(selected);

            if (selectedAnswers.contains(selectedS)) {//取消该选项 重复点击
                //选中项改变背景
                TextView tv_choiceBg = view.findViewById(R.id.tv_choiceBg);
                Drawable drawable = tv_choiceBg.getContext().getResources().getDrawable(R.drawable.select_bg_no2);
                tv_choiceBg.setBackground(drawable);

                tv_choiceBg.setTextColor(tv_choiceBg.getContext().getResources().getColor(R.color.colorText));

                // The option letter is a plain A–Z character, so replaceAll treats it literally
                // here and removes just that letter.
                selectedAnswers = selectedAnswers.replaceAll(selectedS,"");
            } else {
                //选中项改变背景
                TextView tv_choiceBg = view.findViewById(R.id.tv_choiceBg);
                Drawable drawableYes = tv_choiceBg.getContext().getResources().getDrawable(R.drawable.select_bg_yes1);
                tv_choiceBg.setBackground(drawableYes);

                tv_choiceBg.setTextColor(tv_choiceBg.getContext().getResources().getColor(R.color.white));

                // The letter is appended and the characters are then sorted, so the click order
                // does not matter: tapping C then A gives "CA", which the sort turns into "AC".
                selectedAnswers = new StringBuffer(selectedAnswers).append(String.valueOf(selected)).toString();//连接

                //字符串排序 升序
                selectedAnswers.toUpperCase();
                char[] ch = selectedAnswers.toCharArray();
                Arrays.sort(ch);
                selectedAnswers = String.copyValueOf(ch);
            }

            // selectedAnswers is never null on this path. Once every option is untapped the popup
            // therefore shows empty text in the error colour.
            if (selectedAnswers != null) {
                TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                tv_choose.setText(selectedAnswers);
                //判断正误
                if (selectedAnswers.equals(trueMultiAnswer)) {
                    //正确
                    tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorRight));
                } else {
                    //错误
                    tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorError));
                }
            } else {
                TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                tv_choose.setText(" ");
            }
        } else if (questionType == 3) {
            //判断
            if (selectedIndex == i) {
                //重复点击 -> 取消选择
                selectedIndex = -1;
                TextView tv_choiceBg = view.findViewById(R.id.tv_choiceBg);
                Drawable drawable = tv_choiceBg.getContext().getResources().getDrawable(R.drawable.select_bg_no);
                tv_choiceBg.setBackground(drawable);

                tv_choiceBg.setTextColor(tv_choiceBg.getContext().getResources().getColor(R.color.colorText));

            } else {
                //新的选择
                selectedIndex = i;
                int count = adapter.getItemCount();

                for (int j = 0; j < count; j++) {
                    TextView tv_choice = (TextView) optionAdapter.getViewByPosition(rv_chose, j, R.id.tv_choiceBg);
                    if(tv_choice != null){
                        Drawable drawable = tv_choice.getContext().getResources().getDrawable(R.drawable.select_bg_no);
                        tv_choice.setBackground(drawable);

                        tv_choice.setTextColor(tv_choice.getContext().getResources().getColor(R.color.colorText));

                    }
                }

                TextView tv_choiceBg = view.findViewById(R.id.tv_choiceBg);
                Drawable drawableYes = tv_choiceBg.getContext().getResources().getDrawable(R.drawable.select_bg_yes);
                tv_choiceBg.setBackground(drawableYes);

                tv_choiceBg.setTextColor(tv_choiceBg.getContext().getResources().getColor(R.color.white));
            }

            char selected;

            if (selectedIndex >= 0) {

                selected = (char) (selectedIndex + 65);

                TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                tv_choose.setText(String.valueOf(selected));
                //判断正误
                if (String.valueOf(selected).equals(trueAnswer)) {
                    //正确
                    tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorRight));
                } else {
                    //错误
                    tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorError));
                }
            } else {
                TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                tv_choose.setText(" ");
            }
        }

    }

    /**
     * Changes the alpha of the whole activity window. 0.5 dims it behind the popup, and 1 restores
     * it when the popup is dismissed.
     */
    public void setWindowAlpha(float p) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = p;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Fills the page from the loaded question. Nothing is changed when the question type is null.
     * A fresh adapter is created and attached for each known type, and the popup views must
     * already exist.
     */
    public void bindQuestion(WrongPracticeQuestionData data) {
        questionData = data;
        if (questionData.getQuestionType() != null){
            questionType = questionData.getQuestionType().intValue();
            //单选题
            if (questionData.getQuestionType().intValue() == 1) {
                tv_type.setText("【单选题】");
                optionAdapter = new AnswerItemAdapter(R.layout.item_answercard_select, optionList);
                optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        onChoiceClick(adapter, view, i);
                    }
                });
                rv_chose.setAdapter(optionAdapter);

                if (questionData.getTrueAnswer() != null){
                    trueAnswer = questionData.getTrueAnswer();

                    TextView tv_chooseRight = popupView.findViewById(R.id.tv_chooseRight);
                    tv_chooseRight.setText(trueAnswer);

                }

                // Maps the stored answer to a row index through the letters A–F. A value outside
                // that list, such as "G" or "AB", leaves selectedIndex as it was.
                if (questionData.getStudentAnswer() != null){
                    List<String> choose = new ArrayList<>();
                    choose.add("A");
                    choose.add("B");
                    choose.add("C");
                    choose.add("D");
                    choose.add("E");
                    choose.add("F");

                    for (int i = 0;i < choose.size();i++) {
                        if(choose.get(i).equals(questionData.getStudentAnswer())){
                            selectedIndex = i;
                        }
                    }

                    char selected;

                    if (selectedIndex >= 0) {

                        selected = (char) (selectedIndex + 65);

                        TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                        tv_choose.setText(String.valueOf(selected));
                        //判断正误
                        if (String.valueOf(selected).equals(trueAnswer)) {
                            //正确
                            tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorRight));
                        } else {
                            //错误
                            tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorError));
                        }
                    } else {
                        TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                        tv_choose.setText(" ");
                    }

                }

                // Options are a JSON array of objects. Only the first key of each object is read:
                // the key becomes the row label and its value the option text. For example,
                // {"A":"wheat"} gives a row labelled A. On a JSONException the rows parsed so far
                // are kept and the rest are dropped.
                if (questionData.getOptions() != null){
                    try {
                        JSONArray jsonArray = new JSONArray(questionData.getOptions());

                        // Clearing first stops a second bindQuestion call from adding the options
                        // twice.
                        optionList.clear();

                        for (int n = 0; n < jsonArray.length(); n++){
                            JSONObject jsonObject = jsonArray.getJSONObject(n);
                            QuestionItem optionInfo = new QuestionItem();
                            Iterator keyIterable = jsonObject.keys();

                            String key = (String) keyIterable.next();//获取key
                            String value = jsonObject.getString(key);

                            optionInfo.setContent(key);
                            optionInfo.setExplain(value);
                            optionInfo.setType(1);

                            // Each row gets the user's whole stored answer, or an empty string
                            // when there is none.
                            if(questionData.getStudentAnswer() != null){
                                optionInfo.setUserAnswer(questionData.getStudentAnswer());
                            }else{
                                optionInfo.setUserAnswer("");
                            }

                            optionList.add(optionInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (questionData.getQuestionType().intValue() == 2){
                //多选题
                tv_type.setText("【多选题】");
                optionAdapter = new AnswerItemAdapter(R.layout.item_answercard_select2, optionList);
                optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        onChoiceClick(adapter, view, i);
                    }
                });
                rv_chose.setAdapter(optionAdapter);

                if (questionData.getTrueAnswer() != null){
                    trueMultiAnswer = questionData.getTrueAnswer();

                    TextView tv_chooseRight = popupView.findViewById(R.id.tv_chooseRight);
                    tv_chooseRight.setText(trueMultiAnswer);

                }

                // The multiple-choice answer is taken as stored. It counts as correct only if it
                // is in the same letter order as trueMultiAnswer.
                if(questionData.getStudentAnswer() != null){
                    selectedAnswers = questionData.getStudentAnswer();

                    if (selectedAnswers != null) {
                        TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                        tv_choose.setText(questionData.getStudentAnswer());
                        //判断正误
                        if (String.valueOf(questionData.getStudentAnswer()).equals(trueMultiAnswer)) {
                            //正确
                            tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorRight));
                        } else {
                            //错误
                            tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorError));
                        }
                    } else {
                        TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                        tv_choose.setText(" ");
                    }
                }

                if (questionData.getOptions() != null){
                    try {
                        JSONArray jsonArray = new JSONArray(questionData.getOptions());

                        optionList.clear();

                        for (int n = 0; n < jsonArray.length(); n++){
                            JSONObject jsonObject = jsonArray.getJSONObject(n);
                            QuestionItem optionInfo = new QuestionItem();
                            Iterator keyIterable = jsonObject.keys();

                            String key = (String) keyIterable.next();//获取key
                            String value = jsonObject.getString(key);

                            optionInfo.setContent(key);
                            optionInfo.setExplain(value);
                            optionInfo.setType(2);

                            if(questionData.getStudentAnswer() != null){
                                optionInfo.setUserAnswer(questionData.getStudentAnswer());
                            }else{
                                optionInfo.setUserAnswer("");
                            }

                            optionList.add(optionInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (questionData.getQuestionType().intValue() == 3) {
                //判断题
                tv_type.setText("【判断题】");
                optionAdapter = new AnswerItemAdapter(R.layout.item_answercard_select, optionList);
                optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        onChoiceClick(adapter, view, i);
                    }
                });
                rv_chose.setAdapter(optionAdapter);

                // Server values "1" and "2" become "A" and "B". Any other value leaves trueAnswer
                // unchanged, and so leaves it empty on a first bind.
                if (questionData.getTrueAnswer() != null){
                    if(questionData.getTrueAnswer().equals("1")){
                        trueAnswer = "A";
                    }else if(questionData.getTrueAnswer().equals("2")){
                        trueAnswer = "B";
                    }
                    TextView tv_chooseRight = popupView.findViewById(R.id.tv_chooseRight);
                    tv_chooseRight.setText(trueAnswer);
                }

                // The student answer "1" maps to index 0 and "2" to index 1, so it lines up with
                // rows A and B.
                if(questionData.getStudentAnswer() != null){

                    List<String> choose = new ArrayList<>();
                    choose.add("1");
                    choose.add("2");

                    for (int i = 0;i < choose.size();i++) {
                        if(choose.get(i).equals(questionData.getStudentAnswer())){
                            selectedIndex = i;
                        }
                    }

                    char selected;

                    if (selectedIndex >= 0) {

                        selected = (char) (selectedIndex + 65);

                        TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                        tv_choose.setText(String.valueOf(selected));
                        //判断正误
                        if (String.valueOf(selected).equals(trueAnswer)) {
                            //正确
                            tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorRight));
                        } else {
                            //错误
                            tv_choose.setTextColor(tv_choose.getContext().getResources().getColor(R.color.colorError));
                        }
                    } else {
                        TextView tv_choose = popupView.findViewById(R.id.tv_choose);
                        tv_choose.setText(" ");
                    }
                }

                // True/false rows are fixed rather than parsed. Row A is 正确 and row B is 错误, and
                // each carries the selected letter as the user answer.
                optionList.clear();
                QuestionItem optionInfo = new QuestionItem();
                optionInfo.setContent("A");
                optionInfo.setExplain("正确");
                optionInfo.setType(1);

                if (selectedIndex >= 0) {
                    optionInfo.setUserAnswer(String.valueOf((char) (selectedIndex + 65)));
                } else {
                    optionInfo.setUserAnswer("");
                }

                optionList.add(optionInfo);

                QuestionItem optionInfo2 = new QuestionItem();
                optionInfo2.setContent("B");
                optionInfo2.setExplain("错误");
                optionInfo2.setType(1);

                if (selectedIndex >= 0) {
                    optionInfo2.setUserAnswer(String.valueOf((char) (selectedIndex + 65)));
                } else {
                    optionInfo2.setUserAnswer("");
                }

                optionList.add(optionInfo2);
            }

            // The title is rendered as HTML. The lifecycle binding is passed to HtmlUtils together
            // with the TextView.
            if(questionData.getTitle() != null){
                HtmlUtils.setHtmlText(questionData.getTitle(), tv_title, bindToLifecycle());
            }

            // Skipped if the type was not 1, 2 or 3 and no earlier call set optionAdapter.
            if (optionAdapter != null) {
                optionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Implemented by the host activity. The last argument is 2 for correct, 1 for wrong and 0 for
     * unanswered. The answer is a letter string for choice questions and "1" or "2" for
     * true/false.
     */
    public interface AnswerListener {
        void onAnswer(Number uid, Number qid, String answer, Number type);
    }

}

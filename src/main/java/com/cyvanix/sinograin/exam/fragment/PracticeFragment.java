/*
 * Shows one practice question, lets the student pick options, and reports the chosen answer to the
 * hosting activity. initView reads the arguments, builds the popup that shows the analysis, and
 * then asks the presenter for the question and its analysis. showQuestion and setExplanation take
 * the loaded data and fill the row list and the popup. onOptionClick keeps the current choice in
 * selectedIndex (types 1 and 3) or in selectedAnswers (type 2). submitAnswer reads that choice
 * when the fragment pauses or the popup opens. The popup must be built before either setter runs,
 * because both look up views inside it.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.exam.presenter.PracticePresenter;
import com.cyvanix.sinograin.html2.HtmlUtils;
import com.cyvanix.sinograin.exam.model.PracticeQuestionData;
import com.tencent.qcloud.tim.uikit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PracticeFragment extends BaseStateFragment<PracticePresenter> {

    /**
     * Identifies the question, and is also sent in every answer report.
     */
    private int questionId;
    private int uid;
    TextView tv_type;
    TextView tv_nowNum;
    /**
     * Zero-based position of this question within the practice; it is shown one-based.
     */
    private int nowNum;
    TextView tv_totalNum;
    private int totalNum;

    TextView tv_title;
    RecyclerView rv_chose;
    Button btn_more;
    LinearLayout l_layout;

    PopupWindow popupWindow;
    private int practiceId;
    View popupView;

    private PracticeQuestionData question;
    /**
     * 1 is single choice, 2 multiple choice, 3 true/false; it stays 0 until showQuestion runs, and
     * while it is 0 submitAnswer reports nothing.
     */
    private int questionType;
    /**
     * Taken from the host activity again on every submit, so the activity must implement
     * AnswerCallback.
     */
    private AnswerCallback callback;
    /**
     * Correct letter for types 1 and 3; for type 3 the numeric true answer is turned into "A" or
     * "B" first.
     */
    private String trueAnswer = "";
    /**
     * Correct letters for type 2, compared as a whole string with selectedAnswers.
     */
    private String trueMultiAnswer = "";

    private String explanation = "";
    /**
     * Index of the chosen row, or -1 when none is chosen; the letter is 'A' plus this index, so
     * index 2 stands for "C".
     */
    private int selectedIndex = -1;

    /**
     * The same list object is handed to every AnswerAdapter and is refilled in place, so refills
     * must be followed by notifyDataSetChanged.
     */
    List<AnswerItem> options = new ArrayList<>();
    private AnswerAdapter choiceAdapter;

    /**
     * Concatenated letters of the chosen rows for type 2, kept sorted, for example "ACD".
     */
    private String selectedAnswers = "";

    /**
     * Builds the popup once; its view is the place where showQuestion writes the true answer and
     * the student answer, and where setExplanation writes the analysis.
     */
    private void initPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.popup_practice_answer, null);

        // Full width (-1 is MATCH_PARENT) and content height (-2 is WRAP_CONTENT).
        popupWindow = new PopupWindow(popupView, -1, -2);
        popupWindow.setAnimationStyle(R.style.exam_popup_window_anim);
        // With outside touch and focus enabled, a touch outside the popup dismisses it and
        // triggers the listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dim that btn_more applies when it shows the popup.
                setWindowAlpha(1f);
            }
        });

        Button btn_close = popupView.findViewById(R.id.btn_hide);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Requires initPopup to have run, since the analysis view is looked up inside popupView.
     */
    public void setExplanation(String explanation) {
        this.explanation = explanation;

        TextView tv_analysis = popupView.findViewById(R.id.answer_info);
        tv_analysis.setText(this.explanation);
    }

    @Override
    public void reload() {
        // Both requests are started together; nothing here orders their results, so each result
        // updates its own part of the screen.
        getP().loadPracticeQuestions(practiceId, questionId, uid);
        getP().loadQuestionAnalysis(questionId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reports the current choice whenever the fragment pauses, so a question the student
        // leaves is still recorded, with status 0 if nothing was picked.
        submitAnswer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //提交答案
    public void submitAnswer() {
        // Epoch milliseconds, sent both as the start timestamp string and as the usedTime number.
        long second = System.currentTimeMillis();
        // Answer status values sent here: 2 for a correct answer, 1 for a wrong one, 0 when
        // nothing is chosen.
        if (questionType == 1) {
            // Throws ClassCastException if the host activity does not implement AnswerCallback.
            callback = (AnswerCallback) getActivity();
            if (selectedIndex >= 0) {
                // Index 1 becomes "B"; the status is 2 only if that letter equals trueAnswer.
                if (trueAnswer.equals(String.valueOf((char) (selectedIndex + 65)))) {
                    callback.onAnswer(uid, practiceId, questionId, String.valueOf((char) (selectedIndex + 65)), 2, second + "", second, "");
                } else {
                    callback.onAnswer(uid, practiceId, questionId, String.valueOf((char) (selectedIndex + 65)), 1, second + "", second, "");
                }
            } else {
                // Nothing chosen: an empty answer with status 0.
                callback.onAnswer(uid, practiceId, questionId, "", 0, second + "", second, "");
            }
        } else if (questionType == 2) {
            callback = (AnswerCallback) getActivity();
            if (selectedAnswers != null && !selectedAnswers.isEmpty()) {
                // Whole-string comparison, so "AC" is correct against a true answer of "AC" but
                // "A" alone counts as wrong.
                if (trueMultiAnswer.equals(selectedAnswers)) {
                    callback.onAnswer(uid, practiceId, questionId, selectedAnswers, 2, second + "", second, "");
                } else {
                    callback.onAnswer(uid, practiceId, questionId, selectedAnswers, 1, second + "", second, "");
                }
            } else {
                callback.onAnswer(uid, practiceId, questionId,  "", 0, second + "", second, "");
            }
        } else if (questionType == 3) {
            // True/false uses the same index as single choice, with row A meaning correct and row
            // B meaning wrong.
            callback = (AnswerCallback) getActivity();
            if (selectedIndex >= 0) {
                if (trueAnswer.equals(String.valueOf((char) (selectedIndex + 65)))) {
                    // Compared as a letter but sent as index + 1, so row B (index 1) is reported
                    // as "2", the numeric form the question data uses.
                    callback.onAnswer(uid, practiceId, questionId, (selectedIndex + 1) + "", 2, second + "", second, "");
                } else {
                    callback.onAnswer(uid, practiceId, questionId, (selectedIndex + 1) + "", 1, second + "", second, "");
                }
            } else {
                callback.onAnswer(uid, practiceId, questionId, "", 0, second + "", second, "");
            }
        }
    }

    /**
     * nowNum is the zero-based position; every value is stored under a key that initView reads
     * back with exactly the same spelling, including "totalNUm".
     */
    public static PracticeFragment newInstance(int questionId, int practiceId, int uid, int nowNum, int totalNum) {
        Bundle args = new Bundle();
        PracticeFragment fragment = new PracticeFragment();
        args.putInt("questionId", questionId);
        args.putInt("practiceId", practiceId);
        args.putInt("uid", uid);
        args.putInt("nowNum", nowNum);
        args.putInt("totalNUm", totalNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public PracticePresenter newP() {
        return new PracticePresenter();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);


        // Arguments must come from newInstance; an int missing from the bundle reads as 0.
        Bundle bundle = getArguments();
        questionId = bundle.getInt("questionId");
        uid = bundle.getInt("uid");
        nowNum = bundle.getInt("nowNum");
        totalNum = bundle.getInt("totalNUm");
        practiceId = bundle.getInt("practiceId");

        // Turns the zero-based position into the number shown: nowNum 0 displays "1".
        tv_nowNum.setText((nowNum + 1) + "");
        tv_totalNum.setText(totalNum + "");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_chose.setLayoutManager(linearLayoutManager);

        // Must run before reload so that popupView exists when showQuestion and setExplanation use
        // it.
        initPopup();

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the popup at the bottom of l_layout and dims the window until it is
                // dismissed.
                popupWindow.showAtLocation(l_layout, Gravity.BOTTOM, 0, 0);
                setWindowAlpha(0.5f);

                // Each opening of the analysis popup also reports the current choice, so one
                // question can be reported more than once.
                submitAnswer();
            }
        });

        // Starts loading only after the views and the popup are ready.
        reload();
    }

    // The option at a position stands for the letter 'A' + position
    private void onOptionClick(BaseQuickAdapter _adapter, View view, int position) {
        // Single choice: one row at most is highlighted at any time.
        if (questionType == 1) {
            // Tapping the chosen row again clears it and sets selectedIndex back to -1.
            if (selectedIndex == position) {
                TextView tv_chose = view.findViewById(R.id.tv_chose);
                tv_chose.setBackground(tv_chose.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_white));
                tv_chose.setTextColor(tv_chose.getContext().getResources().getColor(R.color.textColor));
                selectedIndex = -1;
            } else {
                selectedIndex = position;
                // Clears every row first, so the row chosen before loses its highlight before the
                // new one is set.
                for (int i = 0; i < _adapter.getItemCount(); i++) {
                    // getViewByPosition gives null for rows that have no bound view, and those
                    // rows are skipped.
                    TextView tv = (TextView) choiceAdapter.getViewByPosition(rv_chose, i, R.id.tv_chose);
                    if (tv != null) {
                        tv.setBackground(tv.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_white));
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.textColor));
                    }
                }

                TextView tv_chose = view.findViewById(R.id.tv_chose);
                tv_chose.setBackground(tv_chose.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_green));
                tv_chose.setTextColor(tv_chose.getContext().getResources().getColor(R.color.white));
            }

            // Keeps the popup's "my answer" line in step: green when the letter equals trueAnswer,
            // red otherwise.
            if (selectedIndex >= 0) {
                char selectAnswer = (char) (selectedIndex + 65);
                TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                tv_yourAnswer.setText(String.valueOf(selectAnswer));
                if (String.valueOf(selectAnswer).equals(trueAnswer)) {
                    tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_green));
                } else {
                    tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_red));
                }
            } else {
                TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                // A single space blanks the line when the choice is cleared.
                tv_yourAnswer.setText(" ");
            }

        } else if (questionType == 2) {
            // Multiple choice: each row toggles its own letter independently of the others.
            char selectAnswer = (char) (position + 65);

            String tempAnswer = String.valueOf(selectAnswer);
            // A letter already present means this tap deselects the row.
            if (selectedAnswers.contains(tempAnswer)) {
                TextView tv_chose = view.findViewById(R.id.tv_chose);
                tv_chose.setBackground(tv_chose.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_white_2));
                tv_chose.setTextColor(tv_chose.getContext().getResources().getColor(R.color.textColor));
                // Removes the letter, so "ACD" becomes "AD" after tapping C.
                selectedAnswers = selectedAnswers.replaceAll(tempAnswer, "");
            } else {
                TextView tv_chose = view.findViewById(R.id.tv_chose);
                tv_chose.setBackground(tv_chose.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_green_multi));
                tv_chose.setTextColor(tv_chose.getContext().getResources().getColor(R.color.white));
                // Appends the letter and then sorts, so the string does not depend on tap order:
                // "AC" plus B gives "ACB", which sorts to "ABC".
                selectedAnswers = new StringBuffer(selectedAnswers).append(String.valueOf(selectAnswer)).toString();

                selectedAnswers.toUpperCase();
                char[] item = selectedAnswers.toCharArray();
                Arrays.sort(item);
                selectedAnswers = String.copyValueOf(item);
            }

            if (selectedAnswers != null) {
                TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                tv_yourAnswer.setText(selectedAnswers);
                // Turns green only when the whole sorted string equals trueMultiAnswer.
                if (selectedAnswers.equals(trueMultiAnswer)) {
                    tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_green));
                } else {
                    tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_red));
                }
            } else {
                TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                tv_yourAnswer.setText(" ");
            }
        } else if (questionType == 3) {
            // True/false behaves like single choice over its two fixed rows A and B.
            if (selectedIndex == position) {
                TextView tv_chose = view.findViewById(R.id.tv_chose);
                tv_chose.setBackground(tv_chose.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_white));
                tv_chose.setTextColor(tv_chose.getContext().getResources().getColor(R.color.textColor));
                selectedIndex = -1;
            } else {
                selectedIndex = position;
                for (int i = 0; i < _adapter.getItemCount(); i++) {
                    TextView tv = (TextView) choiceAdapter.getViewByPosition(rv_chose, i, R.id.tv_chose);
                    if (tv != null) {
                        tv.setBackground(tv.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_white));
                        tv.setTextColor(tv.getContext().getResources().getColor(R.color.textColor));
                    }
                }

                TextView tv_chose = view.findViewById(R.id.tv_chose);
                tv_chose.setBackground(tv_chose.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_green));
                tv_chose.setTextColor(tv_chose.getContext().getResources().getColor(R.color.white));
            }

            if (selectedIndex >= 0) {
                char selectAnswer = (char) (selectedIndex + 65);

                TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                tv_yourAnswer.setText(String.valueOf(selectAnswer));
                // trueAnswer was already turned into "A" or "B" from the numeric form, so it
                // compares directly with the row letter.
                if (String.valueOf(selectAnswer).equals(trueAnswer)) {
                    tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_green));
                } else {
                    tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_red));
                }
            } else {
                TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                tv_yourAnswer.setText(" ");
            }
        }

    }


    /**
     * Changes the alpha of the whole activity window: 0.5 dims it behind the popup and 1 restores
     * it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }


    /**
     * Implemented by the host activity. answerStatus is 2, 1 or 0 as set in submitAnswer,
     * startTimestamp and usedTime carry the same millisecond value, and sortStr is always sent
     * empty here.
     */
    public interface AnswerCallback {
        void onAnswer(Number studentId, Number todayTrainId, Number bankQuestionId, String studentAnswer, Number answerStatus, String startTimestamp, Number usedTime, String sortStr);
    }

    /**
     * With a null question type nothing is shown; otherwise the type picks the label, the layout,
     * the true-answer form and how the rows are built.
     */
    public void showQuestion(PracticeQuestionData question) {
        this.question = question;

        if (this.question.getQuestionType() != null) {
            questionType = this.question.getQuestionType().intValue();

            if (this.question.getQuestionType().intValue() == 1) {
                tv_type.setText("【单选题】");
                // The adapter is attached before options is filled; the notify at the end of this
                // method makes the rows show the filled list.
                choiceAdapter = new AnswerAdapter(R.layout.options_item, options);
                choiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter _adapter, View view, int position) {
                        onOptionClick(_adapter, view, position);
                    }
                });
                rv_chose.setAdapter(choiceAdapter);

                // Shown in the popup as given, with no conversion.
                if (this.question.getTrueAnswer() != null) {
                    trueAnswer = this.question.getTrueAnswer();

                    TextView tv_trueAnswer = popupView.findViewById(R.id.answer_true);
                    tv_trueAnswer.setText(trueAnswer);
                }

                // Restores an earlier answer into selectedIndex; only a single letter from A to F
                // matches, and any other value leaves selectedIndex unchanged.
                if (this.question.getStudentAnswer() != null) {
                    List<String> list = new ArrayList<>();
                    list.add("A");
                    list.add("B");
                    list.add("C");
                    list.add("D");
                    list.add("E");
                    list.add("F");
                    // At most one entry can equal the answer, so the loop sets selectedIndex at
                    // most once.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(this.question.getStudentAnswer())) {
                            selectedIndex = i;
                        }
                    }

                    if (selectedIndex >= 0) {


                        char selectAnswer = (char) (selectedIndex + 65);
                        TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                        tv_yourAnswer.setText(String.valueOf(selectAnswer));
                        if (String.valueOf(selectAnswer).equals(trueAnswer)) {
                            tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_green));
                        } else {
                            tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_red));
                        }
                    } else {
                        TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                        tv_yourAnswer.setText(" ");
                    }


                }


                if (this.question.getOptions() != null) {

                    try {
                        // Options arrive as a JSON array of one-key objects, for example
                        // [{"A":"first body"}]. If the array cannot be parsed, clear is never
                        // reached and the previous rows stay.
                        JSONArray jsonArray = new JSONArray(this.question.getOptions());
                        options.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            AnswerItem option = new AnswerItem();

                            // The first key of each object becomes the row letter and its value
                            // becomes the body text.
                            String tempKey = jsonObject.keys().next();
                            option.setText(tempKey);
                            option.setSubText(jsonObject.getString(tempKey));
                            option.setType(1);

                            // Every row carries the whole student answer; null is replaced by an
                            // empty string so that the adapter's null check passes.
                            if (this.question.getStudentAnswer() != null) {
                                option.setStudentAnswer(this.question.getStudentAnswer());
                            } else {
                                option.setStudentAnswer("");
                            }

                            options.add(option);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (this.question.getQuestionType().intValue() == 2) {
                // Multiple choice uses its own row layout and keeps trueMultiAnswer instead of
                // trueAnswer.
                tv_type.setText("【多选题】");

                choiceAdapter = new AnswerAdapter(R.layout.options_multi_item, options);
                choiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter _adapter, View view, int position) {
                        onOptionClick(_adapter, view, position);
                    }
                });
                rv_chose.setAdapter(choiceAdapter);


                if (this.question.getTrueAnswer() != null) {
                    // Kept as a letter string and compared whole with selectedAnswers, so it must
                    // use the same sorted, unseparated form to be counted correct.
                    trueMultiAnswer = this.question.getTrueAnswer();

                    TextView tv_trueAnswer = popupView.findViewById(R.id.answer_true);
                    tv_trueAnswer.setText(trueMultiAnswer);

                }

                if (this.question.getStudentAnswer() != null) {
                    // The stored answer becomes the starting selection, so later taps toggle
                    // letters from it; "AC" followed by a tap on D gives "ACD".
                    selectedAnswers = this.question.getStudentAnswer();

                    if (selectedAnswers != null) {
                        TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                        tv_yourAnswer.setText(this.question.getStudentAnswer());
                        if (String.valueOf(this.question.getStudentAnswer()).equals(trueMultiAnswer)) {
                            tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_green));
                        } else {
                            tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_red));
                        }
                    } else {
                        TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                        tv_yourAnswer.setText(" ");
                    }

                }


                if (this.question.getOptions() != null) {

                    try {
                        JSONArray jsonArray = new JSONArray(this.question.getOptions());
                        // Rows are rebuilt from the JSON as for single choice, but typed 2 so the
                        // adapter matches letters by containment.
                        options.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            AnswerItem option = new AnswerItem();

                            String tempKey = jsonObject.keys().next();
                            option.setText(tempKey);
                            option.setSubText(jsonObject.getString(tempKey));
                            option.setType(2);

                            if (this.question.getStudentAnswer() != null) {
                                option.setStudentAnswer(this.question.getStudentAnswer());
                            } else {
                                option.setStudentAnswer("");
                            }

                            options.add(option);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (this.question.getQuestionType().intValue() == 3) {
                // True/false ignores the options field and builds two fixed rows.
                tv_type.setText("【判断题】");

                choiceAdapter = new AnswerAdapter(R.layout.options_item, options);
                choiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter _adapter, View view, int position) {
                        onOptionClick(_adapter, view, position);
                    }
                });
                rv_chose.setAdapter(choiceAdapter);

                if (this.question.getTrueAnswer() != null) {
                    // Converts the numeric answer to a row letter: "1" gives "A" and "2" gives
                    // "B"; any other value keeps the earlier trueAnswer.
                    if (this.question.getTrueAnswer().equals("1")) {
                        trueAnswer = "A";
                    } else if (this.question.getTrueAnswer().equals("2")) {
                        trueAnswer = "B";
                    }
                    TextView tv_trueAnswer = popupView.findViewById(R.id.answer_true);
                    tv_trueAnswer.setText(trueAnswer);
                }
                if (this.question.getStudentAnswer() != null) {
                    // A stored "1" or "2" becomes index 0 or 1, the inverse of the index + 1 that
                    // submitAnswer sends.
                    List<String> list = new ArrayList<>();
                    list.add("1");
                    list.add("2");
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(this.question.getStudentAnswer())) {
                            selectedIndex = i;
                        }
                    }

                    if (selectedIndex >= 0) {

                        char selectAnswer = (char) (selectedIndex + 65);
                        TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                        tv_yourAnswer.setText(String.valueOf(selectAnswer));
                        if (String.valueOf(selectAnswer).equals(trueAnswer)) {
                            tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_green));
                        } else {
                            tv_yourAnswer.setTextColor(tv_yourAnswer.getContext().getResources().getColor(R.color.color_red));
                        }
                    } else {
                        TextView tv_yourAnswer = popupView.findViewById(R.id.answer_my);
                        tv_yourAnswer.setText(" ");
                    }

                }


                // The rows are typed 1 so that the adapter compares each row letter exactly with
                // the student's letter.
                options.clear();
                AnswerItem option = new AnswerItem();
                option.setText("A");
                option.setSubText("正确");
                option.setType(1);
                if (selectedIndex >= 0) {
                    // The row letter for the restored choice: index 1 gives "B", which highlights
                    // row B.
                    option.setStudentAnswer(String.valueOf((char) (selectedIndex + 65)));
                } else {
                    option.setStudentAnswer("");
                }
                options.add(option);

                option = new AnswerItem();
                option.setText("B");
                option.setSubText("错误");
                option.setType(1);
                if (selectedIndex >= 0) {
                    option.setStudentAnswer(String.valueOf((char) (selectedIndex + 65)));
                } else {
                    option.setStudentAnswer("");
                }
                options.add(option);
            }

            // Renders the title through HtmlUtils and passes it the fragment's lifecycle binding.
            if (this.question.getTitle() != null) {
                HtmlUtils.setHtmlText(this.question.getTitle(), tv_title, bindToLifecycle());
            }

            // choiceAdapter stays null only when no call so far had a type of 1, 2 or 3.
            if (choiceAdapter != null) {
                choiceAdapter.notifyDataSetChanged();
            }
        }
    }
}

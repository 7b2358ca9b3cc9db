/*
 * Binds each answer row of a practice question and styles it to show the student's choice against
 * the correct answer. Type 1 rows compare a single letter by exact equality. Type 2 rows treat the
 * student and true answers as strings of several letters, and a row counts when its letter is
 * contained in them. The option letter goes into tv_chose and its body into tv_choseinfo, both
 * parsed as HTML. A row whose type is neither 1 nor 2 is left as inflated.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.util.ResUtils;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

class AnswerAdapter extends BaseQuickAdapter<AnswerItem, BaseViewHolder> {


    public AnswerAdapter(int layoutResId, List<AnswerItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerItem item) {
        // Type 1 rows hold one letter each, and the student and true answers are each a single
        // letter compared by equality.
        if (item.getType() == 1) {
            if (item.getText() != null) {
                // Runs on every bind of a row that has text, before any highlight below is applied
                // to the same view.
                ResUtils.restoreInflatedStyle(helper.getView(R.id.tv_chose));
                // The overload with a mode flag exists only from API 24 (N), so older releases
                // fall back to the one-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getText()));
                }

                if (item.getStudentAnswer() != null) {
                    // Exact match: a student answer of "B" highlights only the B row and leaves A,
                    // C and D plain.
                    if (item.getText().equals(item.getStudentAnswer())) {
                        TextView tv_text = helper.getView(R.id.tv_chose);
                        tv_text.setBackground(tv_text.getContext().getResources().getDrawable(R.drawable.shape_option_chosen));
                        tv_text.setTextColor(tv_text.getContext().getResources().getColor(R.color.white));
                    }
                }

                // Checked after the student answer, so a row that is both chosen and correct ends
                // with the green style, which replaces the chosen style.
                if (item.getTrueAnswer() != null) {
                    if (item.getText().equals(item.getTrueAnswer())) {
                        TextView tv_text = helper.getView(R.id.tv_chose);
                        tv_text.setBackground(tv_text.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_green));
                        tv_text.setTextColor(tv_text.getContext().getResources().getColor(R.color.white));
                    }
                }
            }

            // The option body is bound on its own; a null subText leaves tv_choseinfo as it was.
            if (item.getSubText() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_choseinfo,  Html.fromHtml(item.getSubText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo,  Html.fromHtml(item.getSubText()));
                }
            }

        } else if (item.getType() == 2) {
            // Type 2 rows use the multi-select drawables and match by containment rather than
            // equality.
            if (item.getText() != null) {
                ResUtils.restoreInflatedStyle(helper.getView(R.id.tv_chose));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose, Html.fromHtml(item.getText()));
                }

                if (item.getStudentAnswer() != null) {
                    // Containment lets one answer string mark several rows: a student answer of
                    // "AC" highlights the A and C rows but not B.
                    if (item.getStudentAnswer().contains(item.getText())) {
                        TextView tv_text = helper.getView(R.id.tv_chose);
                        tv_text.setBackground(tv_text.getContext().getResources().getDrawable(R.drawable.shape_option_chosen_multi));
                        tv_text.setTextColor(tv_text.getContext().getResources().getColor(R.color.white));
                        // Chosen and also in the true answer: the green multi style set here
                        // replaces the chosen multi style set just above.
                        if (item.getTrueAnswer() != null) {
                            if (item.getTrueAnswer().contains(item.getText())) {
                                TextView textView = helper.getView(R.id.tv_chose);
                                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_green_multi));
                                textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
                            }
                        }
                    } else {
                        // 没选

                        if (item.getTrueAnswer() != null) {
                            // The option was not chosen (the comment above) but is in the true
                            // answer, so it gets the missed style; a true answer of "ABD" with a
                            // student answer of "AB" marks only D.
                            if (item.getTrueAnswer().contains(item.getText())) {
                                TextView textView = helper.getView(R.id.tv_chose);
                                textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.shape_option_missed));
                                textView.setTextColor(textView.getContext().getResources().getColor(R.color.missed_answer_text));
                            }
                        }
                    }

                } else {

                    // With no student answer at all, every letter that appears in the true answer
                    // is shown as missed.
                    if (item.getTrueAnswer() != null) {
                        if (item.getTrueAnswer().contains(item.getText())) {
                            TextView textView = helper.getView(R.id.tv_chose);
                            textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.shape_option_missed));
                            textView.setTextColor(textView.getContext().getResources().getColor(R.color.missed_answer_text));
                        }
                    }
                }


            }

            // The body text is bound the same way as for single-choice rows.
            if (item.getSubText() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_choseinfo,  Html.fromHtml(item.getSubText(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo,  Html.fromHtml(item.getSubText()));
                }
            }
        }
    }
}

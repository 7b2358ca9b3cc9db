/*
 * Binds each QuestionItem to a list row: content and explain are parsed as HTML into two text
 * views, and the content view turns green with white text when the user's answer matches it. Type
 * 1 matches only on string equality, while type 2 matches when the user answer contains the
 * content, so one stored selection like "AC" marks both the "A" and "C" rows. For any other type
 * convert writes nothing, so the row keeps whatever its reused view last showed.
 */
package com.cyvanix.sinograin.exam.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.util.ResUtils;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

class AnswerItemAdapter extends BaseQuickAdapter<QuestionItem, BaseViewHolder> {

    public AnswerItemAdapter(int layoutResId, List<QuestionItem> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, QuestionItem item) {
        if (item.getType() == 1) {
            // Runs before the match check because this method only ever sets the green highlight
            // and never clears it; without a reset first, a reused row that matched earlier would
            // keep its colours.
            ResUtils.restoreInflatedStyle(helper.getView(R.id.note_text_content));
            if (item.getContent() != null) {
                // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24
                // (N), so older devices fall back to the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.note_text_content, Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.note_text_content, Html.fromHtml(item.getContent()));
                }

                // Exact equality: content "B" with user answer "B" is marked, but with "BC" it is
                // not; a null answer skips marking, and null content skips this whole block.
                if (item.getUserAnswer() != null && item.getContent().equals(item.getUserAnswer())) {
                    TextView content = helper.getView(R.id.note_text_content);
                    content.setBackground(content.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_green));
                    content.setTextColor(content.getContext().getResources().getColor(R.color.white));
                }
            }

            if (item.getExplain() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.note_text_explain, Html.fromHtml(item.getExplain(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.note_text_explain, Html.fromHtml(item.getExplain()));
                }

            }
        } else if (item.getType() == 2) {
            ResUtils.restoreInflatedStyle(helper.getView(R.id.note_text_content));
            if (item.getContent() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.note_text_content, Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.note_text_content, Html.fromHtml(item.getContent()));
                }

                // Substring test, so a user answer of "AC" marks content "A" and "C" but not "B";
                // it uses the multi-choice drawable instead of the single-choice one.
                if (item.getUserAnswer() != null && item.getUserAnswer().contains(item.getContent())) {
                    TextView content = helper.getView(R.id.note_text_content);
                    content.setBackground(content.getContext().getResources().getDrawable(R.drawable.shape_bottom_color_green_multi));
                    content.setTextColor(content.getContext().getResources().getColor(R.color.white));
                }
            }

            if (item.getExplain() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.note_text_explain, Html.fromHtml(item.getExplain(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.note_text_explain, Html.fromHtml(item.getExplain()));
                }

            }
        }
    }
}

/*
 * A feedback form with a 200-character limit and a live counter. When the activity was started
 * with a "courseId" extra, submit sends course feedback for that id; otherwise it sends a general
 * opinion together with the stored login token. Empty input only shows a toast. clearAndFinish
 * empties the field and closes the screen 300 ms later.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.presenter.OpinionPresenter;
import com.cyvanix.sinograin.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class OpinionActivity extends BaseActivity<OpinionPresenter> {


    EditText inputEdit;
    TextView countText;
    QMUIRoundButton submitButton;
    private int maxLength;
    private int courseId;
    private boolean hasCourse;

    @Override
    public void getNetData() {
    }

    @Override
    public void initData(Bundle bundle) {
        topBar.setVisibility(View.VISIBLE);
        inputEdit = findViewById(R.id.input_edit);
        // -1 is only the default read when the extra is absent; the mode is decided by hasCourse,
        // not by this value.
        courseId = getIntent().getIntExtra("courseId", -1);
        // Mode depends on whether the extra exists, so a caller passing -1 through start still
        // gets course-feedback mode.
        hasCourse = getIntent().hasExtra("courseId");

        topBar.setTitle("意见反馈");
        countText = findViewById(R.id.content_count_txt);
        maxLength = 200;
        countText.setText("0" + "/" + maxLength);
        inputEdit.setHint(hasCourse ? "请输入反馈内容" : "欢迎您对本应用提出宝贵意见,我们将持续改进优化~");

        inputEdit.addTextChangedListener(new TextWatcher() {
            // Latest text seen by onTextChanged; afterTextChanged compares its length against the
            // limit.
            private CharSequence wordNum;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int wordNumInt = s.length();
                // The counter is clamped to the limit, so a paste that briefly overshoots shows
                // 200/200 before it is trimmed.
                countText.setText((s.length() > maxLength ? maxLength : wordNumInt) + "/" + maxLength);

                selectionEnd = inputEdit.getSelectionEnd();
                if (wordNum.length() > maxLength) {
                    int overflow = s.length() - maxLength;
                    // overflow is how many characters are past the limit. They are cut from just
                    // before the cursor, which removes the newly typed or pasted text. If the
                    // cursor sits closer to the start than overflow, they are cut from the end
                    // instead. Example: limit 200, length 205, cursor 150 gives overflow 5 and
                    // deletes 145..150.
                    int end = selectionEnd >= overflow ? selectionEnd : s.length();
                    // The delete fires this watcher again. The length is now 200, so no further
                    // trimming happens.
                    s.delete(end - overflow, end);
                }
            }
        });

        submitButton = findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero length is rejected; whitespace-only input is submitted.
                if (inputEdit.getText().toString().length() > 0) {
                    if (hasCourse) {
                        getP().submitCourseFeedback(courseId, inputEdit.getText().toString());
                    } else {
                        getP().submitOpinion(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null), inputEdit.getText().toString());
                    }
                } else {
                    ToastUtils.showToast("反馈内容不能为空哦！");
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    public OpinionPresenter newP() {
        return new OpinionPresenter();
    }

    public void clearAndFinish() {
        // Clearing the text runs the watcher, which resets the counter to 0/200 before the delayed
        // finish.
        inputEdit.setText("");
        getLifeHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    /**
     * Always puts the courseId extra, so activities opened here are always in course-feedback
     * mode.
     */
    public static void start(Context context, int courseId){
        Intent intent = new Intent(context,OpinionActivity.class);
        intent.putExtra("courseId",courseId);
        context.startActivity(intent);
    }
}

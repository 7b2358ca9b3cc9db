/*
 * Second step of password recovery, where the user enters a six-digit verification code for the
 * phone number passed in the intent. Each keystroke in the input field is moved into codeList and
 * shown across six digit boxes, with a green underline marking the next slot. When the list
 * reaches six entries, the joined code is sent to the presenter's checkTel at once. A Handler
 * counts down from 180 seconds, and only after it reaches zero does the resend button request a
 * new code. onCheckResult either moves on to the new-password screen or clears the entry.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.presenter.ForgetCodePresenter;

import java.util.ArrayList;
import java.util.List;

public class ForgetCodeActivity extends BaseActivity<ForgetCodePresenter> {


    TextView phoneView;
    TextView getCodeButton;
    TextView countdownView;

    private TextView digitView1, digitView2, digitView3, digitView4, digitView5, digitView6;
    private View digitLine1, digitLine2, digitLine3, digitLine4, digitLine5, digitLine6;

    /**
     * One entry per accepted input, capped at six by afterTextChanged; getCode joins the entries
     * in order.
     */
    private List<String> codeList = new ArrayList<>();
    private EditText codeInput;

    /**
     * 1 once the countdown has reached zero and 0 while it runs; it gates the resend tap.
     */
    int countdownFinished;
    /**
     * Seconds left, shown in parentheses and decremented once per handler tick.
     */
    int countdownSeconds;
    String phoneNumber;

    /**
     * Each message shows the current value and schedules the next one a second later, so the chain
     * keeps itself going. 180 is shown first, then 179, down to 1, and the tick after that clears
     * the label and sets the finished flag instead of rescheduling.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countdownSeconds == 0) {
                countdownView.setText("");
                countdownFinished = 1;
            } else {
                countdownView.setText("(" + countdownSeconds + ")");
                countdownSeconds  = countdownSeconds - 1;
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_code;
    }

    @Override
    public void getNetData() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both are set before the first tick is scheduled at the end of initData, so the resend
        // button starts locked.
        countdownFinished = 0;
        countdownSeconds = 180;

        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("找回密码");

        phoneView = findViewById(R.id.phonenumber);
        getCodeButton = findViewById(R.id.tv_again);
        countdownView = findViewById(R.id.tv_return);

        digitView1 = findViewById(R.id.tv_code1);
        digitView2 = findViewById(R.id.tv_code2);
        digitView3 = findViewById(R.id.tv_code3);
        digitView4 = findViewById(R.id.tv_code4);
        digitView5 = findViewById(R.id.tv_code5);
        digitView6 = findViewById(R.id.tv_code6);
        codeInput = findViewById(R.id.et_code);

        digitLine1 = findViewById(R.id.v1);
        digitLine2 = findViewById(R.id.v2);
        digitLine3 = findViewById(R.id.v3);
        digitLine4 = findViewById(R.id.v4);
        digitLine5 = findViewById(R.id.v5);
        digitLine6 = findViewById(R.id.v6);

        setupInputListeners();

        // A tap while the countdown runs does nothing. After it has finished, a tap resends the
        // code, clears the flag so further taps are ignored, and starts a fresh 180-second
        // countdown.
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countdownFinished == 1) {
                    getP().sendVerifyCode(phoneNumber);
                    countdownFinished = 0;
                    countdownSeconds = 180;
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });

        // The number comes from ForgetPasswordActivity's "phoneNumber" extra; it is read before
        // any tap can reach the listener above.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        phoneView.setText(phoneNumber);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }


    @Override
    public ForgetCodePresenter newP() {
        return new ForgetCodePresenter();
    }

    /**
     * Called from every refresh, and sends the joined code for checking only when exactly six
     * entries are present.
     */
    private void submitIfComplete() {
        if (codeList.size() == 6) {
            getP().checkTel(phoneNumber, getCode());
        }
    }

    private void setupInputListeners() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change is emptied straight away, so the field holds only the newest input.
                // The empty change this causes re-enters the watcher and is skipped by the length
                // check. Input arriving when six entries already exist is dropped.
                if (s != null && s.length() > 0) {
                    codeInput.setText("");
                    if (codeList.size() < 6) {
                        codeList.add(s.toString());
                        refreshDigits();
                    }
                }
            }
        });


        // Because the field is kept empty, a delete key has nothing to erase there, so KEYCODE_DEL
        // on ACTION_DOWN removes the last stored digit instead. Returning true consumes only that
        // case; other keys, the key-up and a delete on an empty list fall through to default
        // handling.
        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && codeList.size() > 0) {
                        codeList.remove(codeList.size() - 1);
                        refreshDigits();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Resets all six underlines to gray, then highlights the slot for the next digit. With two
     * digits entered, the third line turns green; at five or six digits the sixth line stays green
     * because there is no seventh.
     */
    private void updateDigitLines() {
        int grayColor = Color.parseColor("#e0e0e0");
        int greenColor = Color.parseColor("#0BB34A");

        digitLine1.setBackgroundColor(grayColor);
        digitLine2.setBackgroundColor(grayColor);
        digitLine3.setBackgroundColor(grayColor);
        digitLine4.setBackgroundColor(grayColor);
        digitLine5.setBackgroundColor(grayColor);
        digitLine6.setBackgroundColor(grayColor);

        if (codeList.size() == 0) {
            digitLine1.setBackgroundColor(greenColor);
        }
        if (codeList.size() == 1) {
            digitLine2.setBackgroundColor(greenColor);
        }
        if (codeList.size() == 2) {
            digitLine3.setBackgroundColor(greenColor);
        }
        if (codeList.size() == 3) {
            digitLine4.setBackgroundColor(greenColor);
        }
        if (codeList.size() == 4) {
            digitLine5.setBackgroundColor(greenColor);
        }
        if (codeList.size() >= 5) {
            digitLine6.setBackgroundColor(greenColor);
        }
    }

    /**
     * Fills each box from codeList, or blanks it when that position is empty, so a deletion clears
     * the box it vacated. It then updates the underlines and may submit.
     */
    private void refreshDigits() {
        String str1 = codeList.size() >= 1 ? codeList.get(0) : "";
        String str2 = codeList.size() >= 2 ? codeList.get(1) : "";
        String str3 = codeList.size() >= 3 ? codeList.get(2) : "";
        String str4 = codeList.size() >= 4 ? codeList.get(3) : "";
        String str5 = codeList.size() >= 5 ? codeList.get(4) : "";
        String str6 = codeList.size() >= 6 ? codeList.get(5) : "";

        digitView1.setText(str1);
        digitView2.setText(str2);
        digitView3.setText(str3);
        digitView4.setText(str4);
        digitView5.setText(str5);
        digitView6.setText(str6);

        updateDigitLines();
        submitIfComplete();

    }

    /**
     * Concatenates the entries in entry order; for example, "1","2","3","4","5","6" gives
     * "123456".
     */
    public String getCode() {
        StringBuilder code = new StringBuilder();
        for (String c : codeList) {
            code.append(c);
        }
        return code.toString();
    }


    /**
     * For 1, codeCheck is passed to ForgetNewPasswordActivity and this screen finishes, so going
     * back skips it. For 2, the field and list are cleared and redrawn, blanking all boxes and
     * putting the highlight back on the first line. Any other value leaves the screen unchanged.
     */
    public void onCheckResult(int res, String codeCheck) {
        if (1 == res) {
            Intent intent = new Intent(this, ForgetNewPasswordActivity.class);
            intent.putExtra("codeCheck", codeCheck);
            startActivity(intent);
            finish();
        } else if (2 == res) {
            codeInput.setText("");
            codeList.clear();
            refreshDigits();

        }
    }

}

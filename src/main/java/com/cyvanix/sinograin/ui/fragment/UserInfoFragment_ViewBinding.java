/*
 * Connects the inflated layout to UserInfoFragment: each required view is found by id and stored
 * in the fragment's field, and taps on several views are sent to the fragment's skip and select
 * methods. Every lookup is required, so a layout missing one of these ids fails here, and the
 * quoted text names the field or method in the error. Click handlers use ButterKnife's debouncing
 * listener, which drops taps that come before the previous one is handled. bindClickListeners and
 * initData read these fields, so this constructor must run on the same fragment first.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvanix.sinograin.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * target receives the fields and handlers; source is the root view under which the ids are
     * searched.
     */
    public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
        target.tv_userPasition = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_userPasition, "field 'tv_userPasition'", TextView.class);
        target.tv_userNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_userNumber, "field 'tv_userNumber'", TextView.class);
        // The avatar is found once as a plain view, so the same instance is cast into iv_myPhoto
        // and given the selectHeader handler.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_myPhoto, "field 'iv_myPhoto' and method 'selectHeader'");
        target.iv_myPhoto = butterknife.internal.Utils.castView(view, R.id.iv_myPhoto, "field 'iv_myPhoto'", QMUIRadiusImageView.class);
        // Debounced, so a burst of quick taps leads to one selectHeader call rather than several.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectHeader(v);
            }
        });
        // Views stored only as View get their click handlers from the fragment's
        // bindClickListeners, not from this binding.
        target.line_my_class = butterknife.internal.Utils.findRequiredView(source, R.id.line_my_class, "field 'line_my_class'");
        // Both badges are typed as UnreadCountTextView so the fragment can set their unread text
        // size and visibility.
        target.mine_message_unread_num_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mine_message_unread_num_tv, "field 'mine_message_unread_num_tv'", UnreadCountTextView.class);
        target.mine_cache_num_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mine_cache_num_tv, "field 'mine_cache_num_tv'", UnreadCountTextView.class);
        target.line_mine_authentication = butterknife.internal.Utils.findRequiredView(source, R.id.line_mine_authentication, "field 'line_mine_authentication'");
        target.l_get_book = butterknife.internal.Utils.findRequiredView(source, R.id.l_get_book, "field 'l_get_book'");
        target.tv_studyRecord = butterknife.internal.Utils.findRequiredView(source, R.id.tv_studyRecord, "field 'tv_studyRecord'");
        target.line_mine_cache = butterknife.internal.Utils.findRequiredView(source, R.id.line_mine_cache, "field 'line_mine_cache'");
        target.tv_myCollect = butterknife.internal.Utils.findRequiredView(source, R.id.tv_myCollect, "field 'tv_myCollect'");
        target.btn_myError = butterknife.internal.Utils.findRequiredView(source, R.id.btn_myError, "field 'btn_myError'");
        target.tv_today_learn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_today_learn, "field 'tv_today_learn'", TextView.class);
        target.tv_total_learning = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_total_learning, "field 'tv_total_learning'", TextView.class);
        target.tv_continuous_learn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_continuous_learn, "field 'tv_continuous_learn'", TextView.class);
        // setupRefresh and showStudentInfo both use this field, so it must be bound before either
        // runs.
        target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_studyScore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_studyScore, "field 'tv_studyScore'", TextView.class);
        target.tv_studyScore_image = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_studyScore_image, "field 'tv_studyScore_image'", TextView.class);
        // Typed as LinearLayout to match its field; its click listener is set in the fragment.
        target.l_study_score = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.l_study_score, "field 'l_study_score'", LinearLayout.class);
        target.mine_web_click_cl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mine_web_click_cl, "field 'mine_web_click_cl'", ConstraintLayout.class);
        target.mine_web_rv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mine_web_rv, "field 'mine_web_rv'", RecyclerView.class);
        // From here on, views are looked up only to attach handlers and are not kept in fields.
        // This handler and the next four lead only to a not-yet-available toast in the fragment.
        butterknife.internal.Utils.findRequiredView(source, R.id.line_mine_integral, "method 'skipMineIntegral'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipMineIntegral();
            }
        });
        butterknife.internal.Utils.findRequiredView(source, R.id.line_mine_integral_store, "method 'skipIntegralStore'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipIntegralStore();
            }
        });
        butterknife.internal.Utils.findRequiredView(source, R.id.line_mine_order, "method 'skipOrder'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipOrder();
            }
        });
        butterknife.internal.Utils.findRequiredView(source, R.id.line_mine_deliveryAddress, "method 'skipDelivery'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipDelivery();
            }
        });
        butterknife.internal.Utils.findRequiredView(source, R.id.tv_study_tip, "method 'skipStudyTip'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipStudyTip();
            }
        });
        // Message and suggestion taps open their screens with plain startActivity, expecting no
        // result.
        butterknife.internal.Utils.findRequiredView(source, R.id.line_mine_message, "method 'skipMessage'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipMessage();
            }
        });
        butterknife.internal.Utils.findRequiredView(source, R.id.line_mine_service, "method 'skipService'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipService();
            }
        });
        butterknife.internal.Utils.findRequiredView(source, R.id.tv_suggest, "method 'skipSuggest'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipSuggest();
            }
        });
        // The settings button is the second user of request code 100, because skipSet starts its
        // screen for a result.
        butterknife.internal.Utils.findRequiredView(source, R.id.btn_mine_setting, "method 'skipSet'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipSet();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

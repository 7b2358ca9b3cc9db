/*
 * Runs the user's profile screen: name, position, score, study figures, avatar, a featured-article
 * grid and two badges, with taps routed to other screens. reload sends the token-based profile,
 * article and service-phone requests to the presenter whenever the screen resumes or is shown
 * again. showStudentInfo and showMineWeb put the results on screen. The message badge follows the
 * chat kit's unread count, and the cache badge follows active download tasks. Calling customer
 * service goes through requestCallPermission, then CallPermissionConsumer and its helpers, then
 * showCallConfirmDialog, and only then dialCustomerService.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.adapter.WebArticleAdapter;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.cyvanix.sinograin.exam.activity.ErrorBookActivity;
import com.cyvanix.sinograin.model.MineWebData;
import com.cyvanix.sinograin.model.ServiceModel;
import com.cyvanix.sinograin.model.StudentInfoData;
import com.cyvanix.sinograin.presenter.UserInfoPresenter;
import com.cyvanix.sinograin.session.UserSession;
import com.cyvanix.sinograin.ui.activity.CertificateTabListActivity;
import com.cyvanix.sinograin.ui.activity.LearningRankingActivity;
import com.cyvanix.sinograin.ui.activity.MessageActivity;
import com.cyvanix.sinograin.ui.activity.MineSetActivity;
import com.cyvanix.sinograin.ui.activity.MyCacheCenterActivity;
import com.cyvanix.sinograin.ui.activity.MyClassListActivity;
import com.cyvanix.sinograin.ui.activity.MyCollectActivity;
import com.cyvanix.sinograin.ui.activity.OpinionActivity;
import com.cyvanix.sinograin.ui.activity.SelectUserHeadActivity;
import com.cyvanix.sinograin.ui.activity.StudyRecordActivity;
import com.cyvanix.sinograin.util.DownloadCacheUtils;
import com.cyvanix.sinograin.util.ResUtils;
import com.cyvanix.sinograin.util.SpanUtils;
import com.cyvanix.sinograin.util.StatusBarUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.io.File;
import java.util.ArrayList;

public class UserInfoFragment extends BaseStateFragment<UserInfoPresenter> implements ConversationManagerKit.MessageUnreadWatcher {
    TextView tv_userPasition;//描述
    TextView tv_userNumber;//用户名
    QMUIRadiusImageView iv_myPhoto;//用户头像

    UnreadCountTextView mine_message_unread_num_tv;//底部未读数
    UnreadCountTextView mine_cache_num_tv;//缓存未读数

    View line_my_class;//我的班级
    View line_mine_authentication;//学习排行
    View line_mine_cache;//我的缓存
    View l_get_book;//证书
    View tv_studyRecord;//学习记录
    View tv_myCollect;//我的收藏
    View btn_myError;//我的错题

    TextView tv_today_learn;
    TextView tv_total_learning;
    TextView tv_continuous_learn;

    SmartRefreshLayout refreshLayout;
    /**
     * Last profile shown. It stays null until showStudentInfo runs, which is why selectHeader and
     * skipSet check it.
     */
    private StudentInfoData studentInfo;
    TextView tv_studyScore;//积分
    TextView tv_studyScore_image;//积分下图片

    LinearLayout l_study_score;

    ConstraintLayout mine_web_click_cl;//精品文章的角标icon与标题
    RecyclerView mine_web_rv;

    /**
     * Created in initData with an empty list; showMineWeb replaces its items.
     */
    private WebArticleAdapter webAdapter;

    /**
     * Hides the badge when no download task is active. Otherwise it shows the count as text capped
     * at "99+": 7 gives "7", 150 gives "99+". Runs on every onResume.
     */
    private void updateCacheBadge() {
        int active = DownloadCacheUtils.syncTasksAndCountActive();
        if (active <= 0) {
            mine_cache_num_tv.setVisibility(View.GONE);
            return;
        }
        String text = String.valueOf(active);
        if (active > 99) {
            text = "99+";
        }
        mine_cache_num_tv.setUnReadTextSize(10);
        mine_cache_num_tv.setVisibility(View.VISIBLE);
        mine_cache_num_tv.setText(text);
    }

    /**
     * Each chat-kit call sits in its own try block with errors ignored. A failing chat kit
     * therefore still leaves the click bindings and the article grid set up below.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置消息监听
        try {
            // Registers this fragment as a MessageUnreadWatcher, whose updateUnread drives the
            // message badge.
            ConversationManagerKit.getInstance().addUnreadWatcher(this);
            GroupChatManagerKit.getInstance();
        } catch (Exception e) {

        }
        try {
            ConversationManagerKit.getInstance().loadConversation(null);
            Log.e("我的界面", "加载会话列表");
        } catch (Exception e) {

        }
        bindClickListeners();
        // Four items per row; the grid stays empty until showMineWeb fills the adapter.
        mine_web_rv.setLayoutManager(new GridLayoutManager(context, 4));
        webAdapter = new WebArticleAdapter(getActivity(), new ArrayList<>());
        mine_web_rv.setAdapter(webAdapter);
    }


    /**
     * Reads the saved login token, or null when none is stored, and starts the profile,
     * featured-article and service-phone requests. Runs from onResume and whenever the hidden
     * fragment is shown again.
     */
    @Override
    public void reload() {
        getPresenter().loadStudentInfo(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null));
        getPresenter().loadMineWeb();
        getPresenter().fetchServicePhone();
    }

    /**
     * Request code 100 is shared by selectHeader and skipSet. A successful result with a "path"
     * extra shows that local file as the avatar at once; a null intent or missing path leaves the
     * avatar unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null)
                    return;
                String path = data.getStringExtra("path");
                if (path != null) {
                    cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadFile(iv_myPhoto, new File(path), null);
                }
            }
        }
    }

    /**
     * Only becoming visible does anything: the status bar is set back to the main blue and the
     * data reloads. Hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setStatusBar(getActivity(), ResUtils.getColorById(R.color.blue_main), true);
            reload();
        }
    }


    /**
     * Reloads and updates the download badge on every resume, not just the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        reload();
        updateCacheBadge();
    }

    /**
     * Passes the current avatar URL, or null before any profile has loaded; the result comes back
     * under request code 100.
     */
    public void selectHeader(View view) {
        SelectUserHeadActivity.start(getActivity(), studentInfo != null ? studentInfo.getUserImage() : null, 100);
    }

    public void skipDelivery() {
        toast("功能暂未开通");
    }

    public void skipIntegralStore() {
        toast("功能暂未开通");
    }

    public void skipMessage() {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        startActivity(intent);
    }

    public void skipMineIntegral() {
        toast("功能暂未开通");
    }

    public void skipOrder() {
        toast("功能暂未开通");
    }

    public void skipService() {
        getPresenter().showServicePhone();
    }


    /**
     * Started for a result under code 100, so an avatar path returned from settings also updates
     * the photo. The header URL extra is added only once a profile is loaded.
     */
    public void skipSet() {
        Intent intent = new Intent(getActivity(), MineSetActivity.class);
        if (studentInfo != null)
            intent.putExtra("headerUrl", studentInfo.getUserImage());
        startActivityForResult(intent, 100);
    }

    /**
     * 备考小贴士
     */
    public void skipStudyTip() {
        toast("功能暂未开通");
    }

    /**
     * 我要建议
     */
    public void skipSuggest() {
        Intent intent = new Intent(getActivity(), OpinionActivity.class);
        startActivity(intent);
    }


    /**
     * Turns off only automatic load-more; setupRefresh has already disabled load-more itself.
     */
    public void disableLoadMore() {
        refreshLayout.setEnableAutoLoadMore(false);
    }


    /**
     * Every view used here must already be bound by UserInfoFragment_ViewBinding, or these calls
     * fail. initData calls this method.
     */
    public void bindClickListeners() {
        line_my_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyClassListActivity.class);
                startActivity(intent);
            }
        });
        //学习排行
        line_mine_authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LearningRankingActivity.class);
                startActivity(intent);
            }
        });
        //获得证书
        l_get_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CertificateTabListActivity.Companion.start(getActivity(), CertificateTabListActivity.Companion.getCurrentType());
            }
        });
        //学习积分
        l_study_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //学习记录
        tv_studyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), StudyRecordActivity.class);
                startActivity(intent);
            }
        });
        //我的收藏
        tv_myCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent);
            }
        });
        //我的缓存
        line_mine_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyCacheCenterActivity.class);
                // Opens the cache center on its completed tab.
                intent.putExtra(MyCacheCenterActivity.EXTRA_SELECT, MyCacheCenterActivity.TAB_COMPLETE);
                startActivity(intent);
            }
        });
        //我的错题
        btn_myError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ErrorBookActivity.class);
                // The error book is opened for the logged-in uid from the session.
                intent.putExtra("uid", UserSession.getInstance().getLoginUid());
                startActivity(intent);
            }
        });

    }


    /**
     * Only a count of exactly zero hides the badge. Any other count is shown as text capped at
     * "99+": 42 shows "42", 100 shows "99+".
     */
    @Override
    public void updateUnread(int count) {
        //未读消息数量
        if (count == 0) {
            mine_message_unread_num_tv.setVisibility(View.GONE);
        } else {
            mine_message_unread_num_tv.setUnReadTextSize(10);
            mine_message_unread_num_tv.setVisibility(View.VISIBLE);
            String text = String.valueOf(count);
            if (count > 99) {
                text = "99+";
            }
            mine_message_unread_num_tv.setText(text);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
    }

    @Override
    public UserInfoPresenter newP() {
        return new UserInfoPresenter();
    }

    /**
     * ACTION_CALL dials at once instead of opening the dialer, which is why CALL_PHONE must be
     * granted first. Here it is reached only from the confirm dialog's positive button.
     */
    private void dialCustomerService(ServiceModel model) {
        Intent call = new Intent(Intent.ACTION_CALL);
        call.setData(Uri.parse("tel:" + model.getPhone()));
        context.startActivity(call);
    }

    /**
     * Shows the number for the user to confirm before dialing; cancel only dismisses.
     * CallPermissionConsumer opens this once CALL_PHONE is granted.
     */
    void showCallConfirmDialog(ServiceModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("联系客服")
                .setMessage("拨打电话" + model.getPhone());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialCustomerService(model);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    /**
     * Pull-to-refresh requests only the profile again, using the saved token. Articles and the
     * service phone are not fetched again, and load-more stays off.
     */
    @Override
    public void setupRefresh(View view) {
        super.setupRefresh(view);
        MaterialHeader header = new MaterialHeader(getActivity());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                getPresenter().refreshStudentInfo(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).getString("login_token", (String) null));

            }
        });

    }

    /**
     * Stops the refresh spinner, then keeps data for selectHeader and skipSet.
     */
    public void showStudentInfo(StudentInfoData data) {
        refreshLayout.finishRefresh();
        studentInfo = data;
        // Falls back to the uid when there is no real name, so the uid must then be non-null.
        tv_userNumber.setText(data.getRealName() != null ? data.getRealName() : data.getUid().toString());
        // A missing position is shown as a single space, which clears any earlier text.
        tv_userPasition.setText(data.getPosition() != null ? data.getPosition() : " ");
        tv_studyScore.setText(SpanUtils.builder(String.valueOf(data.getScore())).build());

        //今日学习
        tv_today_learn.setText(data.getTodayStudy() + "");
        //学习累计
        getPresenter().splitDurationUnit(data.getSumStudy());
        // Float text always has a decimal part: a total of 12 reads "12.0".
        tv_total_learning.setText(data.getTotalHour().floatValue() + "");
        //连续学习
        tv_continuous_learn.setText(data.getContinuousDay() + "");

        // With an image URL, the avatar loads from the network and the URL is saved under
        // "user_head_image". Without one, the current avatar stays.
        if (data.getUserImage() != null) {
            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(iv_myPhoto, data.getUserImage(), null);
            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(context).putString("user_head_image", data.getUserImage());
        }

    }

    /**
     * 首页数据
     */
    public void showMineWeb(MineWebData data) {
        // Shows the section only when data exists, its total is nonzero and its detail list is not
        // empty. A total of 3 with an empty list still hides it, and the adapter keeps its earlier
        // items while hidden.
        if (data != null && data.getTotal() != 0 && data.getDetails() != null && data.getDetails().size() > 0) {
            mine_web_click_cl.setVisibility(View.VISIBLE);
            webAdapter.replaceData(data.getDetails());
        } else {
            mine_web_click_cl.setVisibility(View.GONE);
        }
    }

    /**
     * Requests CALL_PHONE and passes the single result, with the model to dial, to
     * CallPermissionConsumer. PermissionDialogClickListener calls this again from the rationale
     * dialog.
     */
    public void requestCallPermission(ServiceModel model) {
        getRxPermissions()
                .request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe(new CallPermissionConsumer(this, model));
    }
}

/*
 * Hosts one IM conversation screen, choosing its target from an offline push payload when
 * PushMessageParser recognizes one, or else from the "chatInfo" extra. The resolved extras become
 * MyChatFragment's arguments, and the fragment is created only when the IM SDK reports a logged-in
 * state; every other path ends in showEmptyChat.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.presenter.MyChatPresenter;
import com.cyvanix.sinograin.tuikitpushmessage.PushMessageParser;
import com.cyvanix.sinograin.ui.fragment.MyChatFragment;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

public class MyChatActivity extends BaseActivity<MyChatPresenter> {

    private ChatInfo chatInfo;

    private MyChatFragment chatFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        handleIntent(getIntent());
    }

    @Override
    public void getNetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resolving again lets an instance that is already running switch to the conversation in
        // the new intent.
        handleIntent(intent);
    }

    @Override
    public MyChatPresenter newP() {
        return new MyChatPresenter();
    }

    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            showEmptyChat(null);
            return;
        }

        OfflineMessageBean data = PushMessageParser.parseOfflineMessage(intent);
        if (data != null) {
            chatInfo = new ChatInfo();
            chatInfo.setType(data.chatType);
            chatInfo.setId(data.sender);
            // Writes the push-derived info back under the same "chatInfo" key the other branch
            // reads, so the fragment gets one argument shape either way.
            extras.putSerializable("chatInfo", chatInfo);
        } else {
            chatInfo = (ChatInfo) extras.getSerializable("chatInfo");
            if (chatInfo == null) {
                showEmptyChat(null);
                return;
            }
        }
        //设置标题
        topBar.setTitle(chatInfo.getChatName());

        //判断用户是否登录,如果用户登录则显示聊天界面,否则显示空界面
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            chatFragment = new MyChatFragment();
            chatFragment.setArguments(extras);
            // commitAllowingStateLoss lets the swap go ahead when this runs after the activity
            // state was saved, for example from onNewIntent, where a plain commit would throw.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.empty_view, chatFragment)
                    .commitAllowingStateLoss();
        } else {
            showEmptyChat(extras);
        }
    }


    private void showEmptyChat(Bundle extras) {
    }

}

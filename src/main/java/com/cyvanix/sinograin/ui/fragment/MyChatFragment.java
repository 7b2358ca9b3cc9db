/*
 * Hosts a chat screen for the ChatInfo passed in the arguments. The chat kit's title bar is
 * hidden, and audio, video recording and group live input are turned off. The layout is inflated
 * directly in onCreateView, and the chat view is set up in onResume only when a ChatInfo is
 * present. Picking a group member to mention starts an activity for result, and the pick comes
 * back as text in the input box. Destroying the fragment exits the chat.
 */
package com.cyvanix.sinograin.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.BaseStateFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;

public class MyChatFragment extends BaseStateFragment {

    private View rootView;
    private ChatLayout chatLayout;
    private ChatInfo chatInfo; // 聊天信息
    LinearLayout my_detail_chat_page_ll;

    private void initView() {

        // initView runs on every onResume that finds a ChatInfo, so these steps repeat each time
        // the fragment comes back to the foreground.
        chatLayout = rootView.findViewById(R.id.chat_layout);
        chatLayout.getTitleBar().setVisibility(View.GONE);
        chatLayout.initDefault();
        //传入信息
        chatLayout.setChatInfo(chatInfo);
        // 输入面板
        InputLayout inputLayout = chatLayout.getInputLayout();
        // 禁用语音输入
        inputLayout.disableAudioInput(true);
        // 禁用视频录制
        inputLayout.disableVideoRecordAction(true);
        //禁用群Live
        inputLayout.disableQunLive(true);

        // 设置输入面板监听
        chatLayout.getInputLayout().setStartActivityListener(new InputLayout.onStartActivityListener() {
            // 启动at群成员界面
            @Override
            public void onStartGroupMemberSelectActivity() {
                // Only the id and chat name of the current chat go into the GroupInfo sent to the
                // member picker; onActivityResult matches request code 1.
                Intent intent = new Intent(getActivity(), StartGroupMemberSelectActivity.class);
                GroupInfo info = new GroupInfo();
                info.setId(chatInfo.getId());
                info.setChatName(chatInfo.getChatName());
                intent.putExtra("groupInfo", info);
                startActivityForResult(intent, 1);
            }

            // 启动群直播界面
            @Override
            public boolean handleStartGroupLiveActivity() {
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 from request 1 carries a pick. The member's name card and user id are
        // then put into the input text.
        if (requestCode == 1 && resultCode == 3) {
            String id = data.getStringExtra("user_id_select");
            String name = data.getStringExtra("user_namecard_select");
            chatLayout.getInputLayout().updateInputText(name, id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView is not called, so the base class inflates nothing here and the 0 from
        // getLayoutId is not used on this path.
        rootView = inflater.inflate(R.layout.fragment_my_chat, container, false);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // chatLayout stays null if onResume never found a ChatInfo, so exitChat runs only when the
        // chat was set up.
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getArguments() must not be null here. A missing chatInfo entry leaves the chat view
        // without setup.
        chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (chatInfo == null) return;
        initView();
    }

    @Override
    public  IPresent newP() {
        return null;
    }
}

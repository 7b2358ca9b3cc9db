/*
 * Shows the user's class conversations in a TUIKit ConversationLayout under the app's own topBar.
 * On setup it first pushes the cached avatar URL and real name to the IM profile, then wires the
 * list. A tap opens MyChatActivity with a ChatInfo, and a long press shows a popup built from
 * menuActions whose one action pins or unpins the conversation. The popup closes after an action
 * is picked or, failing that, after 10000 ms.
 */
package com.cyvanix.sinograin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.presenter.MyClassListPresenter;
import com.cyvanix.sinograin.util.CacheUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级群
 */
public class MyClassListActivity extends BaseActivity<MyClassListPresenter> {

    /**
     * Root layout bound by MyClassListActivity_ViewBinding; it is also the anchor the popup is
     * shown against and the view that runs the delayed dismiss.
     */
    LinearLayout my_class_list_root_ll;

    ConversationLayout my_class_list_conversation_layout;

    private ListView menuListView;

    private PopupWindow popupWindow;

    private PopDialogAdapter menuAdapter;
    /**
     * Actions for the long-press popup; the same objects are reused for every popup, so their
     * names are rewritten in place each time.
     */
    private List<PopMenuAction> menuActions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.cyvanix.sinograin.R.layout.activity_my_class_list;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CacheUtils.createDir(TUIKitConstants.Base_Chat_Down_Path);
        //先获取当前登录者的头像地址和姓名
        String headUrl = SharedPref.getInstance(context).getString("user_head_image", "");
        String realName = SharedPref.getInstance(context).getString("login_realName", "");
        //提前在这里设置当前用户头像和昵称到腾讯云
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        // Only non-empty cached values are put on the profile, so a missing cache entry does not
        // send an empty face URL or nickname.
        if (!TextUtils.isEmpty(headUrl)) {
            info.setFaceUrl(headUrl);
        }
        if (!TextUtils.isEmpty(realName)) {
            info.setNickname(realName);
        }
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                //设置成功后,将头像地址和昵称赋值给会话配置
                Log.e("当前登录者头像上传", "onSuccess");
                // Copies the values exactly as read from the cache into the TUIKit general config
                // once the server accepts the profile.
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(headUrl);
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(realName);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("当前登录者头像上传", "onError。错误信息 desc：" + desc);
            }
        });
        setupViews();
    }

    private void setupViews() {
        //初始化 topBar
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("我的班级");

        //初始化里面的会话管理布局,不要头部的标题,因为用了自己的标题布局
        my_class_list_conversation_layout.getTitleBar().setVisibility(View.GONE);
        my_class_list_conversation_layout.initDefault();
        my_class_list_conversation_layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                openChat(messageInfo);
            }
        });

        my_class_list_conversation_layout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                showConversationMenu(view, position, messageInfo);
            }
        });

        // Fills menuActions; showPopupMenu returns without showing anything while that list is
        // empty.
        initMenuActions();
    }


    @Override
    public MyClassListPresenter newP() {
        return new MyClassListPresenter();
    }

    /**
     * Passes the ChatInfo under "chatInfo", the key MyChatActivity reads; group conversations map
     * to V2TIM_GROUP and all others to V2TIM_C2C.
     */
    private void openChat(ConversationInfo conversation) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversation.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(conversation.getId());
        chatInfo.setChatName(conversation.getTitle());

        Intent chatIntent = new Intent(this, MyChatActivity.class);
        chatIntent.putExtra("chatInfo", chatInfo);
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chatIntent);
    }

    private void showConversationMenu(View view, int position, ConversationInfo messageInfo) {
        // Anchors the popup at the item's left edge and vertical middle; for an item at y = 300 px
        // with height 121 px, integer halving gives 60 and y = 360.
        showPopupMenu(position, messageInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    /**
     * Resource ids here resolve against the TUIKit R imported by this file, not the app's R used
     * in getLayoutId.
     */
    private void showPopupMenu(final int position, final ConversationInfo messageInfo, float x, float y) {
        List<PopMenuAction> actions = menuActions;
        if (actions == null || actions.size() == 0) {
            return;
        }
        View itemPop = LayoutInflater.from(this).inflate(R.layout.pop_menu_layout, null);
        menuListView = itemPop.findViewById(R.id.pop_menu_list);
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // position and messageInfo are the long-pressed conversation captured by this
                // call, while pos only chooses which action runs.
                PopMenuAction action = menuActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }
                popupWindow.dismiss();
            }
        });
        for (int j = 0; j < menuActions.size(); j++) {
            PopMenuAction action = menuActions.get(j);
            // Switches the pin action's label between the top and cancel-top strings to match
            // whether this conversation is already pinned; the listener is unchanged and
            // setConversationTop gets the conversation either way.
            if (messageInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.conversation_menu_top))) {
                    action.setActionName(getResources().getString(R.string.conversation_menu_cancel_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.conversation_menu_cancel_top))) {
                    action.setActionName(getResources().getString(R.string.conversation_menu_top));
                }
            }
        }
        menuAdapter = new PopDialogAdapter();
        menuListView.setAdapter(menuAdapter);
        menuAdapter.setDataSource(actions);

        // Kept in the field so both the item click handler and the delayed dismiss can close it.
        popupWindow = PopWindowUtil.popupWindow(itemPop, my_class_list_root_ll, (int) x, (int) y);

        /**
         * 延迟隐藏该 popupWindow
         */
        my_class_list_root_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the field when it fires 10000 ms later, so it dismisses whichever popup
                // was shown most recently.
                popupWindow.dismiss();
            }
        }, 10000);
    }

    /**
     * Builds the single pin action that forwards the position and conversation to
     * setConversationTop; clearing first keeps repeated calls from adding duplicates.
     */
    private void initMenuActions() {
        List<PopMenuAction> actionList = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.conversation_menu_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                my_class_list_conversation_layout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actionList.add(action);
        menuActions.clear();
        menuActions.addAll(actionList);
    }
}

/*
 * Runs the class chat screens under Robolectric, signed in to the IM as u1. classOf has u2 create
 * each group and has u1 join it. Screen.as lets u2 send messages that u1 then sees as unread. Push
 * tests either route a delivered message to MyMessageIntentService and check its log line, or give
 * a chat screen push extras naming a group and check which messages it shows.
 */
package com.cyvanix.sinograin.classchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.cyvanix.sinograin.MyMessageIntentService;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.tuikitpushmessage.VIVOPushMessageReceiverImpl;
import com.cyvanix.sinograin.ui.activity.MyChatActivity;
import com.cyvanix.sinograin.ui.activity.MyClassListActivity;
import com.cyvanix.sinograin.ui.activity.eastLoginActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** 我的班级 -> class groups listed from the IM, read and chatted in; pushes reach the app and open their chat. */
@RunWith(RobolectricTestRunner.class)
public class ClassChatTest {

    @Before
    public void signedInToIm() {
        // Every test starts with u1 signed in, and Screen.as returns to this user after acting as
        // another.
        V2TIMManager.getInstance().login("u1", "sig-u1", Screen.DONE);
    }

    @Test
    public void classGroupIsListedReadAndChattedIn() {
        classOf("class-1", "储粮一班");
        // u2 posts before the list is built, so u1's row for the class should show an unread count
        // of "1".
        Screen.as("u2", () -> V2TIMManager.getInstance().sendGroupTextMessage("欢迎", "class-1", 0, Screen.ignore()));
        MyClassListActivity list = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        Ui.until(() -> "1".equals(unread(list, "储粮一班")));

        Ui.tap(list, "储粮一班");
        // The intent started by the tap builds the chat, so the chat gets whatever extras the list
        // put in it.
        MyChatActivity chat = Robolectric.buildActivity(MyChatActivity.class, Ui.nextNow(list)).setup().get();
        Ui.until(() -> Ui.shown(chat, "欢迎"));
        // The message input is the first EditText found in the chat layout's view tree.
        Ui.first(chat.findViewById(R.id.chat_layout), EditText.class).setText("hi");
        Ui.tap(chat, "发送");
        Ui.until(() -> Ui.shown(chat, "hi"));
        // After sending, the list row must show "hi" with no unread badge. unread returns "" when
        // the badge is hidden.
        Ui.until(() -> Ui.shown(list, "hi") && unread(list, "储粮一班").isEmpty());
    }

    @Test
    public void longPressPinsAClassFirst() {
        classOf("class-a", "储粮甲班");
        classOf("class-b", "储粮乙班");
        MyClassListActivity list = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        Ui.until(() -> Ui.shown(list, "储粮乙班"));
        View row = Ui.find(list.getWindow().getDecorView(), "储粮乙班");
        ((View) row.getParent()).performLongClick();
        // The menu comes from the latest popup window. Its entry 0 must read "置顶", and clicking
        // position 0 chooses it.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_list);
        assertEquals("置顶", ((TextView) menu.getAdapter().getView(0, null, menu)).getText().toString());
        menu.performItemClick(null, 0, 0);
        RecyclerView rows = Ui.first(list.findViewById(R.id.my_class_list_conversation_layout), RecyclerView.class);
        // "储粮乙班" was joined second, so appearing in the RecyclerView's first child shows the pin
        // moved it up.
        Ui.until(() -> Ui.find(rows.getChildAt(0), "储粮乙班") != null);
    }

    @Test
    public void pushAfterLoginReachesTheMessageService() {
        // Clearing the log makes get(0) for the tag the entry written by this test.
        ShadowLog.clear();
        eastLoginActivity login = Robolectric.buildActivity(eastLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText("u1");
        ((EditText) login.findViewById(R.id.etUserPasswd)).setText("p1");
        login.findViewById(R.id.qmrbLogin).performClick();
        // The login counts as done once the screen or the app has started any activity.
        Ui.until(() -> Ui.nextNow(login) != null);

        CPushMessage message = new CPushMessage();
        message.setTitle("通知");
        message.setContent("明天考试");
        PushServiceFactory.getCloudPushService().deliverMessage(message);
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The intent of the service started by delivery is handed to MyMessageIntentService and
        // handled at once on this thread.
        Robolectric.buildIntentService(MyMessageIntentService.class, delivered).create().handleIntent();
        // The first line logged under this tag must carry the title, then "content:", then the
        // content.
        assertTrue(ShadowLog.getLogsForTag("MyMessageIntentService").get(0).msg.contains("通知, content:明天考试"));
    }

    @Test
    public void offlinePushOpensTheChatItNames() {
        classOf("class-p", "储粮丙班");
        Screen.as("u2", () -> V2TIMManager.getInstance().sendGroupTextMessage("今晚集合", "class-p", 0, Screen.ignore()));
        // The "ext" JSON names chatType 2 and the group id as sender, and the chat must open that
        // group.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyChatActivity.class)
                .putExtra("ext", "{\"chatType\":2,\"sender\":\"class-p\"}");
        MyChatActivity chat = Robolectric.buildActivity(MyChatActivity.class, intent).setup().get();
        Ui.until(() -> Ui.shown(chat, "今晚集合"));

        Bundle params = new Bundle();
        params.putString("ext", "{\"chatType\":2,\"sender\":\"class-p\"}");
        // The vivo receiver gets the same "ext" inside a "params" bundle. The chat built next
        // names class-1, but it must still show class-p's message, so the received push decides
        // which chat opens.
        new VIVOPushMessageReceiverImpl().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("params", params));
        ChatInfo other = new ChatInfo();
        other.setType(V2TIMConversation.V2TIM_GROUP);
        other.setId("class-1");
        MyChatActivity clicked = Robolectric.buildActivity(MyChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyChatActivity.class).putExtra("chatInfo", other)).setup().get();
        Ui.until(() -> Ui.shown(clicked, "今晚集合"));
    }

    /** The unread count shown on the class's row, empty when none is shown. */
    private static String unread(MyClassListActivity list, String title) {
        View row = Ui.find(list.getWindow().getDecorView(), title);
        // The badge is taken as the second child of the title's parent. A missing row gives null,
        // and that becomes "".
        TextView count = row == null ? null : (TextView) ((ViewGroup) row.getParent()).getChildAt(1);
        return count == null || count.getVisibility() != View.VISIBLE ? "" : count.getText().toString();
    }

    /** A class group created by its teacher u2, which u1 has joined. */
    private static void classOf(String id, String name) {
        // The group, of type "Work", is created while signed in as u2; u1 then joins it with an
        // empty message.
        Screen.as("u2", () -> V2TIMManager.getInstance().createGroup("Work", id, name, Screen.ignore()));
        V2TIMManager.getInstance().joinGroup(id, "", Screen.DONE);
    }
}

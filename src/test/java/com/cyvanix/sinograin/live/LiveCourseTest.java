/*
 * Exercises the live class screens end to end against the backend state and the IM SDK. The list
 * opens a live by id. The live screen loads the stream address into the player, registers the
 * viewer with the backend, joins the class group and sends chat through it. Screen.as runs IM
 * calls as another user, so a teacher can create group 9001 before the screen joins it and a
 * second user can post into it. Other tests cover the emoticon code, a send the IM refuses, a
 * finished live playing its recording in landscape, an upcoming live that cannot be entered, and a
 * room whose group was never created.
 */
package com.cyvanix.sinograin.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.GridView;

import backend.BackendServer;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.classchat.Screen;
import com.cyvanix.sinograin.ui.activity.LiveCourseTabListActivity;
import com.cyvanix.sinograin.ui.activity.LiveVideoCourseActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** 直播 -> a live class plays its stream, counts the viewer and chats in the class group. */
@RunWith(RobolectricTestRunner.class)
public class LiveCourseTest {

    @Before
    public void signedIn() {
        // Only login_user is set here; the viewer and sender checked below are this u1.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString("login_user", "u1");
    }

    @Test
    public void liveClassPlaysTheStreamAndChatsInTheClassGroup() throws Exception {
        // The teacher creates the class group first, because the screen joins an existing group;
        // the last test shows what happens when it is missing.
        Screen.as("teacher1", () -> V2TIMManager.getInstance().createGroup("Public", "9001", "储粮技术直播讲堂", Screen.ignore()));
        LiveCourseTabListActivity tabs = Robolectric.buildActivity(LiveCourseTabListActivity.class).setup().get();
        Ui.tap(tabs, "储粮技术直播讲堂");
        Intent intent = Ui.nextNow(tabs);
        // The tapped row's intent carries liveId 1, and the live screen is then built from that
        // same intent.
        assertEquals(1, intent.getIntExtra("liveId", 0));

        LiveVideoCourseActivity live = Robolectric.buildActivity(LiveVideoCourseActivity.class, intent).setup().get();
        // This toast follows a successful entry into the class, after which the player and viewer
        // checks can run.
        Ui.until(() -> "进入课堂成功".equals(Ui.toast()));
        assertEquals(BackendServer.state().base + "/media/live1.flv", source(live));
        assertTrue(((AliyunVodPlayerView) live.findViewById(R.id.video_view)).isPlaying());
        // The viewer is registered after a round trip, and room 9001's set may not exist until
        // then, hence the null check inside the poll.
        Ui.until(() -> {
            Set<String> viewers = BackendServer.state().liveViewers.get(9001);
            return viewers != null && viewers.contains("u1");
        });

        ((EditText) live.findViewById(R.id.et_text)).setText("hi");
        live.findViewById(R.id.bt_send).performClick();
        Ui.until(() -> Ui.shown(live, "hi"));
        // Besides appearing on screen, the message must be the newest in the group history, with
        // the signed-in user as sender.
        assertEquals("hi", lastInClass().getTextElem().getText());
        assertEquals("u1", lastInClass().getSender());

        // A second user joins and posts as someone else, checking that incoming group messages
        // reach the open screen.
        Screen.as("u2", () -> {
            V2TIMManager.getInstance().joinGroup("9001", "", Screen.DONE);
            V2TIMManager.getInstance().sendGroupTextMessage("大家好", "9001", 0, Screen.ignore());
        });
        Ui.until(() -> Ui.shown(live, "大家好"));
    }

    @Test
    public void emoticonIsSentAsItsCodeAndShownAsItsIcon() {
        Screen.as("teacher1", () -> V2TIMManager.getInstance().createGroup("Public", "9001", "储粮技术直播讲堂", Screen.ignore()));
        LiveVideoCourseActivity live = open(1);
        Ui.until(() -> "进入课堂成功".equals(Ui.toast()));
        GridView emoticons = live.findViewById(R.id.emoji_gridsview);
        // The first grid cell is built from the adapter and clicked, which picks the first
        // emoticon for the input.
        emoticons.getAdapter().getView(0, null, emoticons).performClick();
        live.findViewById(R.id.bt_send).performClick();
        Ui.until(() -> Ui.shown(live, "[微笑]"));
        // The emoticon travels as the code {smile}, while on screen its label carries exactly one
        // ImageSpan for the icon.
        assertEquals("{smile}", lastInClass().getTextElem().getText());
        Spanned shown = (Spanned) Ui.find(live.getWindow().getDecorView(), "[微笑]").getText();
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void messageTheImRefusesIsToldAsNotSent() {
        Screen.as("teacher1", () -> V2TIMManager.getInstance().createGroup("Public", "9001", "储粮技术直播讲堂", Screen.ignore()));
        LiveVideoCourseActivity live = open(1);
        Ui.until(() -> "进入课堂成功".equals(Ui.toast()));
        // Leaving the group as the signed-in user makes the next send fail at the IM.
        V2TIMManager.getInstance().quitGroup("9001", Screen.DONE);
        ((EditText) live.findViewById(R.id.et_text)).setText("hi");
        live.findViewById(R.id.bt_send).performClick();
        // The failure toast appends the IM's error description to the screen's own prefix.
        assertEquals("消息发送失败！not logged in or not a group member", Ui.toast());
    }

    @Test
    public void finishedLivePlaysTheRecordingFullScreen() throws Exception {
        LiveVideoCourseActivity live = open(3);
        // Live 3 turns the screen to landscape by itself, and the player gets the recording's mp4
        // address instead of a stream.
        Ui.until(() -> live.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        assertEquals(BackendServer.state().base + "/media/live3.mp4", source(live));
    }

    @Test
    public void upcomingLiveCannotBeEntered() {
        LiveCourseTabListActivity tabs = Robolectric.buildActivity(LiveCourseTabListActivity.class).setup().get();
        // Upcoming lives are listed under this second tab.
        Ui.tap(tabs, "直播预告");
        Ui.tap(tabs, "夏季储粮安全要点");
        assertEquals("直播尚未开始，请在直播开始后，从正在直播进入", Ui.toast());
        // Only the toast appears and no activity is started, so the user stays on the list.
        assertNull(Ui.nextNow(tabs));
    }

    @Test
    public void classNotOpenedByTheTeacherIsNotEntered() {
        // Pointing live 1 at room 9101, for which no group was created, makes the join fail, and
        // the IM's group not found description is shown.
        BackendServer.state().find("lives", "id", 1).addProperty("roomId", 9101);
        LiveVideoCourseActivity live = open(1);
        Ui.until(() -> Ui.shown(live, "直播尚未开始，请稍后进入！group not found"));
    }

    private static LiveVideoCourseActivity open(int liveId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoCourseActivity.class).putExtra("liveId", liveId);
        return Robolectric.buildActivity(LiveVideoCourseActivity.class, intent).setup().get();
    }

    /** The address the screen gave the player. */
    private static String source(LiveVideoCourseActivity live) throws Exception {
        // The player view keeps its source in a private field, which is read by reflection and
        // polled until the screen has set it.
        Field field = AliyunVodPlayerView.class.getDeclaredField("source");
        field.setAccessible(true);
        Ui.until(() -> {
            try {
                return field.get(live.findViewById(R.id.video_view)) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The field holds a local source object, and its address string is what gets compared.
        return ((AliyunLocalSource) field.get(live.findViewById(R.id.video_view))).getSource();
    }

    /** The newest message of the class group 9001 on the IM. */
    private static V2TIMMessage lastInClass() {
        List<V2TIMMessage> history = new ArrayList<>();
        // Asks for one message of group 9001; history.get(0) below relies on the callback having
        // run before this call returns.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList("9001", 1, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                history.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
                // An IM error fails the test with its description.
                throw new AssertionError(desc);
            }
        });
        return history.get(0);
    }
}

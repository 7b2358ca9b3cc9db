/*
 * Tests the Mine tab. Each test starts from `mine()`, which logs in as u1 through
 * `MainShellTest.main`, switches to the tab and waits for the real name. The tests cover profile
 * figures, unread chat count, links and refresh, plus avatar upload, password change, logout,
 * ranking, study records, favourites, customer service, the loading dialog and feedback. Most
 * check results on the in-process `BackendServer`, such as user fields, uploads, favourites and
 * feedback lists. `confirm()` presses the positive button of the newest `AlertDialog`. `Screen`
 * lets a test run chat SDK calls as another user.
 */
package com.cyvanix.sinograin.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import backend.BackendServer;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.classchat.Screen;
import com.cyvanix.sinograin.ui.activity.ChangePasswordActivity;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;
import com.cyvanix.sinograin.ui.activity.LearningRankingActivity;
import com.cyvanix.sinograin.ui.activity.MainActivity;
import com.cyvanix.sinograin.ui.activity.MineSetActivity;
import com.cyvanix.sinograin.ui.activity.MyCollectActivity;
import com.cyvanix.sinograin.ui.activity.OpinionActivity;
import com.cyvanix.sinograin.ui.activity.SelectUserHeadActivity;
import com.cyvanix.sinograin.ui.activity.SplashActivity;
import com.cyvanix.sinograin.ui.activity.StudyRecordActivity;
import com.cyvanix.sinograin.ui.activity.WebDetailActivity;
import com.cyvanix.sinograin.ui.activity.eastLoginActivity;
import com.cyvanix.sinograin.ui.fragment.UserInfoFragment;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.tencent.imsdk.v2.V2TIMManager;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The Mine tab: profile, avatar, password, log out, ranking, lists, service, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Waiting for "张三" ensures the profile has loaded before a test reads or taps anything on the
     * tab.
     */
    static MainActivity mine() {
        MainActivity main = MainShellTest.main("u1", "p1");
        Ui.click(main, R.id.home_bottom_tab_mine_ll);
        Ui.waitShown(main, "张三");
        return main;
    }

    /**
     * Waits for a dialog, presses its positive button, then lets posted work run so the button's
     * effect is visible to the caller.
     */
    static void confirm() {
        Ui.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.until(() -> true);
    }

    @Test
    public void profileShowsFiguresAndLinksAndRefreshesOnPull() {
        MainActivity main = mine();
        assertEquals("保管员", ((TextView) main.findViewById(R.id.tv_userPasition)).getText().toString());
        assertEquals("120", ((TextView) main.findViewById(R.id.tv_studyScore)).getText().toString());
        assertEquals("25", ((TextView) main.findViewById(R.id.tv_today_learn)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_continuous_learn)).getText().toString());
        // The test must wait for u1's chat login before u1 can join a group.
        Ui.until(() -> "u1".equals(V2TIMManager.getInstance().getLoginUser()));
        // u2 creates group "g1" and later sends "hi", while u1 joins. The single message from u2
        // brings u1's unread count on the tab to 1.
        Screen.as("u2", () -> V2TIMManager.getInstance().createGroup("Work", "g1", "储粮一班", Screen.ignore()));
        V2TIMManager.getInstance().joinGroup("g1", "", Screen.DONE);
        Screen.as("u2", () -> V2TIMManager.getInstance().sendGroupTextMessage("hi", "g1", 0, Screen.ignore()));
        Ui.until(() -> "1".equals(((TextView) main.findViewById(R.id.mine_message_unread_num_tv)).getText().toString()));
        Ui.tap(main, "储粮技术规范");
        Intent link = Ui.next(main);
        assertEquals(WebDetailActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://portal.example/articles/2.html", link.getStringExtra("artical_url"));

        // Pending work is settled before the backend's real name is changed. The pull-to-refresh
        // must then fetch and show "张三丰".
        Ui.settle();
        BackendServer.state().user(1).addProperty("realName", "张三丰");
        ((SmartRefreshLayout) main.findFragment(UserInfoFragment.class).requireView().findViewById(R.id.refreshLayout)).autoRefresh();
        Ui.waitShown(main, "张三丰");
    }

    @Test
    public void pickedAvatarIsUploadedAndSet() throws Exception {
        // A 20×20 PNG is written to the public Pictures folder so the image picker has one image
        // to offer at position 0.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.png"))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = mine();
        Ui.click(main, R.id.iv_myPhoto);
        SelectUserHeadActivity head = Ui.open(Ui.next(main));
        Ui.click(head, R.id.imgHeader);
        Intent pick = Ui.next(head);
        // The picker is built separately from the intent the header screen started. Its result is
        // later handed back by hand with `receiveResult`.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        // The grid is the second child of the root view inside the picker's content frame.
        GridView grid = (GridView) ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Clicking position 0 with no view selects the only image.
        grid.performItemClick(null, 0, 0);
        Ui.tapPart(picker, "完成");
        shadowOf(head).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Submitting uploads the image. The header screen then finishes and returns the file path
        // in the "path" extra.
        Ui.click(head, R.id.btnSubmit);
        Ui.until(head::isFinishing);
        assertEquals("上传成功", Ui.toast());
        assertTrue(shadowOf(head).getResultIntent().getStringExtra("path").endsWith("me.png"));
        // The server must record the image on user 1 and keep an upload entry whose key ends with
        // the file name.
        String image = BackendServer.state().user(1).get("userImage").getAsString();
        assertTrue(image.endsWith("me.png"));
        assertTrue(BackendServer.state().uploads.keySet().stream().anyMatch(k -> k.endsWith("me.png")));
    }

    @Test
    public void passwordChangeChecksItsInputsAndTheOldPassword() {
        MainActivity main = mine();
        ChangePasswordActivity change = Ui.open(new Intent(main, ChangePasswordActivity.class));
        // With every field empty, the old password is checked first.
        Ui.click(change, R.id.btn_submit);
        Ui.waitToast("原密码不能为空哦！");
        Ui.type(change, R.id.et_old_password, "p1");
        // The new password "b" and the confirmation "c" differ, which is refused locally before
        // anything is sent.
        Ui.type(change, R.id.et_new_password, "b");
        Ui.type(change, R.id.et_confirm, "c");
        Ui.click(change, R.id.btn_submit);
        Ui.waitToast("两次输入密码不一致！");

        // The new passwords now match but the old password is wrong. The server's refusal is
        // toasted and the screen stays open.
        Ui.type(change, R.id.et_old_password, "wrong");
        Ui.type(change, R.id.et_confirm, "b");
        Ui.click(change, R.id.btn_submit);
        Ui.waitToast("原密码错误");
        assertFalse(change.isFinishing());

        Ui.type(change, R.id.et_old_password, "p1");
        Ui.click(change, R.id.btn_submit);
        Ui.waitToast("修改成功");
        Ui.until(change::isFinishing);
        // After success, the server's stored password for user 1 is the new value "b".
        assertEquals("b", BackendServer.state().user(1).get("password").getAsString());
    }

    @Test
    public void logoutClearsTheSessionAndTheNextLaunchAsksLogin() {
        MainActivity main = mine();
        // The guide's seen flag is set so that the splash after logout goes to login and not to
        // the guide.
        SharedPref.getInstance(main).putBoolean("alreadyShowWelcom", true);
        Ui.click(main, R.id.btn_mine_setting);
        MineSetActivity settings = Ui.open(Ui.next(main));
        Ui.click(settings, R.id.button_myinfo_quit);
        confirm();
        // Logout opens login, finishes both the settings and main screens, and removes the stored
        // token.
        assertEquals(eastLoginActivity.class.getName(), Ui.next(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(SharedPref.getInstance(main).getString("login_token", null));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no token left, a fresh splash must open login.
        assertEquals(eastLoginActivity.class.getName(), Ui.next(splash).getComponent().getClassName());
    }

    @Test
    public void rankingShowsMyScoreAndPages() {
        MainActivity main = mine();
        Ui.tap(main, "实名认证");
        LearningRankingActivity ranking = Ui.open(Ui.next(main));
        // The test waits for the total score, which arrives asynchronously. It must equal the
        // profile's study score of 120, with rank "2".
        Ui.until(() -> "120".equals(((TextView) ranking.findViewById(R.id.tv_total_score)).getText().toString()));
        assertEquals("2", ((TextView) ranking.findViewById(R.id.tv_rank)).getText().toString());
        Ui.waitShown(ranking, "李四");
        Ui.waitShown(ranking, "王五");
        androidx.recyclerview.widget.RecyclerView rows = ranking.findViewById(R.id.rv_ranking);
        assertEquals(3, rows.getAdapter().getItemCount());
        ((SmartRefreshLayout) ranking.findViewById(R.id.refreshLayout)).autoLoadMore();
        Ui.until(() -> true);
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void studyRecordsAndFavouritesOpenCoursesAndDelete() {
        MainActivity main = mine();
        Ui.tap(main, "学习记录");
        StudyRecordActivity records = Ui.open(Ui.next(main));
        Ui.waitShown(records, "粮情检测技术");
        Ui.tap(records, "粮情检测技术");
        Intent course = Ui.next(records);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The record row opens course id 4 through "cid".
        assertEquals(4, course.getIntExtra("cid", 0));

        // The favourites entry is tapped on the main screen, which stays in place while the record
        // screen was opened beside it.
        Ui.tap(main, "我的收藏");
        MyCollectActivity collects = Ui.open(Ui.next(main));
        Ui.waitShown(collects, "电气火灾预防");
        Ui.tap(collects, "删除");
        confirm();
        Ui.waitToast("删除成功！");
        // The favourites key is "1:" plus the id of the course that was deleted. After deletion
        // one row remains.
        assertFalse(BackendServer.state().collects.contains("1:" + firstShownCourse(collects)));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) collects.findViewById(R.id.rv_data)).getAdapter().getItemCount());
    }

    /**
     * Works out which course the delete removed. If "电气火灾预防" is still shown, course 1 was deleted;
     * otherwise course 3 was.
     */
    private static int firstShownCourse(MyCollectActivity collects) {
        return Ui.shown(collects, "电气火灾预防") ? 1 : 3;
    }

    @Test
    public void customerServiceCallsTheNumberAfterConfirming() {
        MainActivity main = mine();
        Ui.tap(main, "联系客服");
        Ui.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog text carries the number. Confirming starts an `ACTION_CALL` intent with
        // "tel:10086".
        assertEquals("拨打电话10086", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        Intent call = Ui.next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
    }

    @Test
    public void loadingOfARequestCancelledBeforeItShowsNeverAppears() {
        UserInfoFragment mine = mine().findFragment(UserInfoFragment.class);
        // The looper is drained first, so only the request's own posted tasks are pending
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        // The `Flowable` never emits, so only the transformer's loading behaviour can show
        // anything.
        Disposable request = Flowable.never().compose(mine.createLoadingTransformer(true, "加载中...")).subscribe();
        // Only the first queued task runs before `dispose()`. The remaining posted work therefore
        // runs after cancellation, and no dialog may end up showing.
        shadowOf(Looper.getMainLooper()).runOneTask();
        request.dispose();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSentOtherwise() {
        MainActivity main = mine();
        Ui.tap(main, "意见反馈");
        OpinionActivity opinion = Ui.open(Ui.next(main));
        Ui.click(opinion, R.id.submit_btn);
        Ui.waitToast("反馈内容不能为空哦！");
        // An empty submission is toasted and sends nothing to the server.
        assertTrue(BackendServer.state().feedbacks.isEmpty());
        Ui.type(opinion, R.id.input_edit, "好");
        Ui.click(opinion, R.id.submit_btn);
        Ui.waitToast("学员反馈提交成功！");
        // The sent text is stored as the "content" of the server's first feedback entry, and the
        // screen then finishes.
        assertEquals("好", BackendServer.state().feedbacks.get(0).get("content").getAsString());
        Ui.until(opinion::isFinishing);
    }
}

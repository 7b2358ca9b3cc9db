/*
 * Drives posting to the community under Robolectric. A 40 x 30 PNG is written to public Pictures
 * so that the image picker lists it. The picker and the course list are each built from the intent
 * the post screen started. Their results reach the post screen through receiveResult. The
 * backend's recorded posts then show what was sent.
 */
package com.cyvanix.sinograin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.PostWeiBoActivity;
import com.cyvanix.sinograin.ui.activity.WeiboCourseListActivity;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** 发布 -> text, a picked photo and a chosen course reach the community as one multipart post. */
@RunWith(RobolectricTestRunner.class)
public class PostWeiboTest {

    @Test
    public void postWithPhotoAndCourseIsPublished() throws Exception {
        // The file must exist before the picker opens so that it is the first grid item clicked
        // below.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "grain.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PostWeiBoActivity post = open();
        ((EditText) post.findViewById(R.id.contentTET)).setText("hi");

        ((RecyclerView) post.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent pick = Ui.nextNow(post);
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        Ui.first(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        // The button label counts the selection, reading "完成(1/9)" once one photo is picked.
        Ui.tap(picker, "完成(1/9)");
        // Hands the picker's result code and intent back to the post screen, as the system does
        // when a started screen finishes.
        shadowOf(post).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ui.until(() -> "1/9".equals(((TextView) post.findViewById(R.id.tvCount)).getText().toString()));

        post.findViewById(R.id.course_ll).performClick();
        Intent choose = Ui.nextNow(post);
        WeiboCourseListActivity courses = Robolectric.buildActivity(WeiboCourseListActivity.class, choose).setup().get();
        Ui.until(() -> Ui.shown(courses, "粮库消防安全基础"));
        ((EditText) courses.findViewById(R.id.contentTET)).setText("储粮");
        courses.findViewById(R.id.search_tv).performClick();
        // Searching "储粮" must narrow the course list to exactly one item before it is tapped.
        Ui.until(() -> ((RecyclerView) courses.findViewById(R.id.course_list_rv)).getAdapter().getItemCount() == 1);
        Ui.tap(courses, "储粮通风技术");
        // The chosen course returns the same way as the picked photo and fills the course name
        // field.
        shadowOf(post).receiveResult(choose, shadowOf(courses).getResultCode(), shadowOf(courses).getResultIntent());
        assertEquals("储粮通风技术", ((TextView) post.findViewById(R.id.post_wb_course_name_tv)).getText().toString());

        post.findViewById(R.id.post_wb_title_fabu_tv).performClick();
        // The screen finishes only after the post is sent, so waiting on isFinishing waits for the
        // upload.
        Ui.until(post::isFinishing);
        assertEquals("上传成", Ui.toast());
        JsonObject sent = BackendServer.state().posts.get(0);
        assertEquals("hi", sent.get("content").getAsString());
        // "7" is the extra passed in open, sent back as the topic.
        assertEquals("7", sent.get("topicId").getAsString());
        assertEquals("5", sent.get("courseId").getAsString());
        assertEquals(1, sent.getAsJsonArray("files").size());
        // The file recorded by the backend keeps the picked file's name, grain.png.
        assertTrue(sent.getAsJsonArray("files").get(0).getAsString().endsWith("grain.png"));
    }

    @Test
    public void postWithoutTextOrPhotoIsRefused() {
        PostWeiBoActivity post = open();
        post.findViewById(R.id.post_wb_title_fabu_tv).performClick();
        // Empty text is refused first. The text "  hi" then passes that check and is refused for
        // having no photo.
        assertEquals("请填写文本", Ui.toast());
        ((EditText) post.findViewById(R.id.contentTET)).setText("  hi");
        post.findViewById(R.id.post_wb_title_fabu_tv).performClick();
        assertEquals("请选择图片", Ui.toast());
        // Lets pending work run, so an empty post list shows that nothing was sent.
        Ui.until(() -> true);
        assertTrue(BackendServer.state().posts.isEmpty());
    }

    @Test
    public void courseSearchWithoutMatchShowsNoData() {
        WeiboCourseListActivity courses = Robolectric.buildActivity(WeiboCourseListActivity.class).setup().get();
        Ui.until(() -> Ui.shown(courses, "粮库消防安全基础"));
        ((EditText) courses.findViewById(R.id.contentTET)).setText("无此课程");
        courses.findViewById(R.id.search_tv).performClick();
        // A search with no match shows the no-data view and leaves the adapter with 0 items.
        Ui.until(() -> courses.findViewById(R.id.wei_bo_no_data_ll).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) courses.findViewById(R.id.course_list_rv)).getAdapter().getItemCount());
    }

    private static PostWeiBoActivity open() {
        // The "intent_extra_normal" value "7" is what the published post carries as topicId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostWeiBoActivity.class).putExtra("intent_extra_normal", "7");
        return Robolectric.buildActivity(PostWeiBoActivity.class, intent).setup().get();
    }
}

package com.cyvanix.sinograin.presenter

import android.content.Context
import cn.droidlover.xdroidmvp.i.c_2
import cn.droidlover.xdroidmvp.i.f_2
import cn.droidlover.xdroidmvp.i.i_2
import com.cyvanix.sinograin.base.MvpPresenter
import com.cyvanix.sinograin.http.RetrofitManager
import com.cyvanix.sinograin.model.MsgBaseModel
import com.cyvanix.sinograin.ui.activity.PostWeiBoActivity
import com.cyvanix.sinograin.util.CacheUtils
import com.lzy.imagepicker.e.b_2
import java.util.IdentityHashMap

class PostWeiboPresenter : MvpPresenter<PostWeiBoActivity>() {

    /**
     * Sends one post with its text fields and the picked images as multipart parts, then reports
     * the outcome to the view as a boolean.
     */
    fun submitPost(context: Context, topicId: String, courseId: String, content: String, imageList: ArrayList<b_2>) {
        val images = mutableListOf<String>().apply {
            for (image in imageList) {
                add(image.path)
            }
        }
        // Passes the picked image paths through the luban builder with the app cache path; every
        // file it returns becomes one upload part.
        val files = top.zibin.luban.f_2.c(context)
                .b(CacheUtils.getCachePath(context))
                .a(images)
                .a()
        // IdentityHashMap lets several file parts share the same key text
        val params = IdentityHashMap<String, g.b0>().apply {
            put("content", g.b0.a(g.v.a("text/plain"), content))
            put("topicId", g.b0.a(g.v.a("text/plain"), topicId))
            put("courseId", g.b0.a(g.v.a("text/plain"), courseId))
            for (file in files) {
                // The key text adds a filename attribute to this part's name, so each image part
                // carries the file's own name.
                put("file\"; filename=\"" + file.name, g.b0.a(g.v.a("image/*"), file))
            }
        }

        RetrofitManager.getInstance().prodService
                .addDynamic(params)
                .b(d.a.i0.a_2.b())
                .a(d.a.z.b.a_2.a())
                .a(i_2.a())
                .a(v.bindToLifecycle())
                .a(object : c_2<MsgBaseModel<String>>() {

                    // Any error reaches the view as false.
                    override fun a(e: f_2) {
                        v.onUploadResult(false)
                    }

                    // Any delivered body counts as success; the model's fields are not checked
                    // here.
                    override fun a(t: MsgBaseModel<String>) {
                        v.onUploadResult(true)
                    }
                })
    }
}

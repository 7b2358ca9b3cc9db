/*
 * Publishes a post made of text, a topic id, a course id and images. The picked image paths are
 * compressed into the cache folder and bundled with the text fields into one multipart map, which
 * is then sent. The outcome reaches the view as a single boolean. Compression finishes before the
 * request is built, and the reply is observed on the main thread.
 */
package com.cyvanix.sinograin.presenter

import android.content.Context
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.cyvanix.sinograin.base.MvpPresenter
import com.cyvanix.sinograin.http.ApiServiceProvider
import com.cyvanix.sinograin.model.MsgBaseModel
import com.cyvanix.sinograin.ui.activity.PostWeiBoActivity
import com.cyvanix.sinograin.util.CacheUtils
import com.lzy.imagepicker.bean.ImageItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import top.zibin.luban.Luban
import java.util.IdentityHashMap

class PostWeiboPresenter : MvpPresenter<PostWeiBoActivity>() {

    fun submitPost(context: Context, topicId: String, courseId: String, content: String, imageList: ArrayList<ImageItem>) {
        // Only the file paths of the picked items, in list order, are passed on to compression.
        val images = mutableListOf<String>().apply {
            for (image in imageList) {
                add(image.path)
            }
        }
        // get() returns the compressed files directly, so the parameter map is built only after
        // compression has ended.
        val files = Luban.with(context)
                .setTargetDir(CacheUtils.getCachePath(context))
                .load(images)
                .get()
        // IdentityHashMap lets several file parts share the same key text
        val params = IdentityHashMap<String, RequestBody>().apply {
            put("content", RequestBody.create(MediaType.parse("text/plain"), content))
            put("topicId", RequestBody.create(MediaType.parse("text/plain"), topicId))
            put("courseId", RequestBody.create(MediaType.parse("text/plain"), courseId))
            for (file in files) {
                // The key embeds quotes so that, once it is written inside a name="..." header, it
                // closes the name and adds the compressed file's name as the filename.
                put("file\"; filename=\"" + file.name, RequestBody.create(MediaType.parse("image/*"), file))
            }
        }

        ApiServiceProvider.getInstance().prodService
                .addDynamic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<MsgBaseModel<String>>() {

                    // Any network error, or any error raised by the transformers, is reported as a
                    // failed upload.
                    override fun onFail(e: NetError) {
                        v.onUploadResult(false)
                    }

                    // Only result code 200 counts as success; any other code is the server
                    // refusing the post.
                    override fun onSuccess(t: MsgBaseModel<String>) {
                        v.onUploadResult(t.resultCode == 200)
                    }
                })
    }
}

/*
 * Compose screen for a post with text, one to nine images and an optional course. At construction
 * it configures the ImagePicker singleton. The grid's backing list imageItems mirrors
 * selectedImages, plus a trailing empty ImageItem that acts as the add cell. Tapping that cell
 * opens the picker, tapping an image opens preview-delete, and the delete callback edits the
 * selection in place. onActivityResult takes in either a new image selection or a chosen course.
 * Publishing checks the text and images, shows a loading view and calls the presenter.
 * onUploadResult then closes the loading view, and every destroy posts PageEvent(1) on the bus.
 */
package com.cyvanix.sinograin.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvanix.sinograin.R
import com.cyvanix.sinograin.adapter.ImagePickerAdapter
import com.cyvanix.sinograin.base.AppConstants
import com.cyvanix.sinograin.base.BaseActivity
import com.cyvanix.sinograin.event.PageEvent
import com.cyvanix.sinograin.model.WeiboCourseEntity
import com.cyvanix.sinograin.presenter.PostWeiboPresenter
import com.cyvanix.sinograin.util.GlideImageLoader
import com.cyvanix.sinograin.util.ToastUtils
import com.cyvanix.sinograin.widget.loading.LoadingManager
import cn.droidlover.xdroidmvp.event.BusProvider
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.ui.ImagePreviewDelActivity
import com.lzy.imagepicker.view.CropImageView

class PostWeiBoActivity : BaseActivity<PostWeiboPresenter>() {

    companion object {
        // Result code with which the course list returns the chosen course
        var courseResultCode = 996
            private set
        /**
         * Has the same value as courseResultCode. The course branch in onActivityResult checks
         * only the result code, not this request code.
         */
        var courseListRequestCode = 996
            private set
    }

    private var topicId = ""
    /**
     * Stays empty until a course is chosen, and in that case submitPost receives the empty string.
     */
    private var courseId = ""
    private var imageAdapter: ImagePickerAdapter? = null
    /**
     * Adapter data: the selected images in order, followed by an empty ImageItem while there are
     * fewer than 9.
     */
    private val imageItems = ArrayList<ImageItem>()
    /**
     * Holds only real picks. This is what is submitted and what is handed to the picker and the
     * preview screen.
     */
    private val selectedImages = ArrayList<ImageItem>()
    private val pickRequestCode = 100
    private val previewRequestCode = 101
    private var removePosition = -1
    private var previewPosition = 0

    /**
     * Runs at construction and changes the global ImagePicker singleton: multi-select up to 9, and
     * a rectangular crop saved at 1000x1000. These settings stay in effect for any later user of
     * the picker.
     */
    init {
        ImagePicker.getInstance().apply {
            setImageLoader(GlideImageLoader())
            setSaveRectangle(true)
            setMultiMode(true)
            setSelectLimit(9)
            setStyle(CropImageView.Style.RECTANGLE)
            setFocusWidth(1000)
            setFocusHeight(1000)
            setOutPutX(1000)
            setOutPutY(1000)
            setCrop(true)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty topic id.
        topicId = intent.getStringExtra("intent_extra_normal") ?: ""
        Log.e("mTopicId ", topicId)
        bindClickListeners()

        findViewById<EditText>(R.id.contentTET)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fifteen characters show as "15/200". The 200 is only displayed; this listener
                // does not cut the text.
                findViewById<TextView>(R.id.input_count_tv).text = "${s?.toString()?.length}/200"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        setupImageGrid()
    }

    override fun newP(): PostWeiboPresenter  = PostWeiboPresenter()

    override fun getLayoutId(): Int = R.layout.activity_post_weibo

    override fun getNetData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1004) {
            if (data != null && requestCode == pickRequestCode) {
                // A value that is not an ImageItem list becomes null here, and then nothing
                // changes. Otherwise the returned list replaces the whole selection, since the
                // picker was opened with the current one.
                data.getSerializableExtra("extra_result_items")
                    ?.let {it as? ArrayList<ImageItem> }
                    ?.let {
                    selectedImages.clear()
                    selectedImages.addAll(it)
                    imageItems.clear()
                    imageItems.addAll(selectedImages)
                    // With 3 picks, imageItems holds 4 entries and the count reads "3/9". With 9
                    // picks, no add cell is appended.
                    if (imageItems.size < 9) {
                        imageItems.add(ImageItem())
                    }
                    imageAdapter?.notifyDataSetChanged()
                    findViewById<TextView>(R.id.tvCount).text = "${selectedImages.size}/9"
                }

            }
        } else if (resultCode == courseResultCode) {
            if (data != null) {
                // The course id is kept for submission, and the course name is shown in the course
                // row.
                val result = data.extras?.get(AppConstants.INTENT_EXTRA_NORMAL) as WeiboCourseEntity
                courseId = result.id
                findViewById<TextView>(R.id.post_wb_course_name_tv)?.text = result.name
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether or not an upload happened or succeeded.
        BusProvider.getBus().post(PageEvent(1))
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.post_wb_title_cancel_tv)?.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.post_wb_title_fabu_tv)?.setOnClickListener {

            val inputStr = findViewById<EditText>(R.id.contentTET)?.text.toString()
            Log.e("inputStr ",inputStr)
            // Whitespace-only text is rejected, but the text is sent untrimmed.
            if (inputStr.trim().isEmpty()) {
                ToastUtils.showToast("请填写文本")
                return@setOnClickListener
            }

            // At least one real image is required; the add cell never counts.
            if (selectedImages.isEmpty()) {
                ToastUtils.showToast("请选择图片")
                return@setOnClickListener
            }
            LoadingManager.show(this, "上传中")
            // The loading view shown here stays up until onUploadResult dismisses it.
            p.submitPost(this, topicId, courseId, inputStr, selectedImages)

        }

        findViewById<LinearLayout>(R.id.course_ll)?.setOnClickListener {
            val intent = Intent(this, WeiboCourseListActivity::class.java)
            intent.putExtra("intent_course_id", courseId)
            // The current course id is passed to the list screen, which is empty when none is
            // chosen.
            startActivityForResult(intent, courseListRequestCode)

        }
    }


    private fun setupImageGrid() {
        imageItems.clear()
        imageItems.add(ImageItem())
        selectedImages.clear()

        // The first lambda handles a tap on a cell, and the second handles deleting an image at a
        // grid position.
        imageAdapter = ImagePickerAdapter(this, imageItems, { position, item ->
            previewPosition = position
            removePosition = -1
            // An empty path marks the add cell.
            if (TextUtils.isEmpty(item.path)) {
                startActivityForResult(
                    Intent(this, ImageGridActivity::class.java).apply {
                        putExtra("IMAGES", selectedImages)
                    }, pickRequestCode
                )
            } else {
                startActivityForResult(
                    Intent(this, ImagePreviewDelActivity::class.java).apply {
                        putExtra("extra_image_items", selectedImages)
                        putExtra(
                            "selected_image_position",
                            selectedImages.indexOf(item)
                        )
                        putExtra("extra_from_items", true)
                    }, previewRequestCode
                )
            }
        }, { position ->
            previewPosition = -1
            removePosition = position
            // The grid position equals the index in selectedImages because the add cell is always
            // last. After a removal there are at most 8 images, so the add cell is always appended
            // again.
            selectedImages.removeAt(removePosition)
            imageItems.clear()
            imageItems.addAll(selectedImages)
            imageItems.add(ImageItem())
            imageAdapter?.notifyDataSetChanged()
            findViewById<TextView>(R.id.tvCount).text = "${selectedImages.size}/9"
        })

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Four cells per row.
            layoutManager = GridLayoutManager(this@PostWeiBoActivity, 4)
            isFocusable = false
            adapter = imageAdapter
        }
    }

    /**
     * The loading view is dismissed in both cases. On success the screen finishes, which also
     * triggers the onDestroy event. On failure the text and images stay in place for another
     * attempt.
     */
    fun onUploadResult(success: Boolean) {
        LoadingManager.dismiss()
        if (success) {
            ToastUtils.showToast("上传成")
            finish()
        } else {
            ToastUtils.showToast("上传失败，请重新上传")
        }
    }


}

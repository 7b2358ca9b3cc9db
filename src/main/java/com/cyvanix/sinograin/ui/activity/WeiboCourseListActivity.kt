/*
 * Shows a paged list of courses the user can search by keyword and pick from, then returns the
 * chosen course to the caller as the activity result. initData reads the current course id, turns
 * on load-more only and requests page 1 with an empty keyword. The search button restarts from
 * page 1 with the field's text, and load-more requests the next page with the same text. Each
 * response goes through showCourses, which uses the shared pageIndex to decide between replacing
 * the list, appending to it or rolling the page back.
 */
package com.cyvanix.sinograin.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvanix.sinograin.R
import com.cyvanix.sinograin.adapter.WeiboCourseAdapter
import com.cyvanix.sinograin.base.AppConstants
import com.cyvanix.sinograin.base.BaseActivity
import com.cyvanix.sinograin.model.WeiboCourseEntity
import com.cyvanix.sinograin.presenter.WeiboCourseListPresenter
import com.cyvanix.sinograin.util.ResUtils
import com.cyvanix.sinograin.util.StatusBarUtils
import com.cyvanix.sinograin.util.ToastUtils
import com.cyvanix.sinograin.widget.loading.LoadingManager
import android.widget.EditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class WeiboCourseListActivity : BaseActivity<WeiboCourseListPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.wei_bo_activity_course_list
    }

    override fun initData(bundle: Bundle?) {
        StatusBarUtils.setStatusBar(
            this,
            ResUtils.getColorById(com.tencent.qcloud.tim.uikit.R.color.white),
            true
        )
        // A missing extra becomes an empty string, which is passed to the adapter as the current
        // course id.
        courseId = intent.getStringExtra("intent_course_id") ?: ""
        Log.e("WeiboCourseListActivity ", "courseId = $courseId")
        refreshLayout.setEnableLoadMore(true)
        // Pull-down refresh is off, so only load-more fires and the empty onRefresh body has no
        // effect.
        refreshLayout.setEnableRefresh(false)
        bindClickListeners()
        initAdapter()
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val kw = contentTET.text.toString()
                // The page number is advanced before the request. showCourses steps it back if the
                // request fails.
                pageIndex++
                p.loadWeiboCourses(kw, pageIndex, pageSize)
            }
        })
        // The first load always uses an empty keyword, whatever the search field holds.
        p.loadWeiboCourses("", pageIndex, pageSize)
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.search_tv).setOnClickListener {
            hideSoftInput()
            val kw = contentTET.text.toString()
            // Resetting to page 1 makes showCourses replace the list rather than append to it.
            pageIndex = 1
            adapter?.clearCourses()
            LoadingManager.show(this, "请稍后")
            p.loadWeiboCourses(kw, pageIndex, pageSize)
        }
    }

    private var adapter: WeiboCourseAdapter? = null
    private fun initAdapter() {
        // A tapped course is sent back under PostWeiBoActivity.courseResultCode as the result
        // code, and the screen closes.
        adapter = WeiboCourseAdapter(this, courseId, mutableListOf<WeiboCourseEntity>()) {
            val ittnet = Intent()
            ittnet.putExtra(AppConstants.INTENT_EXTRA_NORMAL, it)
            setResult(PostWeiBoActivity.courseResultCode, ittnet)
            finish()

        }
        val rvCourseList = findViewById<RecyclerView>(R.id.course_list_rv)
        rvCourseList.adapter = adapter
    }

    override fun getNetData() {
    }

    override fun newP(): WeiboCourseListPresenter {
        return WeiboCourseListPresenter()
    }

    //隐藏软键盘
    private fun hideSoftInput() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            window.decorView.windowToken,
            0
        )
    }
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    private val contentTET by lazy { findViewById<EditText>(R.id.contentTET) }
    private val pageSize = 20
    /**
     * The page number is 1-based and is shared by the search button, load-more and showCourses.
     */
    private var pageIndex = 1
    private var courseId = ""

    //显示数据
    fun showCourses(success: Boolean, courseList: MutableList<WeiboCourseEntity>?) {
        refreshLayout.finishLoadMore()
        LoadingManager.dismiss()
        if (!success) {
            ToastUtils.showToast("请求失败，请稍后再试")
            // For example, if loading page 3 fails, pageIndex goes back to 2, so the next
            // load-more asks for page 3 again. Page 1 is never lowered.
            if (pageIndex > 1) {
                pageIndex--
            }
            return
        }
        // An empty or null first page shows the no-data view and returns without changing the
        // load-more setting or the adapter.
        if ((courseList == null || courseList.isEmpty()) && pageIndex == 1) {
            findViewById<LinearLayout>(R.id.wei_bo_no_data_ll)?.visibility = View.VISIBLE
            return
        }
        findViewById<LinearLayout>(R.id.wei_bo_no_data_ll)?.visibility = View.GONE
        // An empty later page turns load-more off. Any non-empty page turns it back on.
        if (courseList == null || courseList.isEmpty() || courseList.size < 1) {
            refreshLayout.setEnableLoadMore(false)
        } else {
            refreshLayout.setEnableLoadMore(true)
        }
        courseList?.let {
            if (it.isNullOrEmpty()) {
                return
            }
            // Page 1 replaces the adapter's courses and later pages are appended.
            if (pageIndex == 1) {
                adapter?.replaceCourses(it)
            } else {
                adapter?.appendCourses(it)
            }
        }
    }
}

/*
 * Shows a paged list of job map entries and opens a web page for an entry when its tv_study child
 * view is tapped. bindUI registers a factory for JobmapListPresenter, sets up the RecyclerView
 * adapter over dataList and creates the PageLoader, which takes the lazily fetched presenter.
 * initData then loads the first page. Pull-to-refresh restarts from the first page, and load-more
 * fetches the next one through the same loader.
 */
package com.cyvanix.sinograin.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.mvp.PresentFactory
import com.cyvanix.sinograin.R
import com.cyvanix.sinograin.adapter.ItemFactory
import com.cyvanix.sinograin.adapter.ListAdapter
import com.cyvanix.sinograin.adapter3.ItemViewHolder
import com.cyvanix.sinograin.adapter3.JobMapViewHolder
import com.cyvanix.sinograin.base.ActivityMvpView
import com.cyvanix.sinograin.base.BaseActivity
import com.cyvanix.sinograin.http.ApiServiceProvider
import com.cyvanix.sinograin.http.WebUrls
import com.cyvanix.sinograin.emptyview.PageLoader
import com.cyvanix.sinograin.emptyview.StatusViewManager
import com.cyvanix.sinograin.list.contract.PageData
import com.cyvanix.sinograin.model.JobMapBean
import com.cyvanix.sinograin.presenter.JobmapListPresenter
import com.cyvanix.sinograin.session.UserSession
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class JobmapListActivity : BaseActivity<JobmapListPresenter>() {
    /**
     * This is lateinit and assigned in initLoadMoreHelper, so getNetData fails if it is called
     * before bindUI has run.
     */
    private lateinit var loadMoreHelper: PageLoader<JobMapBean, PageData<JobMapBean>>

    /**
     * Wraps this activity as the view the presenter reports back to.
     */
    private val presenterProvider = PresenterProvider(this)

    inner class PresenterProvider(fragment: BaseActivity<*>) :
        ActivityMvpView<JobmapListPresenter>(fragment)

    fun getPresenterProvider() = presenterProvider

    private lateinit var listAdapter: ListAdapter<JobMapBean>

    override fun getLayoutId() = R.layout.activity_listview

    /**
     * Returns null because the presenter is built by the factory registered in bindUI and fetched
     * through getSingleP.
     */
    override fun newP(): JobmapListPresenter? {
        return null
    }

    override fun getNetData() {
        loadMoreHelper.load(true);
    }

    override fun initData(bundle: Bundle?) {
        getNetData()
    }

    /**
     * Shared by the adapter and the PageLoader, and read by the click handler to find the tapped
     * entry.
     */
    private val dataList = arrayListOf<JobMapBean>()

    fun getDataList() = dataList
    /**
     * Created on first read, in initLoadMoreHelper, which comes after addPFactory in bindUI.
     */
    val livePresent: JobmapListPresenter by lazy {
        getSingleP(JobmapListPresenter::class.java) as JobmapListPresenter
    }


    private fun initLoadMoreHelper() {
        loadMoreHelper =
            PageLoader.create(
                context,
                listAdapter,
                dataList,
                StatusViewManager.create(
                    listAdapter, findViewById(R.id.rv_project_item),
                    context
                ),
                findViewById(R.id.refresh_project_item),
                livePresent
            )

    }

    override fun bindUI(rootView: View?) {
        super.bindUI(rootView)
        topBar.visibility = View.VISIBLE;
        topBar.setTitle("岗位地图")
        addPFactory(JobmapListPresenter::class.java, object : PresentFactory<JobmapListPresenter>() {
            override fun create(): JobmapListPresenter? {
                return JobmapListPresenter(
                    getPresenterProvider(),
                    ApiServiceProvider.getInstance().prodService
                )
            }
        })
        val layoutManager = LinearLayoutManager(context);

        findViewById<RecyclerView>(R.id.rv_project_item)!!.layoutManager = layoutManager
        listAdapter = ListAdapter(dataList, layoutInflater);
        listAdapter.setHeaderAndEmpty(true);
        // Rows use item_list_jobmap and are bound by holders from JobMapItemFactory.
        listAdapter.registerItem(R.layout.item_list_jobmap, JobMapItemFactory())
        findViewById<RecyclerView>(R.id.rv_project_item)!!.adapter = listAdapter
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view?.id == R.id.tv_study) {
                // The page URL is built from the logged-in user's uid and the id of the entry at
                // the clicked position in dataList.
                val intent = Intent(this@JobmapListActivity, WebDetailActivity::class.java)
                intent.putExtra(
                    "artical_url",
                    WebUrls.getExamUrlByStringId(UserSession.getInstance().loginUid, getDataList()[position].id)
                )
                intent.putExtra("hideProgress", true)
                intent.putExtra("hidetoolBar", false)
                intent.putExtra("userLayoutLoading", true)
                intent.putExtra("artical_title", "岗位地图")
                startActivity(intent)
            }
        }
        // Runs after listAdapter exists, since the loader and the status view manager are built
        // from it.
        initLoadMoreHelper()
        findViewById<SmartRefreshLayout>(R.id.refresh_project_item)!!.setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_project_item)!!.setOnRefreshListener(object : OnRefreshListener {
            // A refresh calls getNetData, which loads with true, the same call that initData
            // makes.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getNetData();
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refresh_project_item)!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                 // Passing false continues from the current page instead of starting over.
                 loadMoreHelper.load(false);
            }

        })

    }
    class JobMapItemFactory :
        ItemFactory<ItemViewHolder<JobMapBean>>() {
        /**
         * Creates a JobMapViewHolder for each inflated item_list_jobmap row.
         */
        override fun createHolder(parent: ViewGroup, self: View): JobMapViewHolder {
            return JobMapViewHolder(
                self
            )
        }

    }
}

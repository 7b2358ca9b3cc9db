/*
 * Shows a paged list of job map detail entries for one job id taken from the launching intent.
 * bindUI registers a factory for JobmapDetailPresenter, builds the RecyclerView adapter over
 * dataList and creates the PageLoader. The loader's presenter is fetched lazily through
 * getSingleP. initData then asks for the first page. Pull-to-refresh reloads from the first page
 * and load-more asks for the next one, both through the same PageLoader.
 */
package com.cyvanix.sinograin.ui.activity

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
import com.cyvanix.sinograin.adapter3.JobMapDetailViewHolder
import com.cyvanix.sinograin.base.ActivityMvpView
import com.cyvanix.sinograin.base.BaseActivity
import com.cyvanix.sinograin.http.ApiServiceProvider
import com.cyvanix.sinograin.emptyview.PageLoader
import com.cyvanix.sinograin.emptyview.StatusViewManager
import com.cyvanix.sinograin.list.contract.PageData
import com.cyvanix.sinograin.model.JobMapDetailBean
import com.cyvanix.sinograin.presenter.JobmapDetailPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class JobmapDetailListActivity : BaseActivity<JobmapDetailPresenter>() {
    /**
     * Set only in initLoadMoreHelper, and getNetData uses it, so bindUI must have run before
     * initData or any refresh.
     */
    private lateinit var loadMoreHelper: PageLoader<JobMapDetailBean, PageData<JobMapDetailBean>>

    /**
     * Wraps this activity as the view the presenter reports to.
     */
    private val presenterProvider = PresenterProvider(this)

    inner class PresenterProvider(fragment: BaseActivity<*>) :
        ActivityMvpView<JobmapDetailPresenter>(fragment)

    fun getPresenterProvider() = presenterProvider

    companion object

    private lateinit var listAdapter: ListAdapter<JobMapDetailBean>
    /**
     * Stays 0 when the intent carries no "jobId" extra.
     */
    private var jobId = 0
    override fun getLayoutId() = R.layout.activity_listview

    /**
     * No presenter is made here; it comes from the factory registered in bindUI, fetched through
     * getSingleP.
     */
    override fun newP(): JobmapDetailPresenter? {
        return null
    }
    override fun getNetData() {
        loadMoreHelper.load(true);
    }

    override fun initData(bundle: Bundle?) {
        getNetData()
    }

    /**
     * The same list instance goes to the adapter and to the PageLoader, so both see the loaded
     * rows.
     */
    private val dataList = arrayListOf<JobMapDetailBean>()

    fun getJobId() = jobId
    /**
     * First read inside initLoadMoreHelper, which runs after addPFactory, so the factory is in
     * place when the presenter is created.
     */
    val livePresent: JobmapDetailPresenter by lazy {
        getSingleP(JobmapDetailPresenter::class.java) as JobmapDetailPresenter
    }


    private fun initLoadMoreHelper() {
        loadMoreHelper =
            PageLoader.create(
                context,
                listAdapter,
                dataList,
                StatusViewManager.create(
                    listAdapter, findViewById<RecyclerView>(R.id.rv_project_item),
                    context
                ),
                findViewById<SmartRefreshLayout>(R.id.refresh_project_item),
                livePresent
            )

    }

    override fun bindUI(rootView: View?) {
        super.bindUI(rootView)
        jobId = intent.getIntExtra("jobId",0);
        topBar.visibility = View.VISIBLE;
        topBar.setTitle("岗位地图")
        addPFactory(JobmapDetailPresenter::class.java, object : PresentFactory<JobmapDetailPresenter>() {
            override fun create(): JobmapDetailPresenter? {
                // getJobId is read when the factory runs, which is after jobId was set above.
                return JobmapDetailPresenter(getJobId(), getPresenterProvider(),
                    ApiServiceProvider.getInstance().prodService )
            }
        })
        val  layoutManager =  LinearLayoutManager(context);

        findViewById<RecyclerView>(R.id.rv_project_item)!!.layoutManager = layoutManager
        listAdapter  = ListAdapter(dataList, layoutInflater);
        listAdapter.setHeaderAndEmpty(true);
        listAdapter.registerItem(R.layout.item_list_jobmapdetail, DetailItemFactory())
        findViewById<RecyclerView>(R.id.rv_project_item)!!.adapter = listAdapter
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view?.id == R.id.tv_study) {
                toast("点击：" + position)
            }
        }
        // Must follow the adapter creation, because the loader and the status view both take
        // listAdapter.
        initLoadMoreHelper()
        findViewById<SmartRefreshLayout>(R.id.refresh_project_item)!!.setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_project_item)!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getNetData();
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refresh_project_item)!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                 // Passing false asks for the next page, while refresh goes through getNetData
                 // with true to start over.
                 loadMoreHelper.load(false);
            }

        })

    }
    class DetailItemFactory :
        ItemFactory<ItemViewHolder<JobMapDetailBean>>() {
        /**
         * Wraps each inflated item_list_jobmapdetail row in a JobMapDetailViewHolder.
         */
        override fun createHolder(parent: ViewGroup, self: View): JobMapDetailViewHolder {
            return JobMapDetailViewHolder(
                self
            )
        }

    }
}

/*
 * Shows a paged list of live sessions in a pull-to-refresh RecyclerView, filtered by a type passed
 * through the fragment arguments. initView reads the type, registers a LiveListPresenter built
 * around the inner ListProxy, binds a ListAdapter to dataList and then builds a PageLoader over
 * the adapter, list, status view, refresh layout and presenter. Pull-to-refresh and reload() call
 * load(true), while load-more calls load(false). The single dataList is shared by the adapter, the
 * loader and the click handler. Public getters and ListProxy expose the list, the type and the
 * pending-refresh flag to other code.
 */
package com.cyvanix.sinograin.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvanix.sinograin.R
import com.cyvanix.sinograin.adapter.ItemFactory
import com.cyvanix.sinograin.adapter.ListAdapter
import com.cyvanix.sinograin.base.BaseStateFragment
import com.cyvanix.sinograin.base.FragmentMvpView
import com.cyvanix.sinograin.emptyview.PageLoader
import com.cyvanix.sinograin.emptyview.StatusViewManager
import com.cyvanix.sinograin.list.contract.PageData
import com.cyvanix.sinograin.model.LiveModel
import com.cyvanix.sinograin.presenter.LiveListPresenter
import com.cyvanix.sinograin.adapter3.ItemViewHolder
import com.cyvanix.sinograin.adapter3.LiveViewHolder
import com.cyvanix.sinograin.ui.activity.LiveVideoCourseActivity
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.mvp.PresentFactory
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class LiveListFragment : BaseStateFragment<LiveListPresenter>() {

    companion object {
        /**
         * Stores the type under the key "type"; initView reads it back, and the item click handler
         * treats type 2 as a session that cannot be opened yet.
         */
        fun newInstance(type: Int): LiveListFragment {
            return LiveListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }

    /**
     * One list object is shared by reference with the adapter and the PageLoader, and item click
     * positions index into it.
     */
    private var dataList = arrayListOf<LiveModel>()
    private var pageType = 0

    private lateinit var loadMoreHelper: PageLoader<LiveModel, PageData<LiveModel>>
    private lateinit var listAdapter: ListAdapter<LiveModel>

    /**
     * While true, becoming visible skips the automatic refresh; the flag keeps its value until
     * setPendingRefresh changes it.
     */
    private var pendingRefresh = false
    fun setPendingRefresh(r: Boolean) {
        pendingRefresh = r
    }

    override fun onVisible() {
        super.onVisible()
        if (!pendingRefresh) {
            // Starts the refresh after a 200 ms delay, which fires the OnRefreshListener set in
            // initView and so reload().
            refresh_project_item.autoRefresh(200)
        }
    }

    /**
     * Used as the presenter's view; its setPendingRefresh forwards to the outer fragment, so calls
     * through the proxy change this fragment's flag.
     */
    private var listView = ListProxy(this)

    inner class ListProxy(fragment: BaseStateFragment<*>) : FragmentMvpView<LiveListPresenter>(fragment) {
        fun setPendingRefresh(r: Boolean) {
            this@LiveListFragment.setPendingRefresh(r)
        }
    }

    fun getListView() = listView

    // Falls back to the root view kept from initView while the fragment has no view yet
    override fun getView(): View? = super.getView() ?: rootView
    /**
     * Reloads from the first page; load(true) is the refresh path and load(false) is the next-page
     * path.
     */
    override fun reload() {
        loadMoreHelper.load(true)
    }

    fun getDataList() = dataList

    fun getPageType() = pageType

    private val presenterLazy: LiveListPresenter by lazy {
        getPresenterByClass(LiveListPresenter::class.java) as LiveListPresenter
    }

    fun getLivePresenter() = presenterLazy

    /**
     * Needs listAdapter, rv_project_item and refresh_project_item already assigned, so initView
     * calls it only after setting all three.
     */
    private fun initLoadMoreHelper() {
        loadMoreHelper = PageLoader.create(
            activity, listAdapter, dataList, StatusViewManager.create(
                listAdapter,
                rv_project_item, activity
            ), refresh_project_item, getLivePresenter()
        )
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun getLayoutId() = R.layout.fragment_projectitemlist

    override fun initView(rootView: View) {
        super.initView(rootView)
        registerPresenter(
            LiveListPresenter::class.java, object : PresentFactory<LiveListPresenter>() {
                // The factory reads pageType when create() runs, not when it is registered, and
                // pageType is assigned only after this registration.
                override fun create() = LiveListPresenter(listView, pageType)
            }
        )

        // A Bundle without the key makes getInt return 0; the fallback of 3 applies only when
        // there are no arguments at all.
        pageType = this.arguments?.getInt("type") ?: 3
        // Kept so that getView can fall back to it; onDestroyView clears it again.
        this.rootView = rootView
        rv_project_item = rootView.findViewById(R.id.rv_project_item)
        refresh_project_item = rootView.findViewById(R.id.refresh_project_item)
        val manager = LinearLayoutManager(requireContext())
        rv_project_item.layoutManager = manager
        listAdapter = ListAdapter(dataList, layoutInflater)
        listAdapter.setHeaderAndEmpty(true)
        listAdapter.registerItem(
            R.layout.survey_itemprojext,
            object : ItemFactory<ItemViewHolder<LiveModel>>() {
                override fun createHolder(
                    parent: ViewGroup,
                    self: View
                ): ItemViewHolder<LiveModel> {
                    // Every row holder receives the current pageType.
                    return LiveViewHolder(self, pageType)
                }
            }
        )
        rv_project_item.adapter = listAdapter
        // index is a position in dataList. With pageType 2 a toast is shown instead of opening the
        // course; otherwise the item's id is passed to LiveVideoCourseActivity.
        listAdapter.setOnItemClickListener { _, _, index ->
            val liveModel = dataList[index]
            if (pageType == 2){
                toast("直播尚未开始，请在直播开始后，从正在直播进入")
            }else{
                activity?.run {
                    LiveVideoCourseActivity.launcher.start(this,liveModel.id)
                }
            }
        }
        // Placed after the adapter and both views are ready, because PageLoader.create takes all
        // of them.
        initLoadMoreHelper()
        refresh_project_item.setEnableLoadMore(true)
        refresh_project_item.setOnRefreshListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                reload()
            }
        })
        refresh_project_item.setOnLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreHelper.load(false)
            }
        })
    }


    /**
     * Returns null because the presenter comes from the factory registered in initView and is
     * fetched through getPresenterByClass.
     */
    override fun newP(): LiveListPresenter? {
        return null
    }

    private var rootView: View? = null
    private lateinit var rv_project_item: RecyclerView
    private lateinit var refresh_project_item: SmartRefreshLayout
    /**
     * Drops the kept root view so that it is not held after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
    }
}

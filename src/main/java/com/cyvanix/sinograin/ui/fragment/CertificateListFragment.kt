/*
 * Shows a list of certificates in a two-column grid, loaded page by page through a PageLoader
 * backed by the registered presenter. The "type" argument picks both the item layout and the
 * screen a tapped item opens. onRootViewCreated runs the setup in order: it registers the
 * presenter factory, reads listType, stores the root view, then builds the adapter, click
 * handling, PageLoader and refresh listeners. The certificates list is shared by the adapter, the
 * PageLoader and the click handler. The first load starts from onVisible, unless the loaded flag,
 * set through listView, says data is already there.
 */
package com.cyvanix.sinograin.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.mvp.PresentFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvanix.sinograin.R
import com.cyvanix.sinograin.base.BaseStateFragment
import com.cyvanix.sinograin.base.FragmentMvpView
import com.cyvanix.sinograin.adapter3.CertificateProgressViewHolder
import com.cyvanix.sinograin.adapter3.CertificateViewHolder
import com.cyvanix.sinograin.adapter3.ItemViewHolder
import com.cyvanix.sinograin.emptyview.PageLoader
import com.cyvanix.sinograin.emptyview.StatusViewManager
import com.cyvanix.sinograin.list.contract.PageData
import com.cyvanix.sinograin.model.CertificateBean
import com.cyvanix.sinograin.presenter.CertificateListPresenter
import com.cyvanix.sinograin.adapter.ItemFactory
import com.cyvanix.sinograin.adapter.ListAdapter
import com.cyvanix.sinograin.ui.activity.CertificateActivity
import com.cyvanix.sinograin.ui.activity.TrainInfoActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CertificateListFragment : BaseStateFragment<CertificateListPresenter>() {

    companion object {
        /**
         * The type stored here is read back in onRootViewCreated.
         */
        fun newInstance(type: Int): CertificateListFragment {
            val fragment = CertificateListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var listAdapter: ListAdapter<CertificateBean>
    /**
     * While this is false, each call to onVisible starts an automatic refresh.
     */
    private var loaded = false

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    var listType = 0
        private set
    /**
     * The adapter and the PageLoader are given this same list, and click positions index into it
     * directly.
     */
    val certificates = ArrayList<CertificateBean>()
    private lateinit var loadMoreHelper: PageLoader<CertificateBean, PageData<CertificateBean>>

    /**
     * Created with the fragment and handed to the presenter as its view. setListLoaded is how the
     * presenter side can set the loaded flag.
     */
    val listView = CertificateListView(this)

    inner class CertificateListView constructor(fragment: BaseStateFragment<*>) :
        FragmentMvpView<CertificateListPresenter>(fragment) {
        fun setListLoaded(isLoaded: Boolean) {
            setLoaded(isLoaded)
        }
    }

    override fun onRootViewCreated(rootView: View) {
        super.onRootViewCreated(rootView)
        // The factory reads listType when create() runs, not when it is registered.
        registerPresenter(CertificateListPresenter::class.java, object :
            PresentFactory<CertificateListPresenter>() {
            override fun create(): CertificateListPresenter? {
                return CertificateListPresenter(listView, listType);
            }
        })
        // When there are no arguments this is 2. Because Bundle.getInt returns 0 for a missing
        // key, arguments without "type" give 0. newInstance(1) gives 1.
        listType = this.arguments?.getInt("type") ?: 2
        // Must be set before initView, because requireView goes through the overridden getView,
        // which falls back to this root view.
        this.rootView = rootView

        initView()
    }

    /**
     * First evaluated in initLoadMoreHelper, after listType is set, so the factory builds the
     * presenter with the right type.
     */
    val presenterLazy by lazy {
        getPresenter(CertificateListPresenter::class.java) as CertificateListPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_project_item
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun newP(): CertificateListPresenter? {
        // No presenter is made here. It comes from the factory registered in onRootViewCreated.
        return null
    }

    private fun initView() {
        // Both list types use two columns, so rows from ListItemFactory are also placed two per
        // row.
        val layoutManager = GridLayoutManager(hostActivity, 2)
        requireView().findViewById<RecyclerView>(R.id.rv_project_item)!!.layoutManager = layoutManager
        listAdapter =
            ListAdapter(certificates, layoutInflater)
        listAdapter.setHeaderAndEmpty(true)
        // Type 2 uses the grid item layout with CertificateViewHolder. Every other type uses the
        // list item layout with CertificateProgressViewHolder.
        if (listType == 2) {
            listAdapter.registerItem(
                R.layout.item_list_certificates_grid,
                GridItemFactory()
            )
        } else {
            listAdapter.registerItem(
                R.layout.item_list_certificates,
                ListItemFactory()
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rv_project_item)!!.adapter = listAdapter
        listAdapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                i: Int
            ) {
                val bean = certificates[i]
                // Type 1 opens TrainInfoActivity with the task id and false. Every other type
                // opens CertificateActivity with the task id under "msg".
                if (listType == 1) {
                    if (bean != null) {
                        TrainInfoActivity.start(hostActivity, bean.taskId.toString(), false)
                    }
                } else {
                    val activity = activity
                    if (activity != null) {
                        val intent = Intent(activity, CertificateActivity::class.java)
                        if (bean != null) {
                            intent.putExtra("msg", bean.taskId.toString())
                        }
                        activity.startActivity(intent)
                    }
                }

            }
        })
        // Must run after listAdapter is assigned, since the adapter is passed into the PageLoader
        // and the StatusViewManager.
        initLoadMoreHelper()
        val refreshLayout =
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_project_item)
        refreshLayout!!.setEnableLoadMore(true)
        refreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                reload()
            }
        })
        refreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Load-more calls load(false), while pull-to-refresh goes through reload and calls
                // load(true).
                loadMoreHelper.load(false)
            }
        })
    }

    private fun initLoadMoreHelper() {
        loadMoreHelper = PageLoader.create(
            activity,
            listAdapter,
            certificates,
            StatusViewManager.create(
                listAdapter,
                requireView().findViewById(R.id.rv_project_item),
                activity
            ),
            requireView().findViewById(R.id.refresh_project_item),
            presenterLazy
        )
    }

    override fun onVisible() {
        super.onVisible()
        if (!loaded) {
            val refreshLayout =
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_project_item)
            // Starts the refresh animation after a 200 ms delay, which fires onRefresh and so
            // reload.
            refreshLayout!!.autoRefresh(200)
        }
    }

    override fun reload() {
        // Also called by the refresh listener, so pull-to-refresh and the automatic refresh in
        // onVisible share this path.
        loadMoreHelper.load(true)
    }

    // Falls back to the root view while the fragment's own view is not yet set.
    override fun getView(): View? {
        // This fallback lets requireView work during onRootViewCreated, as long as rootView is set
        // first.
        val view = super.getView()
        return if (view == null) {
            rootView
        } else view
    }

    class GridItemFactory :
        ItemFactory<ItemViewHolder<CertificateBean>>() {
        override fun createHolder(
            parent: ViewGroup,
            self: View
        ): CertificateViewHolder {
            return CertificateViewHolder(
                self
            )
        }
    }

    class ListItemFactory :
        ItemFactory<ItemViewHolder<CertificateBean>>() {
        override fun createHolder(
            parent: ViewGroup,
            self: View
        ): CertificateProgressViewHolder {
            return CertificateProgressViewHolder(
                self
            )
        }
    }

    /**
     * Assigned in onRootViewCreated and returned by getView while the fragment has no view of its
     * own.
     */
    private var rootView: View? = null
}

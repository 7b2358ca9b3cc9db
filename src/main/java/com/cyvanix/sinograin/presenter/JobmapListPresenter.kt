/*
 * Loads pages of job maps for a paging component. load fills a paging request and sends it through
 * the shared transformers and the lifecycle binding. It then maps the response to a page result
 * and lets a PageObserver report that result to the listener.
 */
package com.cyvanix.sinograin.presenter

import cn.droidlover.xdroidmvp.net.XApi
import com.cyvanix.sinograin.base.MvpPresenter
import com.cyvanix.sinograin.http.ApiService
import com.cyvanix.sinograin.emptyview.PageObserver
import com.cyvanix.sinograin.emptyview.PageResult
import com.cyvanix.sinograin.list.contract.PageData
import com.cyvanix.sinograin.list.contract.PageListener
import com.cyvanix.sinograin.list.contract.PagedLoader
import com.cyvanix.sinograin.model.JobMapBean
import com.cyvanix.sinograin.model.MsgBaseModel
import com.cyvanix.sinograin.model.request.PagerRequest
import com.cyvanix.sinograin.ui.activity.JobmapListActivity
import io.reactivex.functions.Function

class JobmapListPresenter(view: JobmapListActivity.PresenterProvider, private val apiService: ApiService) : MvpPresenter<JobmapListActivity.PresenterProvider>(view), PagedLoader<JobMapBean, PageData<JobMapBean>> {
    override fun load(pageNum: Int, pageSize: Int, l: PageListener<JobMapBean, PageData<JobMapBean>>) {
        // The request carries only the page number and size, unlike the detail loader, which also
        // sends a job map id.
        apiService.getJobMapList(PagerRequest().also {
                    it.pageNum = pageNum
                    it.pageSize = pageSize
                }).compose(XApi.getApiTransformer())
                .compose(v.mBindToLifecycle())
                .compose(XApi.getScheduler())
                .map(JobmapListMapper)
                .subscribe(PageObserver(l))
    }

    private object JobmapListMapper : Function<MsgBaseModel<List<JobMapBean>>, PageResult<JobMapBean>> {
        override fun apply(it: MsgBaseModel<List<JobMapBean>>): PageResult<JobMapBean> {
            val list = it.data
            // For example, a response whose data is null becomes PageResult(emptyList()), so the
            // listener sees an empty page.
            if (it.data == null) it.data = emptyList()
            return PageResult(it.data)
        }

    }
}

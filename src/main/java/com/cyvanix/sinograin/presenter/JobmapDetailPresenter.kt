/*
 * Loads one page at a time of detail entries for a single job map when a paging component asks,
 * and hands each page to that component's listener. load builds a request from the fixed job map
 * id plus the page number and size. It passes the service call through the shared transformers and
 * the lifecycle binding, maps the response into a page result, and subscribes a PageObserver that
 * wraps the listener.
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
import com.cyvanix.sinograin.model.JobMapDetailBean
import com.cyvanix.sinograin.model.MsgBaseModel
import com.cyvanix.sinograin.model.request.GetJobmapDetailListRequest
import com.cyvanix.sinograin.ui.activity.JobmapDetailListActivity
import io.reactivex.functions.Function

class JobmapDetailPresenter(private val jobmapId: Int, view: JobmapDetailListActivity.PresenterProvider, private val apiService: ApiService) : MvpPresenter<JobmapDetailListActivity.PresenterProvider>(view), PagedLoader<JobMapDetailBean, PageData<JobMapDetailBean>> {
    /**
     * Each call starts a new request from its arguments and keeps no state between pages.
     */
    override fun load(pageNum: Int, pageSize: Int, l: PageListener<JobMapDetailBean, PageData<JobMapDetailBean>>) {
        apiService.getJobMapDetailList(GetJobmapDetailListRequest(jobmapId).also {
            it.pageNum = pageNum
            it.pageSize = pageSize
        }).compose(XApi.getApiTransformer())
                .compose(v.mBindToLifecycle())
                .compose(XApi.getScheduler())
                .map(JobmapDetailMapper)
                .subscribe(PageObserver(l))
    }

    private object JobmapDetailMapper : Function<MsgBaseModel<List<JobMapDetailBean>>, PageResult<JobMapDetailBean>> {
        override fun apply(it: MsgBaseModel<List<JobMapDetailBean>>): PageResult<JobMapDetailBean> {
            val list = it.data
            // A null data list is replaced with an empty one, so a response without data yields an
            // empty page instead of a null list.
            if (it.data == null) it.data = emptyList()
            return PageResult(it.data)
        }

    }

}

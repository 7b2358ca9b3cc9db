/*
 * Loads one page of a course's chapters from the product service and flattens it into a single
 * list for the catalog fragment. Each chapter becomes a title entry followed by entries for its
 * lessons. The converted list is wrapped as page data and published through a connectable stream,
 * so one request feeds both the paging listener and a subscriber that ends the fragment's refresh.
 * The unlock helpers check a list of this shape and decide whether an entry may be opened by
 * looking at the lessons before it.
 */
package com.cyvanix.sinograin.presenter;

import androidx.arch.core.util.Function;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.emptyview.PageObserver;
import com.cyvanix.sinograin.emptyview.PageResult;
import com.cyvanix.sinograin.list.contract.PageData;
import com.cyvanix.sinograin.list.contract.PageListener;
import com.cyvanix.sinograin.list.contract.PagedLoader;
import com.cyvanix.sinograin.model.CatelogBean;
import com.cyvanix.sinograin.model.CourseCatelogueModel;
import com.cyvanix.sinograin.model.LessonsBean;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.ui.fragment.CDCatalogFragment;
import com.cyvanix.sinograin.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.flowables.ConnectableFlowable;

public class CatalogPresenter extends MvpPresenter<CDCatalogFragment> implements PagedLoader<CatelogBean, PageData<CatelogBean>> {

    /**
     * Sent unchanged with every page request; fixed at construction.
     */
    private Integer courseId;

    public CatalogPresenter(Integer courseId) {
        this.courseId = courseId;
    }

    @Override
    public void load(int page, int size, final PageListener<CatelogBean, PageData<CatelogBean>> listener) {
        // publish() turns the chain into a ConnectableFlowable, so nothing is requested until
        // connect() runs, and both subscribers then share one network call instead of each
        // starting its own.
        ConnectableFlowable<PageData<CatelogBean>> disposable = ApiServiceProvider.getInstance()
                .getProdService()
                .getCourseChapters(courseId, page, size)
                .compose(XApi.<MsgBaseModel<List<CourseCatelogueModel>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CourseCatelogueModel>>>bindLifecycle())
                .map(new io.reactivex.functions.Function<MsgBaseModel<List<CourseCatelogueModel>>, List<CatelogBean>>() {
                    @Override
            public List<CatelogBean> apply(MsgBaseModel<List<CourseCatelogueModel>> listMsgBaseModel) throws Exception {
                List<CatelogBean> catelogs = new ArrayList<>();
                // The outer mapList is used only for its side effect: each callback appends to
                // catelogs and returns null, and the list that mapList returns is discarded.
                ListUtils.mapList(listMsgBaseModel.getData(), new Function<CourseCatelogueModel, List<CatelogBean>>() {
                            @Override
                            public List<CatelogBean> apply(CourseCatelogueModel model) {
                                // Chapter title entry with a null id, a null play URL and type 0;
                                // the lesson entries below use type 1.
                                catelogs.add(new CatelogBean(null,
                                        model.getChapterName(),
                                        null, 0, 0, 0, false,""));//小标题
                                List<CatelogBean> list = ListUtils.mapList(model.getLessons(), new Function<LessonsBean, CatelogBean>() {
                                    @Override
                                    public CatelogBean apply(LessonsBean lessonsBean) {
                                        return new CatelogBean(lessonsBean.getLessonId(),
                                                lessonsBean.getLessonName(),
                                                lessonsBean.getPlayUrl(),
                                                1,
                                                lessonsBean.getLessonType(),
                                                lessonsBean.getProcess(),
                                                lessonsBean.isOver(),
                                                lessonsBean.getMetPath());
                                    }
                                });
                                // Appending after the title places each chapter's lessons right
                                // after its title entry.
                                catelogs.addAll(list);
                                return null;
                            }
                        }
                );
                return catelogs;
            }
        })
                .map(new io.reactivex.functions.Function<List<CatelogBean>, PageData<CatelogBean>>() {
                    @Override
                    public PageData<CatelogBean> apply(List<CatelogBean> catelogBeans) {
                        return new PageResult<>(catelogBeans);
                    }
                }).compose(XApi.<PageData<CatelogBean>>getScheduler())
                .publish();

        // Both observers are attached before connect() is called at the end.
        disposable.subscribe(new PageObserver(listener));
        // This second subscriber only calls finishRefresh on success; its failure callback is
        // empty.
        disposable.subscribe(new ApiSubscriber<PageData<CatelogBean>>() {
            @Override
            protected void onSuccess(PageData<CatelogBean> pageAppData) {

                getV().finishRefresh();
            }

            @Override
            protected void onFail(NetError ex) {

            }
        });

        disposable.connect();
    }

    /**
     * Non-local entries are always unlocked; local ones are unlocked only when every earlier
     * lesson is finished.
     */
    public boolean isUnlockedAt(int position, List<CatelogBean> list, boolean isLocal) {
        if (!isLocal) {
            return true;
        }

        return isPreviousFinished(position, list);
    }

    /**
     * Walks backward from the entry before position down to index 0 and fails on the first lesson
     * whose study is not finished; entries where isLesson() is false are skipped. Position 0
     * checks nothing and returns true. For [title, finished lesson, unfinished lesson] at position
     * 3, index 2 fails at once and the result is false.
     */
    public boolean isPreviousFinished(int position, List<CatelogBean> list) {

        for (int i = position - 1; i >= 0; i--) {
            CatelogBean bean = list.get(i);
            if (bean.isLesson() && !bean.isStudyFinish())
                return false;
        }

        return true;
    }
}

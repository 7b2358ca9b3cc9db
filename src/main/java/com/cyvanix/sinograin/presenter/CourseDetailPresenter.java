/*
 * Drives the course detail screen: it loads the course, sends like and favourite toggles, and
 * saves lesson study progress, pushing each result to the view. Progress saving is layered.
 * buildProgressRequest builds the body and requestSaveProgress wraps the network call.
 * saveProgress adds main-thread bookkeeping on the lesson entry, and saveProgressAndLog subscribes
 * and only logs the outcome. Two boolean latches on the presenter record whether an unfinished
 * lesson was seen and whether the finish notice was shown. Both only ever go from false to true,
 * so their effect lasts for the life of the presenter instance.
 */
package com.cyvanix.sinograin.presenter;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.sinograin.base.MvpPresenter;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CatelogBean;
import com.cyvanix.sinograin.model.CourseDetailModel;
import com.cyvanix.sinograin.model.CourseLikeRequest;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.ProgressSaveStatus;
import com.cyvanix.sinograin.model.SaveProgressResponse;
import com.cyvanix.sinograin.model.request.SaveCourseProgress;
import com.cyvanix.sinograin.ui.activity.CourseDetailActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class CourseDetailPresenter extends MvpPresenter<CourseDetailActivity.CourseDetailView> {

    /**
     * Latched by recordUnfinished: once true it never resets.
     */
    private boolean unfinishedSeen;
    //是否通知过
    private boolean finishNotified;

    public CourseDetailPresenter() {
    }

    public CourseDetailPresenter(CourseDetailActivity.CourseDetailView view) {
        super(view);
    }

    /**
     * On failure the view shows a retry view with the error; on success it hides the loading view
     * and binds the course data.
     */
    public void loadCourseDetail(int courseId) {

        ApiServiceProvider.getInstance()
                .getProdService()
                .getCourseDetail(courseId)
                .compose(getV().bindLifecycle())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<MsgBaseModel<CourseDetailModel>>() {
                    @Override
                    protected void onFail(final NetError ex) {

                        invoke(new ViewAction<CourseDetailActivity.CourseDetailView>() {
                            @Override
                            public void apply(CourseDetailActivity.CourseDetailView view) {
                                getV().showRetryView(ex);
                            }
                        });
                    }

                    @Override
                    protected void onSuccess(final MsgBaseModel<CourseDetailModel> model) {
                        invoke(new ViewAction<CourseDetailActivity.CourseDetailView>() {
                            @Override
                            public void apply(final CourseDetailActivity.CourseDetailView view) {
                                getV().hideLoadingView();
                                getV().bindCourseDetail(model.getData());
                            }
                        });

                    }
                });

    }


    /**
     * liked is sent as status 1 and not-liked as 2. The view's like state changes only after the
     * server accepts, so a failed call keeps the old state and toasts the error message.
     */
    public void likeCourse(final int courseId, final boolean liked) {

        ApiServiceProvider.getInstance()
                .getProdService()
                .likeCourse(new CourseLikeRequest(courseId, liked ? 1 : 2))
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(final NetError ex) {
                        invoke(new ViewAction<CourseDetailActivity.CourseDetailView>() {
                            @Override
                            public void apply(CourseDetailActivity.CourseDetailView view) {
                                getV().toast(ex.getMessage());
                            }
                        });

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel model) {
                        invoke(new ViewAction<CourseDetailActivity.CourseDetailView>() {
                            @Override
                            public void apply(CourseDetailActivity.CourseDetailView view) {
                                getV().setLikeState(liked);
                                getV().toast(liked ? "点赞+1" : "点赞取消");
                            }
                        });

                    }
                });

    }

    /**
     * Same pattern as likeCourse but against collectCourse: favorite true sends 1 and false sends
     * 2. The collection state updates only on success.
     */
    public void favoriteCourse(final int courseId, final boolean favorite) {

        ApiServiceProvider.getInstance()
                .getProdService()
                .collectCourse(new CourseLikeRequest(courseId, favorite ? 1 : 2))
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(final NetError ex) {
                        invoke(new ViewAction<CourseDetailActivity.CourseDetailView>() {
                            @Override
                            public void apply(CourseDetailActivity.CourseDetailView view) {
                                getV().toast(ex.getMessage());
                            }
                        });

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel model) {
                        invoke(new ViewAction<CourseDetailActivity.CourseDetailView>() {
                            @Override
                            public void apply(CourseDetailActivity.CourseDetailView view) {
                                getV().setCollectionState(favorite);
                                getV().toast(favorite ? "收藏+1" : "收藏取消");
                            }
                        });

                    }
                });

    }

    /**
     * 记录一次是否学习完成
     */
    public void recordUnfinished(CatelogBean catelog) {

        // Once an unfinished lesson has been seen the flag stays true; while it is false, each
        // call overwrites it. Calls with finished, finished, unfinished, finished entries yield
        // false, false, true, true.
        if (unfinishedSeen) {
            return;
        }

        unfinishedSeen = !catelog.isStudyFinish();
    }


    /**
     * 请求保存学习进度
     *
     * @return 返回可被监听的上游监听者
     */
    public Flowable<MsgBaseModel<SaveProgressResponse>> requestSaveProgress(SaveCourseProgress body) {

        // The returned Flowable is cold: no request is sent until the caller subscribes.
        return ApiServiceProvider.getInstance()
                .getProdService()
                .saveCourseProgress(body)
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .compose(XApi.getScheduler());
    }

    /**
     * 判断当前学习进度是否需要保存~~
     */
    public boolean needsProgressSave(CatelogBean catelog) {
        // Entries whose progress status has weatherStudy false never need saving.
        if (!catelog.getProgressSaveStatus().weatherStudy) {
            return false;
        }

        // An entry already marked complete needs no further saves.
        if (catelog.isCompleteFinish()) {
            return false;
        }

        //普通进度保存
        return !catelog.getProgressSaveStatus().isSaveSuccess();
    }

    /**
     * 需要更新最终结果时的通知
     */
    public void notifyFinished(final SaveProgressResponse result, boolean showFinish) {

        // All three conditions must hold. finishNotified is set before the view call, so later
        // finished results from any save are ignored and the finish toast appears at most once per
        // presenter.
        if (result.isFinish() && !finishNotified && showFinish) {
            finishNotified = true;

            invoke(new ViewAction<CourseDetailActivity.CourseDetailView>() {
                @Override
                public void apply(CourseDetailActivity.CourseDetailView view) {
                    getV().showFinishToast(result);
                }
            });
        }
    }

    /**
     * 保存进度
     */
    public Flowable<MsgBaseModel<SaveProgressResponse>> saveProgress(final CatelogBean catelog, final int courseId, int studyTime, final boolean showFinish) {

        // Both values are read before the request is sent, so the callback compares and stores the
        // progress that was actually submitted, even if the status changes while the request is in
        // flight.
        int currentPlayProgress = catelog.getProgressSaveStatus().getCurrentPlayProgress();

        final boolean finalExam = catelog.getProgressSaveStatus().isFinish();

        // observeOn(mainThread) runs the doOnNext bookkeeping and view calls on the Android main
        // thread; the caller must still subscribe for the request to happen.
        return requestSaveProgress(buildProgressRequest(catelog, courseId, studyTime))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<MsgBaseModel<SaveProgressResponse>>() {
                    @Override
                    public void accept(MsgBaseModel<SaveProgressResponse> model) {
                        System.out.println("onNext");
                        notifyFinished(model.getData(), showFinish);
                        // Local state is updated only for a final-exam save or when the stored
                        // progress has not gone past the submitted value. For example, a stored
                        // progress of 120 and a submitted 90 on a non-final save gives 120 <= 90,
                        // which is false, so nothing changes and the view is not forwarded.
                        if (finalExam || catelog.getProgressSaveStatus().getProgress() <= currentPlayProgress) {
                            if (finalExam) { //受训学员学习完成标记
                                catelog.setCompleteFinish(true);
                            }
                            // Marks the save successful with the submitted progress and also
                            // writes it as the current progress, before the view moves on via
                            // forwardCatelog.
                            catelog.getProgressSaveStatus().upDataSaveSuccessAndProgress(true, currentPlayProgress);
                            catelog.getProgressSaveStatus().setProgress(currentPlayProgress);
                            invoke(new ViewAction<CourseDetailActivity.CourseDetailView>() {
                                @Override
                                public void apply(CourseDetailActivity.CourseDetailView view) {
                                    getV().forwardCatelog(catelog);
                                }
                            });
                        }
                    }
                });

    }

    /**
     * taskId is whatever the caller passes; saveProgress passes its courseId. getId() is parsed
     * with Integer.parseInt, so a null or non-numeric id throws NumberFormatException before any
     * request is built.
     */
    public SaveCourseProgress buildProgressRequest(CatelogBean catelog, int taskId, int studyTime) {
        ProgressSaveStatus progressSaveStatus = catelog.getProgressSaveStatus();

        // A finished status produces a finish request and any other status an unfinished one; both
        // carry the current play progress and the study time.
        if (progressSaveStatus.isFinish()) {
            return SaveCourseProgress.createFinish(taskId, Integer.parseInt(catelog.getId()), progressSaveStatus.getCurrentPlayProgress(), studyTime);
        } else {
            return SaveCourseProgress.createUnFinish(taskId, Integer.parseInt(catelog.getId()), progressSaveStatus.getCurrentPlayProgress(), studyTime);
        }
    }

    /**
     * Fire-and-forget save: the bookkeeping in saveProgress still runs, and this subscriber only
     * writes a success or failure log line.
     */
    public void saveProgressAndLog(final CatelogBean catelog, final int taskId, int studyTime, final boolean showFinish) {

        saveProgress(catelog, taskId, studyTime, showFinish).subscribe(new ApiSubscriber<MsgBaseModel>() {
            @Override
            protected void onFail(NetError ex) {
                XLog.d("life", "保存失败", new Object[0]);
            }

            @Override
            protected void onSuccess(MsgBaseModel model) {
                XLog.d("life", "保存成功", new Object[0]);

            }
        });
    }

    /**
     * Seeking is allowed when the course permits progress dragging or this lesson is already
     * finished.
     */
    public boolean canSeek(CatelogBean catelog, CourseDetailModel courseDetailModel) {
        return courseDetailModel.canDragProgress() || catelog.isStudyFinish();
    }

    /**
     * Read by callers after recordUnfinished; stays false until an unfinished entry has been
     * recorded.
     */
    public boolean getUnfinishedSeen() {
        return unfinishedSeen;
    }

}

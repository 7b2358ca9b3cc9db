package com.cyvanix.sinograin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.h.b_2;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.R2;
import com.cyvanix.sinograin.base.AppConstants;
import com.cyvanix.sinograin.base.BaseActivity;
import com.cyvanix.sinograin.adapter.CourseFragmentAdapter;
import com.cyvanix.sinograin.coursedown.CourseDownManager;
import com.cyvanix.sinograin.course.download.CourseDown;
import com.cyvanix.sinograin.course.download.CourseWareDown;
import com.cyvanix.sinograin.event.CourseDownloadEvent;
import com.cyvanix.sinograin.event.IntEvent;
import com.cyvanix.sinograin.event.LessonInfoEvent;
import com.cyvanix.sinograin.event.RefreshEvent;
import com.cyvanix.sinograin.mvp.impl.ActivityPresenter;
import com.cyvanix.sinograin.presenter.CourseDetailPresenter;
import com.cyvanix.sinograin.model.CatelogBean;
import com.cyvanix.sinograin.model.CourseDetailModel;
import com.cyvanix.sinograin.model.CourseDownloadEventData;
import com.cyvanix.sinograin.model.LessonData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.ProgressSaveStatus;
import com.cyvanix.sinograin.model.SaveProgressResponse;
import com.cyvanix.sinograin.util.DownloadCacheUtils;
import com.cyvanix.sinograin.util.TextScaleAnimator;
import com.cyvanix.sinograin.util.ToastUtils;
import com.cyvanix.sinograin.widget.TopBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.liulishuo.filedownloader.i_2;
import com.liulishuo.filedownloader.k0.f_2;
import com.liulishuo.filedownloader.q;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

import common.app.base.util.ScreenUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Course screen: plays one lesson at a time, saves study progress locally and to the server, and
 * starts lesson downloads. All player, timer and event work runs on the main thread.
 */
public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter> {

    /**
     * Read from the "cid" extra that start() writes. It is 0 when the extra is absent.
     */
    int cid;
    private CourseDetailModel courseDetail;
    private ScreenStateReceiver screenStateReceiver = null;
    private FirstFrameListener firstFrameListener;
    private ProgressHelper progressHelper = new ProgressHelper();
    private ProgressTimerHandler progressTimerHandler = new ProgressTimerHandler();
    private LifeLoopTask lifeLoopTask = new LifeLoopTask();

    private TextScaleAnimator textScaleAnimator = new TextScaleAnimator();
    @BindView(R2.id.course_detail_bottom_down_num_tv)
    UnreadCountTextView course_detail_bottom_down_num_tv;
    @BindView(R2.id.line_down)
    ConstraintLayout line_down;
    @BindView(R2.id.tv_task)
    TextView tvTask;
    @BindView(R2.id.img_like)
    View imgLike;
    @BindView(R2.id.img_collection)
    View imgCollection;
    @BindView(R2.id.tab_project)
    SlidingTabLayout tabProject;
    @BindView(R2.id.vp_project)
    ViewPager vpProject;
    @BindView(R2.id.line_root)
    LinearLayout lineRoot;
    @BindView(R2.id.vw_space)
    View vwSpace;
    @BindView(R2.id.re_container)
    FrameLayout reContainer;
    @BindView(R2.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R2.id.ll_tab)
    LinearLayout llTab;

    LessonData currentLesson;

    private LessonInfoEvent currentLessonInfo;

    private String lastCatelogId = "";

    private CourseDetailView courseDetailView = new CourseDetailView(this);

    @Override
    public CourseDetailPresenter newP() {
        return new CourseDetailPresenter(courseDetailView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void getNetData() {
        getP().loadCourseDetail(cid);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        cid = getIntent().getIntExtra("cid", 0);

        line_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until bindCourseDetail has stored the course detail.
                if (courseDetail == null) {
                    return;
                }
                Intent mainIntent = new Intent(CourseDetailActivity.this, MyCacheCenterActivity.class);
                mainIntent.putExtra(MyCacheCenterActivity.EXTRA_TAB, MyCacheCenterActivity.TAB_DOWNLOADING);
                startActivity(mainIntent);
            }
        });

        // 播放器初始化配置
        topBar = new TopBar(this, mAliyunVodPlayerView.getCoverView());
        mAliyunVodPlayerView.getCoverView().addView(topBar.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAliyunVodPlayerView.setForbidOrientationWatchDog(true);
        mAliyunVodPlayerView.getControlView().d();
        mAliyunVodPlayerView.getControlView().setCoverModel(true);
        mAliyunVodPlayerView.setKeepScreenOn(true);

        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String mSaveDir = sdDir + "/test_save_cache";

        //打开缓存
        mAliyunVodPlayerView.setPlayingCache(true, mSaveDir, 60 * 60, 300);
        //设置皮肤
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.d0.Green);

        //设置播放器是否循环播放
        mAliyunVodPlayerView.setCirclePlay(false);

        firstFrameListener = new FirstFrameListener(this);
        mAliyunVodPlayerView.setOnPreparedListener(new PreparedListener(this, firstFrameListener));

        //视频播放结束事件
        mAliyunVodPlayerView.setOnCompletionListener(new CompletionListener(this));

        // 设置第一帧显示事件的监听
        mAliyunVodPlayerView.setOnFirstFrameStartListener(this.firstFrameListener);

        mAliyunVodPlayerView.setOnChangeQualityListener(new QualityChangeListener(this));

        mAliyunVodPlayerView.setOnStoppedListener(new StoppedListener(this));

        // On replay, drag permission is re-evaluated and the lesson is marked playing again.
        // Nothing happens if no lesson has been opened yet.
        mAliyunVodPlayerView.setOnRePlayListener(new com.aliyun.vodplayer.media.h_2.m() {
            @Override
            public void a() {
                if (currentLessonInfo == null) {
                    return;
                }
                updateDragState(currentLessonInfo.data.getCatelogBean());
                currentLessonInfo.data.getCatelogBean().getProgressSaveStatus().setPlaying(true);
                // 重播时重新通知课件状态
                courseDetailView.forwardCatelog(currentLessonInfo.data.getCatelogBean());
            }
        });

        mAliyunVodPlayerView.a();
        // 屏幕锁屏状态监听
        screenStateReceiver = new ScreenStateReceiver(this);

        screenStateReceiver.setListener(new ScreenStateReceiver.ScreenStateListener() {
            @Override
            public void onScreenOff() {
            }

            @Override
            public void onScreenOn() {
            }
        });
        // Paired with unregister() in onDestroy.
        screenStateReceiver.register();

        // Controls stay hidden until playLesson opens a lesson.
        mAliyunVodPlayerView.setControlBarCanShow(false);

        getNetData();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.qmuiteam.qmui.d.h_2.a(this);

        // This only installs the timer task. The timer first runs when startProgressSaving calls
        // progressTimerHandler.start().
        startProgressTimer();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the player is released and nulled, because its task reads
        // mAliyunVodPlayerView on every tick.
        if (progressTimerHandler != null) progressTimerHandler.stop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.d();
            mAliyunVodPlayerView = null;
        }

        screenStateReceiver.unregister();

        // Other screens are told to reload only when the presenter reports a change.
        if (getP().needRefresh()) {
            cn.droidlover.xdroidmvp.e.a_2.a().a(new RefreshEvent());
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAliyunVodPlayerView.g();
        int position = mAliyunVodPlayerView.getCurrentPosition() / 1000;
        Log.e("MainActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("onResume", "onResume");
        // The orientation may have changed while the screen was in the background, so the layout
        // is applied again.
        adjustLayoutForOrientation();

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.e();
            resumeProgressSaving();
        }
        // Listeners are attached again so that download callbacks keep updating this course's
        // records and the badge.
        resumeDownloads();

        // The stored downloading count replaces the in-memory count, which may have drifted
        // through missed callbacks.
        syncDownloadCount();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("dbg1019", " orientation = " + getResources().getConfiguration().orientation);
        adjustLayoutForOrientation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.f();
            pauseProgressSaving();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void toast(final String msg) {
        ToastUtils.makeToast(msg);
    }

    public void chat(View view) {
        if (courseDetail == null) return;
        OpinionActivity.start(view.getContext(), cid);
    }

    public void collection(View view) {
        if (courseDetail == null) return;
        // Asks for the opposite of the state the icon currently shows.
        getP().changeCollection(cid, !imgCollection.isSelected());
    }

    public void likeCourse(View view) {
        if (courseDetail == null) return;
        getP().changeLike(cid, !imgLike.isSelected());
    }

    private TopBar topBar;

    /**
     * In landscape, devices matched here keep the container at full size but do not get the
     * fullscreen or immersive flags.
     */
    private boolean isStrangeDevice() {
        boolean isStrange = false;
        if (Build.DEVICE.equalsIgnoreCase("mx5") || Build.DEVICE.equalsIgnoreCase("Redmi Note2") ||
                Build.DEVICE.equalsIgnoreCase("Z00A_1") || Build.DEVICE.equalsIgnoreCase("hwH60-L02") || Build.DEVICE.equalsIgnoreCase("hermes") ||
                (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu")) ||
                (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu"))) {
            isStrange = true;
        }
        VcPlayerLog.e("dbg1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange);
        return isStrange;
    }

    private void adjustLayoutForOrientation() {
        if (mAliyunVodPlayerView != null) {
            int configOritation = getResources().getConfiguration().orientation;
            if (configOritation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        reContainer.getLayoutParams();
                // Portrait keeps a 16:9 box. For example, a 1080 px screen width gives a height of
                // (int) 607.5 = 607 px.
                layoutParams.height = (int) (ScreenUtils.getScreenWidth(this) * 9.0f / 16f);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // View.VISIBLE is 0, so this clears the immersive flags set in landscape.
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
            } else if (configOritation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!isStrangeDevice()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        reContainer.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    private void startProgressTimer() {
        progressTimerHandler.setTask(new Runnable() {
            @Override
            public void run() {
                // A position of 0 is skipped, so the saved progress is not reset before the player
                // has moved or seeked.
                int progress = mAliyunVodPlayerView.getCurrentPosition();
                if (progress == 0) return;
                b_2.a("Progress", "进度显示" + progress);
                progressHelper.saveNewestProgress(progress, currentLessonInfo);
            }
        });
    }

    /**
     * currentLessonInfo must already be set by playLesson. This runs from both onPrepared and the
     * first frame after it. start() on both loops removes pending posts first, so two calls never
     * leave duplicate loops. The seek in recoverProgress does run again.
     */
    private void startProgressSaving() {

        progressHelper.updateDuration(mAliyunVodPlayerView.getDuration(), currentLessonInfo);

        progressHelper.recoverProgress(mAliyunVodPlayerView, currentLessonInfo);

        progressTimerHandler.start();
        // A lesson that is already finished still gets the 1 s local timer, but not the 5 s upload
        // loop.
        if (!currentLessonInfo.data.getCatelogBean().getProgressSaveStatus().isFinish()) {
            lifeLoopTask.start();
        } else {
            b_2.a("Progress", "当前是已经学习完成的课件，不在开启上传进度");
        }
    }

    private void onPlayerPrepared() {
        startProgressSaving();
    }

    /**
     * The lesson is marked not playing and finished locally before the presenter decides whether a
     * final save is needed. The local finish is kept even when the method returns early.
     */
    private void onPlayCompleted() {
        b_2.a("status", "onCompletion");

        if (currentLessonInfo != null) {
            currentLessonInfo.data.getCatelogBean().getProgressSaveStatus().setPlaying(false);

            progressHelper.finishStudy(currentLessonInfo, catelogListener);

            if (!getP().needSaveProgress(currentLessonInfo.data.getCatelogBean())) {
                b_2.a("life", "不需要保存");
                return;
            }

            getP().saveProgress(currentLessonInfo.data.getCatelogBean(),
                    cid, mAliyunVodPlayerView.getDuration(), true)
                    .a(3L)
                    .a(new cn.droidlover.xdroidmvp.i.b_2<MsgBaseModel>() {
                        @Override
                        protected void a(cn.droidlover.xdroidmvp.i.f_2 e) {
                            toast(e.getMessage());
                        }

                        @Override
                        protected void a(MsgBaseModel msgBaseModel) {
                            toast("本章节已学完");
                        }
                    });
        }

    }

    void onPlayerErrorCode(int code, String message) {

    }

    private void onPlayerError(String message) {

    }

    private CatelogListener catelogListener;

    public void setCatelogListener(CatelogListener catelogListener) {
        this.catelogListener = catelogListener;
    }


    /**
     * Player callbacks reach the activity through a weak reference, so nothing is delivered once
     * the activity has been collected.
     */
    private static class QualityChangeListener implements com.aliyun.vodplayer.media.h_2.d_2 {

        private WeakReference<CourseDetailActivity> activityRef;

        public QualityChangeListener(CourseDetailActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        public void a(String message) {
            CourseDetailActivity activity = activityRef.get();
            if (activity != null)
                activity.onPlayerError(message);
        }

        public void a(int code, String message) {
            CourseDetailActivity activity = activityRef.get();
            if (activity != null)
                activity.onPlayerErrorCode(code, message);
        }
    }

    private static class CompletionListener implements com.aliyun.vodplayer.media.h_2.f_2 {

        private WeakReference<CourseDetailActivity> activityRef;

        public CompletionListener(CourseDetailActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void onCompletion() {
            b_2.a("finish", "播放完成====");
            CourseDetailActivity activity = activityRef.get();
            if (activity != null)
                activity.onPlayCompleted();
        }
    }

    /**
     * This holds the activity strongly, unlike the other listeners.
     */
    private static class PreparedListener implements com.aliyun.vodplayer.media.h_2.l {

        private CourseDetailActivity activity;

        private FirstFrameListener firstFrameListener;

        public PreparedListener(CourseDetailActivity a, FirstFrameListener firstFrameListener) {
            this.activity = a;
            this.firstFrameListener = firstFrameListener;
        }

        @Override
        public void onPrepared() {
            b_2.a("PlayControl", "onPrepared   外部");
            if (activity != null) {
                // Re-arms the first-frame flag so that the next first frame after each prepare
                // starts progress saving again.
                firstFrameListener.firstFrame = true;
                activity.onPlayerPrepared();
            }
        }
    }

    /**
     * 本地记录已学完，然后服务器的数据记录未学完
     */
    private static boolean localFinishNetUnfinished = false;

    /**
     * Only the first frame after a prepare starts progress saving. Later calls only read the debug
     * info.
     */
    private void onFirstFrameStart(boolean firstFrame) {
        b_2.a("PlayControl", "onFirstFrameStart   外部");
        if (firstFrame) {
            startProgressSaving();
            b_2.a("PlayControl", "onFirstFrameStart   进入");
        }
        // Missing timing keys leave their value at 0. Present values are parsed as double and
        // truncated to long.
        Map<String, String> debugInfo = mAliyunVodPlayerView.getAllDebugInfo();
        long create_player = 0;
        if (debugInfo.get("create_player") != null) {
            String time = debugInfo.get("create_player");
            double createPlayer = Double.parseDouble(time);
            create_player = (long) createPlayer;
        }
        long open_url = 0;
        if (debugInfo.get("open-url") != null) {
            String time = debugInfo.get("open-url");
            double openUrl = Double.parseDouble(time);
            open_url = (long) openUrl;
        }
        long find_stream = 0;
        if (debugInfo.get("find-stream") != null) {
            String time = debugInfo.get("find-stream");
            double findStream = Double.parseDouble(time);
            find_stream = (long) findStream;
        }
        long open_stream = 0;
        if (debugInfo.get("open-stream") != null) {
            String time = debugInfo.get("open-stream");
            double openStream = Double.parseDouble(time);
            open_stream = (long) openStream;
        }
        b_2.a("status", "onFirstFrameStart");
    }

    // 首帧显示回调，只有准备完成后的第一帧才开启进度保存
    private static class FirstFrameListener implements com.aliyun.vodplayer.media.h_2.h_3 {

        /**
         * True until the first frame after construction or after a prepare has been handled.
         */
        private boolean firstFrame;

        private WeakReference<CourseDetailActivity> activityRef;

        public FirstFrameListener(CourseDetailActivity a) {
            firstFrame = true;
            this.activityRef = new WeakReference(a);
        }

        @Override
        public void a() {
            CourseDetailActivity a = activityRef.get();
            if (a != null) {
                a.onFirstFrameStart(firstFrame);
                // Cleared only when the activity was still alive, so a dropped callback keeps the
                // flag armed.
                firstFrame = false;
            }
        }
    }

    private static class StoppedListener implements com.aliyun.vodplayer.media.h_2.p {
        private WeakReference<CourseDetailActivity> activityRef;

        public StoppedListener(CourseDetailActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void onStopped() {
            CourseDetailActivity a = activityRef.get();
            if (a != null) {
                a.logStopped();
            }
        }
    }

    private void logStopped() {
        b_2.a("status", "onStopped");
    }


    private int downloadingCount;

    /**
     * Event codes: 1 starts a lesson download, 3 only recounts the downloads. Other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCourseDownload(CourseDownloadEvent event) {
        if (event == null) {
            return;
        }
        try {
            int isDown = event.getProgress();
            CourseDownloadEventData data = event.getData();
            // 1：开始下载；3：重新统计下载数量
            if (isDown == 1) {
                downloadingCount++;

                // 视频下载
                final int kechengId = data.getCourseId();
                int kejianId = data.getKejianId();
                String downloadMetUrl = data.getDownloadMetUrl();
                int kejianType = data.getKejianType();

                Log.e("进行下载操作 ", "课程ID：" + kechengId + "；课件ID：" + kejianId);

                // For example, course 12 and lesson 34 give CLASS_DIR + "12_34.met".
                final String path = AppConstants.CLASS_DIR + kechengId + "_" + kejianId + ".met";
                com.liulishuo.filedownloader.a_2 task = q.f().a(downloadMetUrl);

                task.b(path);
                task.c(AppConstants.DEFAULT_TIMEOUT);
                task.a(AppConstants.DEFAULT_LIMIT);

                i_2 courseWareDownloadListener = createDownloadListener(kejianId);
                task.a(courseWareDownloadListener);

                final int id1 = task.start();

                // Kept until the records are saved, so the catch block can clear this task if a
                // later step throws.
                pendingDownloadId = id1;
                // 创建下载任务
                String accountId = cn.droidlover.xdroidmvp.d.b_2.a(this).a("login_user", "");
                // The course record is created once and then only has its update time refreshed.
                // The course name and image are empty when the detail has not loaded yet.
                CourseDown courseDown = CourseDownManager.getCourseDown(kechengId);
                if (courseDown == null) {
                    CourseDown data1 = new CourseDown();
                    data1.setCourseId(kechengId);
                    data1.setAccount(accountId);
                    if (courseDetail != null) {
                        data1.setCourseName(courseDetail.getName());
                    } else {
                        data1.setCourseName("");
                    }
                    data1.setUpdateTime(System.currentTimeMillis());
                    if (TextUtils.isEmpty(image)) {
                        data1.setImage("");
                    } else {
                        data1.setImage(image);
                    }
                    CourseDownManager.saveCourseDown(data1);
                } else {

                    courseDown.setUpdateTime(System.currentTimeMillis());
                    CourseDownManager.saveCourseDown(courseDown);
                }

                CourseWareDown courseWareDown = CourseDownManager.getCourseWareDown(kechengId, kejianId);
                if (courseWareDown == null) {
                    courseWareDown = new CourseWareDown();
                }
                courseWareDown.setCourseId(kechengId);
                courseWareDown.setKejianId(kejianId);
                courseWareDown.setAccount(accountId);
                courseWareDown.setDir(AppConstants.CLASS_DIR);
                // Stored without the ".met" extension, unlike the download path.
                courseWareDown.setFileName(kechengId + "_" + kejianId);
                courseWareDown.setKejianName(data.getKejianName());
                courseWareDown.setLessonUrl(data.getKejianLessonUrl());
                courseWareDown.setUpdateTime(System.currentTimeMillis());

                courseWareDown.setStatus(q.f().b(id1, path));

                courseWareDown.setDownloadId(id1);

                courseWareDown.setDownloadUrl(downloadMetUrl);

                courseWareDown.setKejianType(kejianType);

                int localRecordProgress = courseWareDown.getProgress();
                int netProgress = data.getProgress();

                // 服务器记录的进度更大时以服务器为准
                if (netProgress > localRecordProgress) {
                    courseWareDown.setProgress(netProgress);
                }

                // Local study state 2 is never overwritten by the server's finish flag.
                if (courseWareDown.getStudyState() == 2) {
                    courseWareDown.setStudyState(2);
                } else {
                    courseWareDown.setStudyState(data.getIsStudyFinish());
                }

                CourseDownManager.saveCourseWareDown(courseWareDown);

                refreshDownloadBadge();

                // Reset after success, so a later failure does not clear this task.
                pendingDownloadId = 0;

                Log.e("创建下载成功 ", "已添至下载队列，请前往缓存中心查看");
                toast("已添至下载队列，请前往缓存中心查看");


                // Posts event code 2 only when c() is false. The catch block posts it on every
                // failure.
                if (!mAliyunVodPlayerView.c()) {
                    cn.droidlover.xdroidmvp.e.a_2.a().a(new CourseDownloadEvent(2, null));
                }
            } else if (isDown == 3) {
                syncDownloadCount();
            }
        } catch (Exception e) {
            Log.e("处理课程下载事件异常", "异常信息：" + e);
            cn.droidlover.xdroidmvp.e.a_2.a().a(new CourseDownloadEvent(2, null));
            // Undoes the increment above. If the failure came before that increment, the clamp in
            // refreshDownloadBadge stops the count from going below 0.
            downloadingCount--;
            refreshDownloadBadge();
            toast("下载失败，请稍后再试");

            try {
                final CourseDownloadEventData data = event.getData();
                final int kechengId = data.getCourseId();
                int kejianId = data.getKejianId();
                final String path = AppConstants.CLASS_DIR + kechengId + "_" + kejianId + ".met";
                // The file at f_2.k(path) and the target path are both removed. Failures here are
                // ignored.
                final File kfile = new File(f_2.k(path));
                if (kfile.exists()) {
                    kfile.delete();
                }
                final File tempFile = new File(path);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                // 清除下载任务记录
                q.f().a(pendingDownloadId, path);
            } catch (Exception ex) {
            }
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private int pendingDownloadId;


    /**
     * Counts of 0 or less are reset to 0 and hide the badge.
     */
    private void refreshDownloadBadge() {
        if (downloadingCount <= 0) {
            downloadingCount = 0;
            course_detail_bottom_down_num_tv.setVisibility(View.GONE);

        } else {
            String num = downloadingCount + "";
            // For example, 120 downloads show as "99+".
            if (downloadingCount > 99) {
                num = "99+";
            } else {
                num = downloadingCount + "";
            }
            course_detail_bottom_down_num_tv.setUnReadTextSize(10);
            course_detail_bottom_down_num_tv.setVisibility(View.VISIBLE);
            course_detail_bottom_down_num_tv.setText(num);
        }
    }


    private int lastTabIndex = -1;

    public interface CatelogListener {
        void onCatelogPlaying(CatelogBean catelog);

        void onCatelogFinished(CatelogBean catelog);
    }

    private void syncDownloadCount() {
        downloadingCount = DownloadCacheUtils.getDownloadingCount();
        refreshDownloadBadge();
    }

    /**
     * Only records for this course are visited. Any failure stops the loop without a message.
     */
    private void resumeDownloads() {
        try {
            List<CourseWareDown> courseWareDowns = CourseDownManager.getCourseWareDowns(cid);
            if (courseWareDowns != null && courseWareDowns.size() > 0) {
                for (int i = 0; i < courseWareDowns.size(); i++) {
                    CourseWareDown down = courseWareDowns.get(i);
                    // Skips records with status -3, records with no URL, and records with no
                    // download id.
                    if (down.getStatus() == -3
                            || TextUtils.isEmpty(down.getDownloadUrl())
                            || down.getDownloadId() == 0) {
                        continue;
                    }
                    final int lessonId = down.getKejianId();
                    final int downUrl = down.getDownloadId();
                    com.liulishuo.filedownloader.a_2 task = (com.liulishuo.filedownloader.a_2)
                            com.liulishuo.filedownloader.h_2.c().b(downUrl);
                    if (task == null) {
                        continue;
                    }
                    i_2 listener = createDownloadListener(lessonId);
                    // A task with no listener gets this one directly. Otherwise the listener is
                    // registered through q.f() by download id.
                    if (task.w() == null) {
                        task.a(listener);
                    } else {
                        q.f().a(downUrl, listener);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each callback reloads the record for (cid, lessonId) and saves it back. If the record is
     * missing, the callback does nothing.
     */
    private i_2 createDownloadListener(int lessonId) {
        return new i_2() {

            @Override
            protected void a(com.liulishuo.filedownloader.a_2 task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.a(task, etag, isContinue, soFarBytes, totalBytes);
                CourseWareDown ware = CourseDownManager.getCourseWareDown(cid, lessonId);
                if (ware != null) {
                    ware.setStatus(2);
                    ware.setUpdateTime(System.currentTimeMillis());
                    ware.setTotalBytes((long) task.h());
                    CourseDownManager.saveCourseWareDown(ware);
                }
            }

            @Override
            protected void a(com.liulishuo.filedownloader.a_2 task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void b(com.liulishuo.filedownloader.a_2 task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void b(com.liulishuo.filedownloader.a_2 task) {
                // Counterpart of the increment made when the download was started.
                downloadingCount--;
                refreshDownloadBadge();
            }

            @Override
            protected void c(com.liulishuo.filedownloader.a_2 task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void d(com.liulishuo.filedownloader.a_2 task) {
                CourseWareDown ware = CourseDownManager.getCourseWareDown(cid, lessonId);
                if (ware != null) {
                    ware.setStatus(-4);
                    ware.setUpdateTime(System.currentTimeMillis());
                    CourseDownManager.saveCourseWareDown(ware);
                }
            }

            @Override
            protected void a(com.liulishuo.filedownloader.a_2 task, Throwable e) {
                CourseWareDown ware = CourseDownManager.getCourseWareDown(cid, lessonId);
                if (ware != null) {
                    ware.setStatus(-1);
                    ware.setUpdateTime(System.currentTimeMillis());
                    CourseDownManager.saveCourseWareDown(ware);
                }
            }
        };
    }

    /**
     * 播放指定课时
     */
    private void playLesson(LessonInfoEvent data) {

        // 切换课件时先停止进度保存
        progressTimerHandler.stop();

        // Both loops are stopped before the source changes, so no tick saves the new lesson's
        // position into the old lesson. startProgressSaving restarts them on prepare.
        lifeLoopTask.stop();

        currentLesson = data.data;

        mAliyunVodPlayerView.setControlBarCanShow(true);

        final boolean isAudio = data.data.getCatelogBean().isAudio();
        mAliyunVodPlayerView.setPlayAudio(isAudio);

        mAliyunVodPlayerView.getControlView().setCoverModel(false);

        com.aliyun.vodplayer.media.b_2.b_3 alsb = new com.aliyun.vodplayer.media.b_2.b_3();
        alsb.b(currentLesson.getlName());
        alsb.a(currentLesson.getlMediaUrl());
        com.aliyun.vodplayer.media.b_2 source1 = alsb.a();
        mAliyunVodPlayerView.setLocalSource(source1);
        mAliyunVodPlayerView.setAutoPlay(true);

        // Set only after the new source is in place. The timer and the upload loop read this
        // field.
        currentLessonInfo = data;

        updateDragState(data.data.getCatelogBean());
        mAliyunVodPlayerView.getControlView().a(true);
        // 打开播放界面，开始计时
        data.data.getCatelogBean().getProgressSaveStatus().setWeatherStudy(true);
        getP().startStudy(data.data.getCatelogBean());

    }

    /**
     * Drag is disabled whenever the presenter says this lesson may not be dragged.
     */
    public void updateDragState(CatelogBean catelogBean) {
        mAliyunVodPlayerView.getControlView().setUnableDrag(!getP().canDrag(catelogBean, courseDetail));
    }

    /**
     * Acts only while c() is true and a lesson is open.
     */
    private void pauseProgressSaving() {
        if (mAliyunVodPlayerView.c()) {
            if (currentLessonInfo != null) {
                CatelogBean catelogBean = currentLessonInfo.data.getCatelogBean();
                catelogBean.getProgressSaveStatus().setPlaying(false);
                courseDetailView.forwardCatelog(catelogBean);
            }
        }
    }

    /**
     * Notifies both onCatelogFinished, through forwardCatelog, and onCatelogPlaying.
     */
    private void resumeProgressSaving() {
        if (mAliyunVodPlayerView.c()) {
            if (currentLessonInfo != null) {
                CatelogBean catelogBean = currentLessonInfo.data.getCatelogBean();
                catelogBean.getProgressSaveStatus().setPlaying(true);
                courseDetailView.forwardCatelog(catelogBean);
                if (catelogListener != null) {
                    catelogListener.onCatelogPlaying(catelogBean);
                }
            }
        }
    }

    private String image;

    /**
     * The local record and the server record are merged only when the lesson id changes, so
     * repeated events for the same lesson do not re-read the local record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playInfoChange(LessonInfoEvent data) {
        Log.e("收到播放相关的 课时信息通知：", "playInfoChange");

        try {
            // This field is static, so it is shared by all instances. It is reset on every event
            // and set again only for the lesson being opened.
            localFinishNetUnfinished = false;

            if (!TextUtils.equals(lastCatelogId, data.data.getCatelogBean().getId())) {
                lastCatelogId = data.data.getCatelogBean().getId();
                // A lesson id that is not numeric throws here. The catch block logs it and the
                // lesson is still played below.
                CourseWareDown courseWareDown = CourseDownManager.getCourseWareDown(cid, Integer.parseInt(data.data.getCatelogBean().getId()));

                Log.e("课程、课件ID ", "课程ID：" + cid + "；课件ID：" + data.data.getCatelogBean().getId());


                if (courseWareDown != null) {
                    // When the local record says finished but the server does not, the stored
                    // progress is not merged. recoverProgress seeks near the end instead.
                    if (courseWareDown.getStudyState() == 2
                            && !data.data.getCatelogBean().isCompleteFinish()) {
                        Log.e("学习状态", "本地记录是学完状态，接口数据是未学完状态");
                        localFinishNetUnfinished = true;
                    } else {
                        Log.e("时间对比 ", "本地记录时间：" + courseWareDown.getProgress()
                                + "；接口数据记录时间：" + data.data.getCatelogBean().getLessonTimed());

                        // 本地与接口记录的进度取较大值
                        if (courseWareDown.getProgress() > data.data.getCatelogBean().getLessonTimed()) {
                            // The larger of the local and server progress wins. For example, local
                            // 300 and server 120 makes the lesson resume at 300. Equal values
                            // change nothing.
                            data.data.getCatelogBean().setLessonTimed(courseWareDown.getProgress());
                        } else if (courseWareDown.getProgress() < data.data.getCatelogBean().getLessonTimed()) {
                            courseWareDown.setProgress((int) data.data.getCatelogBean().getLessonTimed());
                            CourseDownManager.saveCourseWareDown(courseWareDown);
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.e("处理失败 ", "ex = " + e);
        }

        // While c() is true, this toggles between j() and g(). The same lesson then returns
        // without reopening.
        if (mAliyunVodPlayerView.c()) {

            com.aliyun.vodplayer.media.h_2.u playerState = mAliyunVodPlayerView.getPlayerState();
            if (playerState != null && playerState == com.aliyun.vodplayer.media.h_2.u.Paused) {
                mAliyunVodPlayerView.j();
            } else {
                mAliyunVodPlayerView.g();
            }

            if (currentLessonInfo != null) {
                // 如果是当前播放的视频，就继续播放而不是再次打开视频
                if (data.data.getCatelogBean().getId().equals(currentLessonInfo.data.getCatelogBean().getId())) {
                    return;
                }
            }
        }


        playLesson(data);

    }


    /**
     * Every 5 s, writes the local study record and uploads progress for the open lesson.
     */
    private class LifeLoopTask implements Runnable {

        @Override
        public void run() {
            // Reposted before any early return, so the loop keeps running until stop().
            getLifeHandler().postDelayed(this, 5000);
            b_2.a("life", "循环");
            int progress = mAliyunVodPlayerView.getCurrentPosition();
            if (currentLessonInfo == null || progress == 0) {
                b_2.a("life", "没有正在播放的视频----------不需要保存");
                return;
            }
            CatelogBean catelogBean = currentLessonInfo.data.getCatelogBean();
            if (!getP().needSaveProgress(currentLessonInfo.data.getCatelogBean())) {
                b_2.a("life", "不是最新的状态-----------不需要保存");
                return;
            }

            // Duration is in seconds. For example, 605000 ms gives 605.
            catelogBean.getProgressSaveStatus().setDuration(mAliyunVodPlayerView.getDuration() / 1000);
            try {
                Log.e("更新", "课程ID：" + cid
                        + "  课件ID：" + catelogBean.getId()
                        + "  是否完成：" + catelogBean.getProgressSaveStatus().isFinish
                        + "  当前进度：" + catelogBean.getProgressSaveStatus().getCurrentPlayProgress());
                CourseWareDown courseWareDown = CourseDownManager.getCourseWareDown(cid,
                        Integer.parseInt(catelogBean.getId()));
                if (courseWareDown == null) {
                    courseWareDown = new CourseWareDown();
                }
                courseWareDown.setCourseId(cid);
                courseWareDown.setKejianId(Integer.parseInt(catelogBean.getId()));
                // Local study state: 2 when finished, 1 otherwise.
                if (catelogBean.getProgressSaveStatus().isFinish) {
                    courseWareDown.setStudyState(2);
                } else {
                    courseWareDown.setStudyState(1);
                }
                courseWareDown.setProgress(catelogBean.getProgressSaveStatus().getCurrentPlayProgress());
                CourseDownManager.saveCourseWareDown(courseWareDown);
            } catch (Exception ex) {

            }
            // The upload runs even when the local save above failed.
            CourseDetailPresenter p = getP();
            p.uploadProgress(catelogBean, cid, mAliyunVodPlayerView.getDuration() / 1000, true);
        }

        private void start() {
            // removeCallbacksAndMessages(null) clears everything queued on the life handler, not
            // only this task.
            getLifeHandler().removeCallbacksAndMessages(null);
            getLifeHandler().postDelayed(this, 5000);
        }

        private void stop() {
            getLifeHandler().removeCallbacksAndMessages(null);
        }
    }

    /**
     * Ticks once a second on the looper of the thread that created it. setTask must be called
     * before start(), because run() calls task.run() directly.
     */
    public static class ProgressTimerHandler extends Handler implements Runnable {


        private Runnable task;

        public void start() {
            // Removing first means repeated start() calls never stack several tick loops.
            removeCallbacks(this);
            postDelayed(this, 1000);
        }

        public void stop() {
            removeCallbacks(this);
        }

        @Override
        public void run() {
            // Reposted before the task runs, so an early return in the task keeps the 1 s cadence.
            postDelayed(this, 1000);
            task.run();
        }

        public void setTask(Runnable work) {
            this.task = work;
        }
    }

    private static class ProgressHelper {


        private void updateDuration(int duration, LessonInfoEvent currentLessonInfo) {
            if (currentLessonInfo == null) {
                return;
            }
            // Stored in seconds. For example, 605000 ms gives 605.
            currentLessonInfo.data.getCatelogBean().getProgressSaveStatus().setDuration(duration / 1000);
        }

        private void recoverProgress(AliyunVodPlayerView vodPlayerView, LessonInfoEvent currentLessonInfo) {
            if (currentLessonInfo == null) {
                return;
            }
            // Lessons already marked finished are not seeked.
            if (!currentLessonInfo.data.getCatelogBean().isStudyFinish()) {
                int tTime = vodPlayerView.getDuration() / 1000;

                Log.e("recoverProgress ", "tTime = " + tTime + "；isLocalFinishAndNetNoFinish = " + localFinishNetUnfinished);
                // 本地学完，服务器未学完
                if (tTime != 0 && localFinishNetUnfinished) {
                    // Resumes 10 s before the end. For example, a 600 s video seeks to 590 s
                    // (590000 ms). The flag is cleared so this happens only once.
                    tTime -= 10;
                    localFinishNetUnfinished = false;
                    vodPlayerView.a(tTime * 1000);
                } else {
                    // The saved progress is in seconds, and the seek takes milliseconds.
                    vodPlayerView.a((int) currentLessonInfo.data.getCatelogBean().getLessonTimed() * 1000);
                }
            }
        }

        private void saveNewestProgress(int progress, LessonInfoEvent currentLessonInfo) {
            if (currentLessonInfo != null) {
                // For example, 125400 ms gives 125 s.
                int currentPosition = progress / 1000;
                Log.e("saveNewestProgress = ", "" + currentPosition);
                b_2.a("setProgres", currentPosition);

                CatelogBean catelogBean = currentLessonInfo.data.getCatelogBean();
                ProgressSaveStatus progressSaveStatus = catelogBean.getProgressSaveStatus();

                catelogBean.setLessonTimed(currentPosition);
                progressSaveStatus.upCurrentPlayProgress(currentPosition);
            }
        }

        /**
         * The record is keyed by the lesson's own course id and lId, not by cid.
         */
        private void finishStudy(LessonInfoEvent currentLessonInfo, CatelogListener catelogListener) {
            CourseWareDown courseWareDown = CourseDownManager.getCourseWareDown(currentLessonInfo.data.getKechengId(),
                    Integer.parseInt(currentLessonInfo.data.getlId()));
            if (courseWareDown != null) {
                courseWareDown.setStudyState(2);
                CourseDownManager.saveCourseWareDown(courseWareDown);
            }
            currentLessonInfo.data.getCatelogBean().getProgressSaveStatus().finishVideoStudy();
            if (catelogListener != null) {
                catelogListener.onCatelogFinished(currentLessonInfo.data.getCatelogBean());
            }
        }
    }

    /**
     * Callbacks from the presenter, run against this activity's views and fields.
     */
    public class CourseDetailView extends ActivityPresenter<CourseDetailPresenter> {

        public CourseDetailView(BaseActivity activity) {
            super(activity);
        }

        public void bindCourseDetail(CourseDetailModel courseDetail) {
            // Storing the detail here turns on the click handlers that check courseDetail for
            // null.
            CourseDetailActivity.this.courseDetail = courseDetail;
            tvTask.setText(courseDetail.getTeacherDesc());
            vpProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    try {
                        TextView tab = tabProject.a(position);
                        b_2.a("select", tab.getText());
                        textScaleAnimator.select(tab);
                        // -1 means no tab has been selected yet, so there is nothing to unselect.
                        if (lastTabIndex != -1) {
                            TextView lastTab = tabProject.a(lastTabIndex);
                            textScaleAnimator.unselect(lastTab);
                        }
                        lastTabIndex = position;
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            CourseFragmentAdapter mAdapter = new CourseFragmentAdapter(getSupportFragmentManager(),
                    courseDetail);
            vpProject.setAdapter(mAdapter);
            tabProject.setViewPager(vpProject);
            // Opens on the second tab.
            tabProject.setCurrentTab(1);

            imgLike.setSelected(courseDetail.getLike() == 0 ? false : true);
            imgCollection.setSelected(courseDetail.getCollection() == 0 ? false : true);
            mAliyunVodPlayerView.getControlView().setUnableDrag(!courseDetail.canDragProgress());

            topBar.setCountAndImage(courseDetail.getCourseScore(), courseDetail.getImage());

            // Kept for the course record created when a download starts.
            image = courseDetail.getImage();


        }

        public void setLikeState(boolean state) {
            imgLike.setSelected(state);
            courseDetail.setLike(state ? 1 : 0);
            // Other screens receive the new like state through IntEvent.
            cn.droidlover.xdroidmvp.e.a_2.a().a(new IntEvent(courseDetail.getId(), state));
        }

        public void setCollectionState(boolean state) {
            imgCollection.setSelected(state);
        }

        public void showFinishToast(SaveProgressResponse response) {
            ToastUtils.showBonusToast(response.getScore(),
                    response.isCourse() ? "恭喜您完成本次课程！"
                            : "恭喜您完成本次培训！");
        }

        /**
         * Notifies the listener's onCatelogFinished regardless of the lesson's actual state.
         */
        public void forwardCatelog(CatelogBean catelogBean) {
            if (catelogListener != null) {
                catelogListener.onCatelogFinished(catelogBean);
            }
        }
    }

    /**
     * Launches this screen. The "cid" key must match the one read in initData.
     */
    public static void start(Context context, int cid) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    public CourseDetailPresenter getPresenter() {
        return getP();
    }

}

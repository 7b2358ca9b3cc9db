/*
 * Plays the lessons of one course in an Aliyun player, saves study progress locally and through
 * the presenter, and starts and tracks courseware downloads. initData reads the course id,
 * configures the player and its listeners, then asks the presenter for course details, which come
 * back through CourseDetailView.bindCourseDetail. A LessonInfoEvent on the event bus goes through
 * playInfoChange, which reconciles local and server progress and then calls playLesson. When the
 * player prepares and shows its first frame, startProgressSaving restores the position and starts
 * a one-second tick and a five-second save loop; completion marks the entry finished.
 * CourseDownloadEvent starts FileDownloader tasks and writes rows through CourseDownManager, while
 * downloadingCount drives the badge.
 */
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

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cyvanix.sinograin.R;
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
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

import common.app.base.util.ScreenUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter> {

    /**
     * Course id from the "cid" extra, 0 when absent; it keys presenter calls and every local
     * download and progress row written here.
     */
    int cid;
    /**
     * Set only by bindCourseDetail, so it stays null until details load; the click handlers return
     * early while it is null.
     */
    private CourseDetailModel courseDetail;
    /**
     * Registered in initData and unregistered in onDestroy; its listener callbacks are empty.
     */
    private ScreenStateReceiver screenStateReceiver = null;
    /**
     * Shared with PreparedListener, which sets its firstFrame flag back to true on every prepare.
     */
    private FirstFrameListener firstFrameListener;
    /**
     * Stateless helper; each call is passed the current lesson explicitly.
     */
    private ProgressHelper progressHelper = new ProgressHelper();
    /**
     * One-second tick that copies the player position into the open entry; its task is installed
     * in onCreate and it runs only between start and stop.
     */
    private ProgressTimerHandler progressTimerHandler = new ProgressTimerHandler();
    /**
     * Five-second loop that persists progress locally and through the presenter; it is started
     * only for entries not yet finished.
     */
    private LifeLoopTask lifeLoopTask = new LifeLoopTask();

    /**
     * Enlarges the selected tab title and shrinks the previous one in the page listener set up by
     * bindCourseDetail.
     */
    private TextScaleAnimator textScaleAnimator = new TextScaleAnimator();
    /**
     * Badge whose text and visibility refreshDownloadBadge derives from downloadingCount.
     */
    @BindView(R.id.course_detail_bottom_down_num_tv)
    UnreadCountTextView course_detail_bottom_down_num_tv;
    @BindView(R.id.line_down)
    ConstraintLayout line_down;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.img_like)
    View imgLike;
    @BindView(R.id.img_collection)
    View imgCollection;
    @BindView(R.id.tab_project)
    SlidingTabLayout tabProject;
    @BindView(R.id.vp_project)
    ViewPager vpProject;
    @BindView(R.id.line_root)
    LinearLayout lineRoot;
    @BindView(R.id.vw_space)
    View vwSpace;
    @BindView(R.id.re_container)
    FrameLayout reContainer;
    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    /**
     * Lesson opened by playLesson; its title and media URL build the player source.
     */
    LessonData currentLesson;

    /**
     * Event that opened the current lesson, or null before any lesson plays; most progress paths
     * check for null before using it.
     */
    private LessonInfoEvent currentLessonInfo;

    /**
     * Id of the last catalog entry whose local record was reconciled; playInfoChange reconciles
     * only when the incoming id differs, so repeated events for one entry skip the database
     * lookup.
     */
    private String lastCatelogId = "";

    /**
     * View side handed to the presenter in newP; as an inner class it writes straight into this
     * activity's fields and views.
     */
    private CourseDetailView courseDetailView = new CourseDetailView(this);

    @Override
    public CourseDetailPresenter newP() {
        // Builds the presenter around courseDetailView so its results come back through that
        // object.
        return new CourseDetailPresenter(courseDetailView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void getNetData() {
        // Requests course details for cid; the reply arrives later through
        // courseDetailView.bindCourseDetail.
        getP().loadCourseDetail(cid);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before getNetData at the end of this method, so the request uses the id from the
        // launching intent.
        cid = getIntent().getIntExtra("cid", 0);

        // Opens the cache center on its downloading tab; ignored until course details have loaded.
        line_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetail == null) {
                    return;
                }
                Intent mainIntent = new Intent(CourseDetailActivity.this, MyCacheCenterActivity.class);
                mainIntent.putExtra(MyCacheCenterActivity.EXTRA_SELECT, MyCacheCenterActivity.TAB_DOWNLOADING);
                startActivity(mainIntent);
            }
        });

        // 播放器初始化配置
        topBar = new TopBar(this, mAliyunVodPlayerView.getCoverView());
        // The top bar fills the player's cover view in both directions.
        mAliyunVodPlayerView.getCoverView().addView(topBar.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With the orientation watchdog off, the player does not rotate by itself; layout follows
        // onConfigurationChanged instead.
        mAliyunVodPlayerView.setForbidOrientationWatchDog(true);
        mAliyunVodPlayerView.getControlView().hideSeekBar();
        mAliyunVodPlayerView.getControlView().setCoverModel(true);
        mAliyunVodPlayerView.setKeepScreenOn(true);

        // The playing cache folder sits under the external storage root, so it depends on external
        // storage being available.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String mSaveDir = sdDir + "/test_save_cache";

        //打开缓存
        mAliyunVodPlayerView.setPlayingCache(true, mSaveDir, 60 * 60, 300);
        //设置皮肤
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Green);

        //设置播放器是否循环播放
        mAliyunVodPlayerView.setCirclePlay(false);

        // Created before PreparedListener because that listener keeps this instance and sets its
        // flag back to true on each prepare.
        firstFrameListener = new FirstFrameListener(this);
        mAliyunVodPlayerView.setOnPreparedListener(new PreparedListener(this, firstFrameListener));

        //视频播放结束事件
        mAliyunVodPlayerView.setOnCompletionListener(new CompletionListener(this));

        // 设置第一帧显示事件的监听
        mAliyunVodPlayerView.setOnFirstFrameStartListener(this.firstFrameListener);

        // Quality change results are routed to the activity's player error handlers.
        mAliyunVodPlayerView.setOnChangeQualityListener(new QualityChangeListener(this));

        mAliyunVodPlayerView.setOnStoppedListener(new StoppedListener(this));

        // A replay re-checks whether dragging is allowed, marks the entry as playing again and
        // forwards its status; it does nothing before any lesson has been opened.
        mAliyunVodPlayerView.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
            @Override
            public void onReplaySuccess() {
                if (currentLessonInfo == null) {
                    return;
                }
                updateDragState(currentLessonInfo.data.getCatelogBean());
                currentLessonInfo.data.getCatelogBean().getProgressSaveStatus().setPlaying(true);
                // 重播时重新通知课件状态
                courseDetailView.forwardCatelog(currentLessonInfo.data.getCatelogBean());
            }
        });

        // Turns on the player's native logging.
        mAliyunVodPlayerView.enableNativeLog();
        // 屏幕锁屏状态监听
        screenStateReceiver = new ScreenStateReceiver(this);

        // Both screen callbacks are empty; the receiver is still registered so onDestroy can
        // unregister it.
        screenStateReceiver.setListener(new ScreenStateReceiver.ScreenStateListener() {
            @Override
            public void onScreenOff() {
            }

            @Override
            public void onScreenOn() {
            }
        });
        screenStateReceiver.register();

        // The control bar stays hidden until playLesson enables it for a chosen lesson.
        mAliyunVodPlayerView.setControlBarCanShow(false);

        // Called last so the click handler and all player listeners exist before the details
        // request is made.
        getNetData();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the status bar translucent so the player can reach the top of the screen.
        QMUIStatusBarHelper.translucent(this);

        // Only installs the tick task; ticks begin when startProgressSaving calls
        // progressTimerHandler.start.
        startProgressTimer();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the player is destroyed because its task reads the player
        // position; the player field is then nulled, which makes the null-guarded paths skip it.
        if (progressTimerHandler != null) progressTimerHandler.stop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }

        // Pairs with the register call in initData.
        screenStateReceiver.unregister();

        // Posts a RefreshEvent only when the presenter's getUnfinishedSeen reports true.
        if (getP().getUnfinishedSeen()) {
            BusProvider.getBus().post(new RefreshEvent());
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the screen leaves the foreground.
        mAliyunVodPlayerView.pause();
        int position = mAliyunVodPlayerView.getCurrentPosition() / 1000;
        Log.e("MainActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("onResume", "onResume");
        // Re-applies the orientation layout, resumes the player and its playing status, reattaches
        // listeners to running downloads, then recounts active downloads for the badge.
        adjustLayoutForOrientation();

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
            // Acts only if the player reports isPlaying after its own onResume.
            resumeProgressSaving();
        }
        resumeDownloads();

        syncDownloadCount();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("dbg1019", " orientation = " + getResources().getConfiguration().orientation);
        // Re-runs the portrait or landscape sizing whenever the configuration changes.
        adjustLayoutForOrientation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            // Stops the player and, if it was still playing, marks the open entry as not playing.
            mAliyunVodPlayerView.onStop();
            pauseProgressSaving();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void toast(final String msg) {
        // Every toast from this screen and its listeners goes through ToastUtils.
        ToastUtils.makeToast(msg);
    }

    /**
     * Opens the opinion screen for this course; a no-op until details load.
     */
    public void chat(View view) {
        if (courseDetail == null) return;
        OpinionActivity.start(view.getContext(), cid);
    }

    /**
     * Requests the opposite of the icon's current selected state; the icon changes later through
     * setCollectionState.
     */
    public void collection(View view) {
        if (courseDetail == null) return;
        getP().favoriteCourse(cid, !imgCollection.isSelected());
    }

    /**
     * Requests the opposite of the like icon's state; the presenter reports the result through
     * setLikeState.
     */
    public void likeCourse(View view) {
        if (courseDetail == null) return;
        getP().likeCourse(cid, !imgLike.isSelected());
    }

    private TopBar topBar;

    /**
     * Matches Build.DEVICE against a fixed list, two of them only with a matching
     * Build.MANUFACTURER; on a match, landscape skips the fullscreen window flag and immersive UI
     * flags.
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

    /**
     * Portrait gives the player container a 16:9 height from the screen width; landscape makes it
     * fill the screen. It does nothing once onDestroy has nulled the player.
     */
    private void adjustLayoutForOrientation() {
        if (mAliyunVodPlayerView != null) {
            int configOritation = getResources().getConfiguration().orientation;
            if (configOritation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        reContainer.getLayoutParams();
                // Height is width times 9/16 truncated, e.g. 1080 px wide gives 607.5, stored as
                // 607.
                layoutParams.height = (int) (ScreenUtils.getScreenWidth(this) * 9.0f / 16f);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
            } else if (configOritation == Configuration.ORIENTATION_LANDSCAPE) {
                // Only devices outside the isStrangeDevice list get the fullscreen flag and hidden
                // system bars.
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
                // Both dimensions are set to MATCH_PARENT on the existing params object.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * Each one-second tick reads the player position in milliseconds and stores it through
     * saveNewestProgress as whole seconds.
     */
    private void startProgressTimer() {
        progressTimerHandler.setTask(new Runnable() {
            @Override
            public void run() {
                int progress = mAliyunVodPlayerView.getCurrentPosition();
                // Position 0 is skipped, so a freshly opened or reset player does not write 0 over
                // lessonTimed before recoverProgress seeks.
                if (progress == 0) return;
                XLog.d("Progress", "进度显示" + progress);
                progressHelper.saveNewestProgress(progress, currentLessonInfo);
            }
        });
    }

    /**
     * Order matters: duration is stored first, then recoverProgress seeks to the saved point, then
     * ticks start. Runs both on prepare and on the first frame after it. Expects currentLessonInfo
     * to be set, because the finish check dereferences it directly.
     */
    private void startProgressSaving() {

        progressHelper.updateDuration(mAliyunVodPlayerView.getDuration(), currentLessonInfo);

        progressHelper.recoverProgress(mAliyunVodPlayerView, currentLessonInfo);

        progressTimerHandler.start();
        // Finished entries still get the one-second tick but never the five-second save loop.
        if (!currentLessonInfo.data.getCatelogBean().getProgressSaveStatus().isFinish()) {
            lifeLoopTask.start();
        } else {
            XLog.d("Progress", "当前是已经学习完成的课件，不在开启上传进度");
        }
    }

    /**
     * Reached from PreparedListener after it re-arms the first-frame flag.
     */
    private void onPlayerPrepared() {
        startProgressSaving();
    }

    /**
     * Marks the entry finished locally and through the listener, then, only if the presenter says
     * a save is needed, sends a final save with the full duration, retried up to three times.
     */
    private void onPlayCompleted() {
        XLog.d("status", "onCompletion");

        if (currentLessonInfo != null) {
            currentLessonInfo.data.getCatelogBean().getProgressSaveStatus().setPlaying(false);

            progressHelper.finishStudy(currentLessonInfo, catelogListener);

            if (!getP().needsProgressSave(currentLessonInfo.data.getCatelogBean())) {
                XLog.d("life", "不需要保存");
                return;
            }

            // Duration goes in seconds, e.g. 600000 ms becomes 600; the trailing true is passed
            // with it to saveProgress.
            getP().saveProgress(currentLessonInfo.data.getCatelogBean(),
                    cid, mAliyunVodPlayerView.getDuration() / 1000, true)
                    .retry(3L)
                    .subscribe(new ApiSubscriber<MsgBaseModel>() {
                        @Override
                        protected void onFail(NetError e) {
                            toast(e.getMessage());
                        }

                        @Override
                        protected void onSuccess(MsgBaseModel msgBaseModel) {
                            toast("本章节已学完");
                        }
                    });
        }

    }

    void onPlayerErrorCode(int code, String message) {

    }

    private void onPlayerError(String message) {

    }

    /**
     * Optional observer of entry status; every call site checks it for null.
     */
    private CatelogListener catelogListener;

    public void setCatelogListener(CatelogListener catelogListener) {
        this.catelogListener = catelogListener;
    }


    /**
     * Holds the activity only weakly, so the player's reference to this listener does not keep a
     * destroyed activity alive; each callback returns quietly once it is collected.
     */
    private static class QualityChangeListener implements IAliyunVodPlayer.OnChangeQualityListener {

        private WeakReference<CourseDetailActivity> activityRef;

        public QualityChangeListener(CourseDetailActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        public void onChangeQualitySuccess(String message) {
            CourseDetailActivity activity = activityRef.get();
            if (activity != null)
                activity.onPlayerError(message);
        }

        public void onChangeQualityFail(int code, String message) {
            CourseDetailActivity activity = activityRef.get();
            if (activity != null)
                activity.onPlayerErrorCode(code, message);
        }
    }

    /**
     * Weakly holds the activity and forwards completion to onPlayCompleted while it is still
     * alive.
     */
    private static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {

        private WeakReference<CourseDetailActivity> activityRef;

        public CompletionListener(CourseDetailActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void onCompletion() {
            XLog.d("finish", "播放完成====");
            CourseDetailActivity activity = activityRef.get();
            if (activity != null)
                activity.onPlayCompleted();
        }
    }

    /**
     * On each prepare, sets the shared first-frame flag back to true so the next first frame
     * starts progress saving again, then starts progress saving itself.
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {

        private CourseDetailActivity activity;

        private FirstFrameListener firstFrameListener;

        public PreparedListener(CourseDetailActivity a, FirstFrameListener firstFrameListener) {
            this.activity = a;
            this.firstFrameListener = firstFrameListener;
        }

        @Override
        public void onPrepared() {
            XLog.d("PlayControl", "onPrepared   外部");
            if (activity != null) {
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
     * Starts progress saving only for the first frame after a prepare, then reads the player's
     * debug timings. Each present value is parsed as a decimal string and truncated to long, e.g.
     * "123.7" gives 123; missing keys leave 0.
     */
    private void onFirstFrameStart(boolean firstFrame) {
        XLog.d("PlayControl", "onFirstFrameStart   外部");
        if (firstFrame) {
            startProgressSaving();
            XLog.d("PlayControl", "onFirstFrameStart   进入");
        }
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
        XLog.d("status", "onFirstFrameStart");
    }

    // 首帧显示回调，只有准备完成后的第一帧才开启进度保存
    private static class FirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {

        /**
         * True at construction and after each prepare; cleared after the first frame is reported.
         */
        private boolean firstFrame;

        private WeakReference<CourseDetailActivity> activityRef;

        public FirstFrameListener(CourseDetailActivity a) {
            firstFrame = true;
            this.activityRef = new WeakReference(a);
        }

        @Override
        public void onFirstFrameStart() {
            // The flag is cleared only when the activity is still alive and has handled the frame.
            CourseDetailActivity a = activityRef.get();
            if (a != null) {
                a.onFirstFrameStart(firstFrame);
                firstFrame = false;
            }
        }
    }

    /**
     * Weakly holds the activity; a stop is only logged.
     */
    private static class StoppedListener implements IAliyunVodPlayer.OnStoppedListener {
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
        XLog.d("status", "onStopped");
    }


    /**
     * Incremented per started download, decremented on completion or failure, replaced outright by
     * syncDownloadCount; refreshDownloadBadge clamps negatives to 0.
     */
    private int downloadingCount;

    /**
     * Runs on the main thread. Code 1 starts a download of the lesson's .met file and records it
     * in the local course and lesson rows; code 3 recounts active downloads; other codes are
     * ignored. Any exception undoes the count and cleans up.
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
                // Counted before anything that can throw, so the catch block's decrement always
                // balances it.
                downloadingCount++;

                // 视频下载
                final int kechengId = data.getCourseId();
                int kejianId = data.getKejianId();
                String downloadMetUrl = data.getDownloadMetUrl();
                int kejianType = data.getKejianType();

                Log.e("进行下载操作 ", "课程ID：" + kechengId + "；课件ID：" + kejianId);

                // Target file is CLASS_DIR plus courseId_lessonId.met, e.g. course 12 and lesson
                // 345 give CLASS_DIR + "12_345.met".
                final String path = AppConstants.CLASS_DIR + kechengId + "_" + kejianId + ".met";
                BaseDownloadTask task = FileDownloader.getImpl().create(downloadMetUrl);

                task.setPath(path);
                // Progress callback interval and count come from AppConstants.
                task.setCallbackProgressMinInterval(AppConstants.DEFAULT_TIMEOUT);
                task.setCallbackProgressTimes(AppConstants.DEFAULT_LIMIT);

                // The listener writes connection, warning and error states into this lesson's row
                // and lowers the badge count on completion.
                FileDownloadListener courseWareDownloadListener = createDownloadListener(kejianId);
                task.setListener(courseWareDownloadListener);

                // The id returned by start is kept in pendingDownloadId so the catch block can
                // clear this task if a later step throws; it goes back to 0 on success.
                final int id1 = task.start();

                pendingDownloadId = id1;
                // 创建下载任务
                String accountId = SharedPref.getInstance(this).getString("login_user", "");
                // One course row per course id: created with name, owner, time and cover image the
                // first time, otherwise only its create time is refreshed.
                CourseDown courseDown = CourseDownManager.getCourseDownByCid(kechengId);
                if (courseDown == null) {
                    CourseDown data1 = new CourseDown();
                    data1.setCid(kechengId);
                    data1.setUsername(accountId);
                    if (courseDetail != null) {
                        data1.setCname(courseDetail.getName());
                    } else {
                        data1.setCname("");
                    }
                    data1.setCreateTime(System.currentTimeMillis());
                    // image stays null until bindCourseDetail runs; an empty string is stored
                    // instead.
                    if (TextUtils.isEmpty(image)) {
                        data1.setImage("");
                    } else {
                        data1.setImage(image);
                    }
                    CourseDownManager.saveCourseDown(data1);
                } else {

                    courseDown.setCreateTime(System.currentTimeMillis());
                    CourseDownManager.saveCourseDown(courseDown);
                }

                // An existing lesson row is reused so its saved rate and finish value carry over.
                CourseWareDown courseWareDown = CourseDownManager.getLessonByIds(kechengId, kejianId);
                if (courseWareDown == null) {
                    courseWareDown = new CourseWareDown();
                }
                courseWareDown.setCid(kechengId);
                courseWareDown.setKjId(kejianId);
                courseWareDown.setUsername(accountId);
                courseWareDown.setLocalPath(AppConstants.CLASS_DIR);
                courseWareDown.setFileName(kechengId + "_" + kejianId);
                courseWareDown.setFileName(data.getKejianName());
                courseWareDown.setUrl(data.getKejianLessonUrl());
                courseWareDown.setLastStateTime(System.currentTimeMillis());

                // Records FileDownloader's status for this id and path as it stands right after
                // start.
                courseWareDown.setDownloadStatus(FileDownloader.getImpl().getStatus(id1, path));

                courseWareDown.setDownloadId(id1);

                courseWareDown.setDownloadUrl(downloadMetUrl);

                courseWareDown.setType(kejianType);

                int localRecordProgress = courseWareDown.getRate();
                int netProgress = data.getProgress();

                // 服务器记录的进度更大时以服务器为准
                if (netProgress > localRecordProgress) {
                    courseWareDown.setRate(netProgress);
                }

                // A local finish value of 2 is kept; any other value is replaced by the server's
                // isStudyFinish.
                if (courseWareDown.getFinish() == 2) {
                    courseWareDown.setFinish(2);
                } else {
                    courseWareDown.setFinish(data.getIsStudyFinish());
                }

                CourseDownManager.saveLesson(courseWareDown);

                // Shows the incremented count.
                refreshDownloadBadge();

                pendingDownloadId = 0;

                Log.e("创建下载成功 ", "已添至下载队列，请前往缓存中心查看");
                toast("已添至下载队列，请前往缓存中心查看");


                // Posts event code 2 only when isPlaying() is false. The catch block posts it on every
                // failure.
                if (!mAliyunVodPlayerView.isPlaying()) {
                    BusProvider.getBus().post(new CourseDownloadEvent(2, null));
                }
            } else if (isDown == 3) {
                syncDownloadCount();
            }
        } catch (Exception e) {
            // Posts event code 2, takes back the count, shows a failure toast, then tries to
            // remove partial files and the task record.
            Log.e("处理课程下载事件异常", "异常信息：" + e);
            BusProvider.getBus().post(new CourseDownloadEvent(2, null));
            downloadingCount--;
            refreshDownloadBadge();
            toast("下载失败，请稍后再试");

            try {
                // If the event data is missing here, the exception is swallowed by the inner catch
                // and no cleanup happens.
                final CourseDownloadEventData data = event.getData();
                final int kechengId = data.getCourseId();
                int kejianId = data.getKejianId();
                final String path = AppConstants.CLASS_DIR + kechengId + "_" + kejianId + ".met";
                // The file at FileDownloadUtils.getTempPath(path) and the target path are both removed. Failures here are
                // ignored.
                final File kfile = new File(FileDownloadUtils.getTempPath(path));
                if (kfile.exists()) {
                    kfile.delete();
                }
                final File tempFile = new File(path);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                // 清除下载任务记录
                FileDownloader.getImpl().clear(pendingDownloadId, path);
            } catch (Exception ex) {
            }
        }

    }

    @Override
    public boolean useEventBus() {
        // Opts this activity in to receiving the @Subscribe handlers declared here.
        return true;
    }

    /**
     * Id of the download being set up, nonzero only between task.start and the end of the
     * bookkeeping.
     */
    private int pendingDownloadId;


    /**
     * Count 0 or below is reset to 0 and hides the badge; 1 to 99 shows the number; above 99 shows
     * "99+", e.g. 150 gives "99+".
     */
    private void refreshDownloadBadge() {
        if (downloadingCount <= 0) {
            downloadingCount = 0;
            course_detail_bottom_down_num_tv.setVisibility(View.GONE);

        } else {
            String num = downloadingCount + "";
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


    /**
     * Index of the enlarged tab title, -1 before any page has been selected.
     */
    private int lastTabIndex = -1;

    /**
     * Receives status changes for catalog entries from this screen.
     */
    public interface CatelogListener {
        void onCatelogPlaying(CatelogBean catelog);

        void onCatelogFinished(CatelogBean catelog);
    }

    /**
     * Replaces the in-memory count with the helper's count of active tasks, then redraws the
     * badge.
     */
    private void syncDownloadCount() {
        downloadingCount = DownloadCacheUtils.syncTasksAndCountActive();
        refreshDownloadBadge();
    }

    /**
     * For each saved lesson row of this course with status other than -3, a download URL and a
     * nonzero id, attaches a fresh listener to the live FileDownloader task so callbacks update
     * rows and the badge from this activity. Exceptions are swallowed.
     */
    private void resumeDownloads() {
        try {
            List<CourseWareDown> courseWareDowns = CourseDownManager.getLessonsForCid(cid);
            if (courseWareDowns != null && courseWareDowns.size() > 0) {
                for (int i = 0; i < courseWareDowns.size(); i++) {
                    CourseWareDown down = courseWareDowns.get(i);
                    if (down.getDownloadStatus() == -3
                            || TextUtils.isEmpty(down.getDownloadUrl())
                            || down.getDownloadId() == 0) {
                        continue;
                    }
                    final int lessonId = down.getKjId();
                    // downUrl holds the row's download id; it looks up the live task and keys
                    // replaceListener.
                    final int downUrl = down.getDownloadId();
                    BaseDownloadTask task = (BaseDownloadTask)
                            FileDownloadList.getImpl().get(downUrl);
                    // Rows whose task is no longer in FileDownloadList are left untouched.
                    if (task == null) {
                        continue;
                    }
                    FileDownloadListener listener = createDownloadListener(lessonId);
                    // A task with no listener gets this one directly. Otherwise the listener is
                    // swapped in through FileDownloader.getImpl().replaceListener by download URL.
                    if (task.getListener() == null) {
                        task.setListener(listener);
                    } else {
                        FileDownloader.getImpl().replaceListener(downUrl, listener);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Callbacks capture cid and lessonId and reload the row each time, so they write onto its
     * latest saved state. Connected stores 2 and the total size, warn stores -4, error stores -1;
     * completed only lowers the badge count.
     */
    private FileDownloadListener createDownloadListener(int lessonId) {
        return new FileDownloadListener() {

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                CourseWareDown ware = CourseDownManager.getLessonByIds(cid, lessonId);
                if (ware != null) {
                    ware.setDownloadStatus(2);
                    ware.setLastStateTime(System.currentTimeMillis());
                    // getSmallFileTotalBytes returns an int, widened to long for the row.
                    ware.setTotalFileSize((long) task.getSmallFileTotalBytes());
                    CourseDownManager.saveLesson(ware);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                downloadingCount--;
                refreshDownloadBadge();
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                CourseWareDown ware = CourseDownManager.getLessonByIds(cid, lessonId);
                if (ware != null) {
                    ware.setDownloadStatus(-4);
                    ware.setLastStateTime(System.currentTimeMillis());
                    CourseDownManager.saveLesson(ware);
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                CourseWareDown ware = CourseDownManager.getLessonByIds(cid, lessonId);
                if (ware != null) {
                    ware.setDownloadStatus(-1);
                    ware.setLastStateTime(System.currentTimeMillis());
                    CourseDownManager.saveLesson(ware);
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

        // Both save loops stop before switching, so ticks cannot write the old lesson's position
        // while the new source loads; they restart from the prepare and first-frame callbacks.
        lifeLoopTask.stop();

        currentLesson = data.data;

        // Control bar becomes available once a lesson is chosen.
        mAliyunVodPlayerView.setControlBarCanShow(true);

        // Audio entries put the player into audio mode.
        final boolean isAudio = data.data.getCatelogBean().isAudio();
        mAliyunVodPlayerView.setPlayAudio(isAudio);

        mAliyunVodPlayerView.getControlView().setCoverModel(false);

        // Source is built from the lesson's title and media URL; autoplay makes prepare and
        // first-frame callbacks follow, which start progress saving.
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setTitle(currentLesson.getlName());
        alsb.setSource(currentLesson.getlMediaUrl());
        AliyunLocalSource source1 = alsb.build();
        mAliyunVodPlayerView.setLocalSource(source1);
        mAliyunVodPlayerView.setAutoPlay(true);

        // Set after the source, while both save loops are stopped, so no tick mixes the old
        // position with the new lesson.
        currentLessonInfo = data;

        // Seek permission comes from the presenter's canSeek for this entry and course.
        updateDragState(data.data.getCatelogBean());
        mAliyunVodPlayerView.getControlView().setSeekBarCanShow(true);
        // 打开播放界面，开始计时
        data.data.getCatelogBean().getProgressSaveStatus().setWeatherStudy(true);
        // Lets the presenter record that an unfinished entry was opened.
        getP().recordUnfinished(data.data.getCatelogBean());

    }

    /**
     * Dragging is disabled whenever the presenter's canSeek returns false for this entry and
     * course.
     */
    public void updateDragState(CatelogBean catelogBean) {
        mAliyunVodPlayerView.getControlView().setUnableDrag(!getP().canSeek(catelogBean, courseDetail));
    }

    /**
     * Acts only while isPlaying() is true and a lesson is open.
     */
    private void pauseProgressSaving() {
        if (mAliyunVodPlayerView.isPlaying()) {
            if (currentLessonInfo != null) {
                CatelogBean catelogBean = currentLessonInfo.data.getCatelogBean();
                catelogBean.getProgressSaveStatus().setPlaying(false);
                // Forwarding ends in the listener's onCatelogFinished.
                courseDetailView.forwardCatelog(catelogBean);
            }
        }
    }

    /**
     * Mirrors pauseProgressSaving: marks the entry playing, forwards it through onCatelogFinished,
     * then also calls onCatelogPlaying.
     */
    private void resumeProgressSaving() {
        if (mAliyunVodPlayerView.isPlaying()) {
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

    /**
     * Course cover URL saved by bindCourseDetail; stored on newly created course download rows.
     */
    private String image;

    /**
     * Runs on the main thread. Reconciles progress for a newly seen entry, toggles play and pause
     * when something is playing, and opens the lesson unless it is the one already playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playInfoChange(LessonInfoEvent data) {
        Log.e("收到播放相关的 课时信息通知：", "playInfoChange");

        try {
            // Reset on every event; set again only when the local row is finished (2) but the
            // server entry is not complete, and recoverProgress consumes it.
            localFinishNetUnfinished = false;

            if (!TextUtils.equals(lastCatelogId, data.data.getCatelogBean().getId())) {
                lastCatelogId = data.data.getCatelogBean().getId();
                // A non-numeric entry id throws here; the catch skips reconciliation but the
                // lesson still opens.
                CourseWareDown courseWareDown = CourseDownManager.getLessonByIds(cid, Integer.parseInt(data.data.getCatelogBean().getId()));

                Log.e("课程、课件ID ", "课程ID：" + cid + "；课件ID：" + data.data.getCatelogBean().getId());


                if (courseWareDown != null) {
                    if (courseWareDown.getFinish() == 2
                            && !data.data.getCatelogBean().isCompleteFinish()) {
                        Log.e("学习状态", "本地记录是学完状态，接口数据是未学完状态");
                        localFinishNetUnfinished = true;
                    } else {
                        Log.e("时间对比 ", "本地记录时间：" + courseWareDown.getRate()
                                + "；接口数据记录时间：" + data.data.getCatelogBean().getLessonTimed());

                        // 本地与接口记录的进度取较大值
                        if (courseWareDown.getRate() > data.data.getCatelogBean().getLessonTimed()) {
                            data.data.getCatelogBean().setLessonTimed(courseWareDown.getRate());
                        } else if (courseWareDown.getRate() < data.data.getCatelogBean().getLessonTimed()) {
                            courseWareDown.setRate((int) data.data.getCatelogBean().getLessonTimed());
                            CourseDownManager.saveLesson(courseWareDown);
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.e("处理失败 ", "ex = " + e);
        }

        // While isPlaying() is true, this toggles between start() and pause(). The same lesson then returns
        // without reopening.
        if (mAliyunVodPlayerView.isPlaying()) {

            IAliyunVodPlayer.PlayerState playerState = mAliyunVodPlayerView.getPlayerState();
            if (playerState != null && playerState == IAliyunVodPlayer.PlayerState.Paused) {
                mAliyunVodPlayerView.start();
            } else {
                mAliyunVodPlayerView.pause();
            }

            // For a different entry the toggle above has already run; playLesson then loads the
            // new source.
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
     * Re-posts itself first on every run, so early returns do not end the loop; only stop does.
     * Each save writes the local lesson row, then calls the presenter.
     */
    private class LifeLoopTask implements Runnable {

        @Override
        public void run() {
            getLifeHandler().postDelayed(this, 5000);
            XLog.d("life", "循环");
            int progress = mAliyunVodPlayerView.getCurrentPosition();
            // No open lesson or a zero position means nothing is saved this round.
            if (currentLessonInfo == null || progress == 0) {
                XLog.d("life", "没有正在播放的视频----------不需要保存");
                return;
            }
            CatelogBean catelogBean = currentLessonInfo.data.getCatelogBean();
            if (!getP().needsProgressSave(currentLessonInfo.data.getCatelogBean())) {
                XLog.d("life", "不是最新的状态-----------不需要保存");
                return;
            }

            // Duration stored in seconds before saving.
            catelogBean.getProgressSaveStatus().setDuration(mAliyunVodPlayerView.getDuration() / 1000);
            try {
                Log.e("更新", "课程ID：" + cid
                        + "  课件ID：" + catelogBean.getId()
                        + "  是否完成：" + catelogBean.getProgressSaveStatus().isFinish
                        + "  当前进度：" + catelogBean.getProgressSaveStatus().getCurrentPlayProgress());
                CourseWareDown courseWareDown = CourseDownManager.getLessonByIds(cid,
                        Integer.parseInt(catelogBean.getId()));
                if (courseWareDown == null) {
                    courseWareDown = new CourseWareDown();
                }
                courseWareDown.setCid(cid);
                courseWareDown.setKjId(Integer.parseInt(catelogBean.getId()));
                // The local row gets finish 2 when the status reports finished, otherwise 1, plus
                // the current play progress as its rate.
                if (catelogBean.getProgressSaveStatus().isFinish) {
                    courseWareDown.setFinish(2);
                } else {
                    courseWareDown.setFinish(1);
                }
                courseWareDown.setRate(catelogBean.getProgressSaveStatus().getCurrentPlayProgress());
                CourseDownManager.saveLesson(courseWareDown);
            } catch (Exception ex) {

            }
            CourseDetailPresenter p = getP();
            // Presenter save runs even if the local row update threw.
            p.saveProgressAndLog(catelogBean, cid, mAliyunVodPlayerView.getDuration() / 1000, true);
        }

        private void start() {
            // removeCallbacksAndMessages(null) clears everything pending on the life handler, not
            // just this task, before scheduling the first run in 5 seconds.
            getLifeHandler().removeCallbacksAndMessages(null);
            getLifeHandler().postDelayed(this, 5000);
        }

        private void stop() {
            getLifeHandler().removeCallbacksAndMessages(null);
        }
    }

    /**
     * A Handler that is also its own Runnable; built in a field initializer, so it uses the looper
     * of the thread creating the activity. setTask must be called before start, since run calls
     * the task directly.
     */
    public static class ProgressTimerHandler extends Handler implements Runnable {


        private Runnable task;

        public void start() {
            // Removing pending runs first keeps repeated starts from doubling the tick rate.
            removeCallbacks(this);
            postDelayed(this, 1000);
        }

        public void stop() {
            removeCallbacks(this);
        }

        @Override
        public void run() {
            // Next tick is posted before the task runs, keeping a steady one-second cadence.
            postDelayed(this, 1000);
            task.run();
        }

        public void setTask(Runnable work) {
            this.task = work;
        }
    }

    /**
     * No fields; every method works on the lesson passed in.
     */
    private static class ProgressHelper {


        private void updateDuration(int duration, LessonInfoEvent currentLessonInfo) {
            if (currentLessonInfo == null) {
                return;
            }
            // Milliseconds to whole seconds, e.g. 125400 becomes 125.
            currentLessonInfo.data.getCatelogBean().getProgressSaveStatus().setDuration(duration / 1000);
        }

        /**
         * Does nothing for entries with isStudyFinish true. When the local row is finished but the
         * server is not and the duration is known, seeks to 10 seconds before the end and clears
         * the flag so it applies once; otherwise seeks to lessonTimed.
         */
        private void recoverProgress(AliyunVodPlayerView vodPlayerView, LessonInfoEvent currentLessonInfo) {
            if (currentLessonInfo == null) {
                return;
            }
            if (!currentLessonInfo.data.getCatelogBean().isStudyFinish()) {
                int tTime = vodPlayerView.getDuration() / 1000;

                Log.e("recoverProgress ", "tTime = " + tTime + "；isLocalFinishAndNetNoFinish = " + localFinishNetUnfinished);
                // 本地学完，服务器未学完
                if (tTime != 0 && localFinishNetUnfinished) {
                    // A 600-second lesson seeks to 590 s, i.e. 590000 ms.
                    tTime -= 10;
                    localFinishNetUnfinished = false;
                    vodPlayerView.seekTo(tTime * 1000);
                } else {
                    vodPlayerView.seekTo((int) currentLessonInfo.data.getCatelogBean().getLessonTimed() * 1000);
                }
            }
        }

        /**
         * Converts milliseconds to seconds, e.g. 65432 gives 65, and writes it to both lessonTimed
         * and the save status.
         */
        private void saveNewestProgress(int progress, LessonInfoEvent currentLessonInfo) {
            if (currentLessonInfo != null) {
                int currentPosition = progress / 1000;
                Log.e("saveNewestProgress = ", "" + currentPosition);
                XLog.d("setProgres", String.valueOf(currentPosition));

                CatelogBean catelogBean = currentLessonInfo.data.getCatelogBean();
                ProgressSaveStatus progressSaveStatus = catelogBean.getProgressSaveStatus();

                catelogBean.setLessonTimed(currentPosition);
                progressSaveStatus.upCurrentPlayProgress(currentPosition);
            }
        }

        /**
         * Expects a non-null lesson whose lId parses as an int; marks the local row finished with
         * 2, tells the save status the video is done, then notifies the listener.
         */
        private void finishStudy(LessonInfoEvent currentLessonInfo, CatelogListener catelogListener) {
            CourseWareDown courseWareDown = CourseDownManager.getLessonByIds(currentLessonInfo.data.getKechengId(),
                    Integer.parseInt(currentLessonInfo.data.getlId()));
            if (courseWareDown != null) {
                courseWareDown.setFinish(2);
                CourseDownManager.saveLesson(courseWareDown);
            }
            currentLessonInfo.data.getCatelogBean().getProgressSaveStatus().finishVideoStudy();
            if (catelogListener != null) {
                catelogListener.onCatelogFinished(currentLessonInfo.data.getCatelogBean());
            }
        }
    }

    /**
     * View side of the presenter; as an inner class it updates this activity's fields and views
     * directly.
     */
    public class CourseDetailView extends ActivityPresenter<CourseDetailPresenter> {

        public CourseDetailView(BaseActivity activity) {
            super(activity);
        }

        /**
         * Stores the model, builds the tab pager, sets like, collection and drag state from it,
         * fills the top bar and keeps the cover image for download rows.
         */
        public void bindCourseDetail(CourseDetailModel courseDetail) {
            CourseDetailActivity.this.courseDetail = courseDetail;
            tvTask.setText(courseDetail.getTeacherDesc());
            vpProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Any failure reading the tab title views is swallowed, leaving the sizes
                    // unchanged.
                    try {
                        TextView tab = tabProject.getTitleView(position);
                        XLog.d("select", String.valueOf(tab.getText()));
                        textScaleAnimator.enlarge(tab);
                        if (lastTabIndex != -1) {
                            TextView lastTab = tabProject.getTitleView(lastTabIndex);
                            textScaleAnimator.shrink(lastTab);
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
            // Starts on the tab at index 1.
            tabProject.setCurrentTab(1);

            // Nonzero like and collection values show as selected.
            imgLike.setSelected(courseDetail.getLike() == 0 ? false : true);
            imgCollection.setSelected(courseDetail.getCollection() == 0 ? false : true);
            mAliyunVodPlayerView.getControlView().setUnableDrag(!courseDetail.canDragProgress());

            topBar.setCountAndImage(courseDetail.getCourseScore(), courseDetail.getImage());

            image = courseDetail.getImage();


        }

        /**
         * Updates the icon and model, then broadcasts an IntEvent with the course id and new
         * state.
         */
        public void setLikeState(boolean state) {
            imgLike.setSelected(state);
            courseDetail.setLike(state ? 1 : 0);
            BusProvider.getBus().post(new IntEvent(courseDetail.getId(), state));
        }

        public void setCollectionState(boolean state) {
            imgCollection.setSelected(state);
        }

        /**
         * Bonus toast with the earned score; the message depends on isCourse.
         */
        public void showFinishToast(SaveProgressResponse response) {
            ToastUtils.showBonusToast(response.getScore(),
                    response.isCourse() ? "恭喜您完成本次课程！"
                            : "恭喜您完成本次培训！");
        }

        /**
         * Each status forwarded here, including pauses, resumes and replays, reaches the listener
         * through onCatelogFinished.
         */
        public void forwardCatelog(CatelogBean catelogBean) {
            if (catelogListener != null) {
                catelogListener.onCatelogFinished(catelogBean);
            }
        }
    }

    /**
     * Launches this screen with the course id in the "cid" extra that initData reads.
     */
    public static void start(Context context, int cid) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    /**
     * Public access to the presenter for code outside this activity.
     */
    public CourseDetailPresenter getPresenter() {
        return getP();
    }

}

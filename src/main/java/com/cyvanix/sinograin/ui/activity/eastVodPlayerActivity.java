/*
 * Plays a local course video in landscape, resumes from the last saved second, and records
 * learning progress both locally and on the server. Intent extras supply the course, the lesson,
 * the start second and the media path. Paths ending in .met are decoded into a cache file on a
 * background thread before the player gets its source. Once the player is prepared it seeks to the
 * saved second, and a 1-second ticker copies the play position into the static currentProgress.
 * Unless the lesson is finished, a 5-second loop on a lazy main-looper handler writes that value
 * to the local lesson record and posts it to the server. On completion the code sets the static
 * isFinish, marks the lesson finished and posts bus events; while a lesson is unfinished, the seek
 * bar cannot be dragged.
 */
package com.cyvanix.sinograin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.coursedown.CourseDownManager;
import com.cyvanix.sinograin.course.download.CourseWareDown;
import com.cyvanix.sinograin.event.CourseDownloadEvent;
import com.cyvanix.sinograin.http.ApiServiceProvider;
import com.cyvanix.sinograin.model.CourseDownloadEventData;
import com.cyvanix.sinograin.model.MsgBaseModel;
import com.cyvanix.sinograin.model.SaveProgressResponse;
import com.cyvanix.sinograin.model.request.SaveCourseProgress;
import com.cyvanix.sinograin.widget.loading.LoadingManager;

import common.app.base.util.ScreenUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * info:视频播放界面，处理播放断点续传，实时保存学习进度
 */
public class eastVodPlayerActivity extends AppCompatActivity {

    private AliyunVodPlayerView playerView = null;
    /**
     * Static, so it is shared with the static ProgressRecorder and is not tied to one activity
     * instance. It is set from the intent and set true on completion, and it decides whether saves
     * report finished and whether dragging is allowed.
     */
    private static boolean isFinish;//是否已经学完
    /**
     * Static position in whole seconds, not milliseconds. It is seeded from InitialPlaybackTime,
     * refreshed every second from the player, and sent by both the local and the server saves.
     */
    private static int currentProgress;//学习进度
    private int courseId;//课程ID
    private String lessonId;//课件id
    private String initPlaybackTime;//上次播放到哪里

    private LocalBroadcastManager broadcastManager;//广播

    /**
     * Created lazily by getLifeHandler. PeriodicSaveTask posts itself here, and onDestroy clears
     * this handler to end that loop.
     */
    private volatile Handler lifeHandler;
    private ScreenStateReceiver uiController;
    /**
     * Its task must be installed with setTask before start2, because its run calls the task with
     * no null check.
     */
    private ProgressTicker progressTicker = new ProgressTicker();//每1s更新播放进度
    private PeriodicSaveTask periodicSaveTask = new PeriodicSaveTask();//每5秒保存进度
    private ProgressRecorder progressRecorder = new ProgressRecorder();//对播放进度操作

    /**
     * Double-checked locking on the volatile field yields a single main-looper handler even if
     * this is first called from different threads.
     */
    private Handler getLifeHandler() {
        if (lifeHandler == null) {
            synchronized (this) {
                if (lifeHandler == null) {
                    lifeHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return lifeHandler;
    }

    /**
     * Starts as the intent path. The worker thread replaces it with the decoded cache path, or
     * with "" when decoding fails.
     */
    String mediaUrl = "";

    private void loadPlaySource() {
        courseId = getIntent().getIntExtra("keChengId", 0);
        isFinish = getIntent().getBooleanExtra("IsFinish", false);
        lessonId = getIntent().getStringExtra("lessonID");
        initPlaybackTime = getIntent().getStringExtra("InitialPlaybackTime");//上次播放到哪里
        if (initPlaybackTime == null) {
            initPlaybackTime = "0";
        }
        // A missing extra falls back to "0", so playback starts at second 0; a non-numeric value
        // throws NumberFormatException here. For example, "120" becomes 120 and is later seeked to
        // 120000 ms.
        currentProgress = Integer.parseInt(initPlaybackTime);

        mediaUrl = getIntent().getStringExtra("mediaUrl");
        String lessonName = getIntent().getStringExtra("lessonName");
        // The loading view stays up until the worker thread hands control back to the UI thread,
        // where it is dismissed.
        LoadingManager.Companion.show(eastVodPlayerActivity.this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("处理数据，所处线程 ", "" + Thread.currentThread());
                // Only .met paths are decoded; any other path goes to the player unchanged.
                if (mediaUrl.endsWith(".met")) {
                    //这里做解密处理
                    mediaUrl = decryptToCache(mediaUrl);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("处理数据完成，展示视频，所处线程 ", "" + Thread.currentThread());
                        LoadingManager.Companion.dismiss();
                        // The activity may be destroyed while decoding runs, and onDestroy nulls
                        // playerView, so in that case the source is dropped.
                        if (playerView == null) {
                            return;
                        }

                        // 构造本地资源的UrlSource
                        AliyunLocalSource alivcSource;
                        alivcSource = null;
                        AliyunLocalSource.AliyunLocalSourceBuilder localSourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
                        // A finished lesson restarts from zero, and recoverProgress also skips its
                        // seek when isFinish is set.
                        if (isFinish) {
                            initPlaybackTime = "0";
                            currentProgress = 0;

                        }

                        Log.e("setPlaySource 获取数据 ", "课程ID：" + courseId + "；课件ID：" + lessonId + "；mInitSec：" + initPlaybackTime + "；currentProgress：" + currentProgress + "；isFinish：" + isFinish);

                        localSourceBuilder.setTitle(lessonName);
                        localSourceBuilder.setSource(mediaUrl);

                        alivcSource = localSourceBuilder.build();
                        playerView.setLocalSource(alivcSource);
                        playerView.setAutoPlay(true);

                        // Runs after the source is set, so the seek bar matches isFinish for this
                        // lesson.
                        updateDragState();
                    }
                });

            }
        }).start();
    }

    /**
     * 发送课件进度更新事件
     */
    private void reportDownloadEvent() {
        // Posts a type 5 event with the course and lesson ids on the BusProvider bus; lessonId
        // must be numeric or parseInt throws.
        CourseDownloadEventData data = new CourseDownloadEventData();
        data.setCourseId(courseId);
        data.setKejianId(Integer.parseInt(lessonId));

        BusProvider.getBus().post(new CourseDownloadEvent(5, data));
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("lfj1019", " orientation = " + getResources().getConfiguration().orientation);
        updateOrientationLayout();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView to affect the inflated
        // views. Devices matched by isCompatDevice keep their declared theme.
        if (!isCompatDevice()) {
            setTheme(R.style.CusAppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_advance_player);
        // Lets handlePlayEvent receive events; the registration is undone at the very end of
        // onDestroy.
        EventBus.getDefault().register(this);// 注册事件总线
        //强制横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        broadcastManager = LocalBroadcastManager.getInstance(eastVodPlayerActivity.this);

        playerView = findViewById(R.id.video_view);
        playerView.setKeepScreenOn(true);// 保持屏幕常亮

        // Cache folder under the external storage root, handed to the player's playing cache.
        String downloaderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";//播放过程中产生的视频缓存路径
        playerView.setPlayingCache(true, downloaderPath, 3600, 300L);
        playerView.setTheme(AliyunVodPlayerView.Theme.Orange);

        // 在视频开始播放时触发
        playerView.setOnPreparedListener(new PreparedListener(this));
        // 在视频全部播放完成时触发
        playerView.setOnCompletionListener(new CompletionListener(this));
        //在本地视频第一帧展示时回调
        playerView.setOnFirstFrameStartListener(new FirstFrameListener(this));

        //视频清晰度切换回调
        playerView.setOnChangeQualityListener(new QualityChangeListener(this));
        //播放器停止回调
        playerView.setOnStoppedListener(new StoppedListener(this));

        //进度
        startProgressSampling();

        //重播回调
        playerView.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
            @Override
            public void onReplaySuccess() {
                Log.e("重播 ", "isFinish：" + isFinish);

                // After a replay, isFinish may already be true from completion, so dragging is
                // re-evaluated here.
                updateDragState();
            }
        });

        //设置播放源
        loadPlaySource();

        //屏幕开关的广播
        uiController = new ScreenStateReceiver(this);
        // Both callbacks are empty; register here is paired with unregister in onDestroy.
        uiController.setListener(new ScreenStateReceiver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }
        });
        uiController.register();


        playerView.setTheme(AliyunVodPlayerView.Theme.Green);

        enableLockPortraitMode();
    }

    //收到类型为6的事件时提交进度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePlayEvent(CourseDownloadEvent event) {
        try {
            if (event != null) {
                // Only events whose progress is 6 trigger a save. The player duration in ms is
                // divided by 1000, e.g. 183500 ms gives a totalSecond of 183. Any exception,
                // including one from a released player, is swallowed.
                switch (event.getProgress()) {
                    case 6:
                        int duration = playerView.getDuration() / 1000;

                        saveProgress(duration);
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player, unregisters the receiver and stops the ticker, then clears
        // lifeHandler so no 5-second save runs after destroy.
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        uiController.unregister();
        if (progressTicker != null) {
            progressTicker.stop();
        }
        super.onDestroy();
        // Null unless a save loop was ever started through getLifeHandler.
        if (lifeHandler != null) {
            lifeHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(eastVodPlayerActivity.this);// 在onDestroy生命周期注销
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 先交给播放器处理按键
        if (playerView != null && !playerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the player is paused afterwards.
        super.onBackPressed();
        playerView.pause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.pause();
        int playedSec;//当前播放进度
        playedSec = playerView.getCurrentPosition() / 1000;
        // Each pause sends the lesson id plus the duration and played position in whole seconds to
        // local receivers. For example, 95400 ms played gives a playedSec of 95.
        Intent intent = new Intent("com.vodplayer.local_broadcast");
        intent.putExtra("lessonID", lessonId);
        intent.putExtra("durationSec", playerView.getDuration() / 1000);
        intent.putExtra("playedSec", playedSec);
        broadcastManager.sendBroadcast(intent);
        Log.e("MainActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the orientation layout and fullscreen flags whenever the activity returns to
        // the foreground.
        updateOrientationLayout();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.onStop();
        }

        // Every stop posts a type 5 event for this course and lesson.
        reportDownloadEvent();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        VcPlayerLog.d("lfj1030", "onWindowFocusChanged = " + hasFocus);
        updateOrientationLayout();
    }

    private void updateOrientationLayout() {
        if (playerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            // In portrait, the code leaves fullscreen and sizes the player 16:9 from the screen
            // width, with width -1 meaning MATCH_PARENT. For example, a 1080 px width gives
            // 9*1080/16 = 607.5, truncated to 607.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();
                int scrW = ScreenUtils.getScreenWidth(this);
                params.height = (int) (9.0f * scrW / 16.0f);
                params.width = -1;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!isCompatDevice()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerView.getLayoutParams();
                params.height = -1;
                params.width = -1;
            }
        }
    }

    private void startProgressSampling() {
        progressTicker.setTask(new Runnable() {
            @Override
            public void run() {

                // A position of 0 is ignored, so a player that is not yet playing cannot reset
                // currentProgress to 0. A position of 65432 ms is stored as 65.
                int currentPosition = playerView.getCurrentPosition();
                if (currentPosition == 0) {
                    return;
                }
                progressRecorder.updateCurrentProgress(currentPosition);
            }
        });
    }

    private void recordPlayCompleted() {
        // lessonId must parse as an int here.
        progressRecorder.onPlayCompleted(courseId, Integer.parseInt(lessonId));
    }

    private void logDebugTimings() {
        Map<String, String> debugInfo = playerView.getAllDebugInfo();
        // Each timing is parsed only when its key is present, and missing ones stay 0.0. A present
        // but non-numeric value makes parseDouble throw.
        double createPts = 0d;
        if (debugInfo.get("create_player") != null) {
            String times = debugInfo.get("create_player");
            createPts = Double.parseDouble(times);
        }
        double openurlTs = 0d;
        if (debugInfo.get("open-url") != null) {
            String times = debugInfo.get("open-url");
            openurlTs = Double.parseDouble(times);
        }
        double findTs = 0d;
        if (debugInfo.get("find-stream") != null) {
            String times = debugInfo.get("find-stream");
            findTs = Double.parseDouble(times);
        }
        double openTs = 0d;
        if (debugInfo.get("open-stream") != null) {
            String times = debugInfo.get("open-stream");
            openTs = Double.parseDouble(times);
        }
    }

    /**
     * Each of the five listener classes is static and holds the activity only through a
     * WeakReference, so the player's listener references do not pin the activity. Each callback
     * does nothing once the activity has been collected.
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<eastVodPlayerActivity> activityRef;

        public PreparedListener(eastVodPlayerActivity activity) {
            this.activityRef = new WeakReference<eastVodPlayerActivity>(activity);
        }

        @Override
        public void onPrepared() {

            eastVodPlayerActivity activity = activityRef.get();
            if (activity != null) {

                activity.handlePrepared();
            }
        }
    }

    private void handlePrepared() {
        Log.e("准备 ", "onPrepared mInitSec = " + initPlaybackTime);

        progressRecorder.onDurationChanged(playerView.getDuration());
        // Seeks to currentProgress * 1000 ms unless the lesson is finished.
        progressRecorder.recoverProgress(playerView);


        // start2 drops any pending tick before posting, so repeated prepares (for example after a
        // replay) leave only one 1-second chain.
        progressTicker.start2();
        // Finished lessons never get the periodic save, and restartTimer replaces any earlier
        // loop.
        if (!isFinish) {
            periodicSaveTask.restartTimer();
        }
    }

    private static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<eastVodPlayerActivity> activityRef;

        public CompletionListener(eastVodPlayerActivity activity) {
            this.activityRef = new WeakReference<eastVodPlayerActivity>(activity);
        }

        @Override
        public void onCompletion() {

            eastVodPlayerActivity activity = activityRef.get();
            if (activity != null) {

                activity.recordPlayCompleted();
            }
        }
    }

    private static class FirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<eastVodPlayerActivity> activityRef;

        public FirstFrameListener(eastVodPlayerActivity activity) {
            this.activityRef = new WeakReference<eastVodPlayerActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {

            eastVodPlayerActivity activity = activityRef.get();
            if (activity != null) {//时间点

                activity.logDebugTimings();
            }
        }
    }

    private static class QualityChangeListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<eastVodPlayerActivity> activityRef;

        public QualityChangeListener(eastVodPlayerActivity activity) {
            this.activityRef = new WeakReference<eastVodPlayerActivity>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String quality) {

            eastVodPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onQualityChange(quality);
            }
        }

        @Override
        public void onChangeQualityFail(int qualityType, String errorMsg) {

            eastVodPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onQualityError(qualityType, errorMsg);
            }
        }
    }

    private void onQualityChange(String quality) {
    }

    void onQualityError(int code, String msg) {
    }

    private static class StoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<eastVodPlayerActivity> activityRef;

        public StoppedListener(eastVodPlayerActivity activity) {
            this.activityRef = new WeakReference<eastVodPlayerActivity>(activity);
        }

        @Override
        public void onStopped() {

            eastVodPlayerActivity activity = activityRef.get();
            if (activity != null) {

                activity.onPlayerStopped();
            }
        }
    }

    private void onPlayerStopped() {
    }

    /**
     * A Handler that is also its own Runnable. The no-arg Handler constructor binds it to the
     * looper of the thread that builds the activity's fields.
     */
    public static class ProgressTicker extends Handler implements Runnable {
        private Runnable task;

        public void start2() {
            removeCallbacks(this);
            postDelayed(this, 1000);
        }

        public void stop() {
            removeCallbacks(this);
        }

        @Override
        public void run() {
            // Reposting before running the task keeps the 1-second cadence even when the task
            // returns early.
            postDelayed(this, 1000);
            task.run();
        }

        public void setTask(Runnable task) {
            this.task = task;
        }
    }

    /**
     * Runs every 5 seconds on lifeHandler, from restartTimer until onDestroy clears that handler;
     * each run queues the next one before doing any work.
     */
    private class PeriodicSaveTask implements Runnable {

        @Override
        public void run() {
            //每隔5s去执行，相当于轮询
            getLifeHandler().postDelayed(this, 5000);
            XLog.d("life", "循环", new Object[0]);

            // The save is skipped when there is no course, no lesson id, or the player reports
            // position 0; the next run is already queued.
            int currentPosition = playerView.getCurrentPosition();
            if (courseId == 0 || TextUtils.isEmpty(lessonId) || currentPosition == 0) {
                XLog.d("life", "没有正在播放的视频----------不需要保存", new Object[0]);
                return;
            }
            if (isFinish) {
                XLog.d("life", "不是最新的状态-----------不需要保存", new Object[0]);
                return;
            }
            //保存播放进度
            try {
                Log.e("定时任务：当前进度 ", "currentProgress = " + currentProgress);
                // Loads the existing local record or starts a new one, then stores the ids, the
                // finish flag (2 finished, 1 otherwise) and currentProgress in seconds. Exceptions
                // such as a non-numeric lessonId are swallowed so the server save below still
                // runs.
                CourseWareDown courseWare = CourseDownManager.getLessonByIds(courseId, Integer.parseInt(lessonId));
                if (courseWare == null) {
                    courseWare = new CourseWareDown();
                }
                courseWare.setCid(courseId);
                courseWare.setKjId(Integer.parseInt(lessonId));
                if (isFinish) {
                    courseWare.setFinish(2);
                } else {
                    courseWare.setFinish(1);
                }
                courseWare.setRate(currentProgress);
                CourseDownManager.saveLesson(courseWare);
            } catch (Exception e) {

            }

            // Sends the same currentProgress to the server, with the total duration in whole
            // seconds.
            saveProgress(playerView.getDuration() / 1000);

        }

        private void restartTimer() {
            // Clears every callback on lifeHandler, not just this task, then schedules the first
            // run 5 seconds later.
            getLifeHandler().removeCallbacksAndMessages(null);
            getLifeHandler().postDelayed(this, 5000);
        }
    }


    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss.SS");
    ArrayList<Map<String, Object>> list = new ArrayList<>();

    //提交后台保存进度
    private void saveProgress(int totalSecond) {
        // The result is only logged; a failed save is not retried here, and the next periodic run
        // sends fresh values.
        createSaveProgressCall(totalSecond)
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        XLog.d("life", "保存失败", new Object[0]);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel model) {
                        XLog.d("life", "保存成功", new Object[0]);
                    }
                });
    }

    //保存课件进度实体
    public SaveCourseProgress buildSaveRequest(int totalSecond) {
        // Finished lessons use createFinish and others createUnFinish, both with currentProgress
        // and totalSecond in seconds, e.g. 65 of 183.
        if (isFinish) {
            //课件播放完了
            return SaveCourseProgress.createFinish(courseId, Integer.parseInt(lessonId), currentProgress, totalSecond);
        } else {
            return SaveCourseProgress.createUnFinish(courseId, Integer.parseInt(lessonId), currentProgress, totalSecond);
        }
    }

    //提交后台的方法
    public Flowable<MsgBaseModel<SaveProgressResponse>> createSaveProgressCall(int totalSecond) {
        // Delivers the response on the main thread before it reaches saveProgress's subscriber.
        return requestSaveProgress(buildSaveRequest(totalSecond))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<MsgBaseModel<SaveProgressResponse>>() {
                    @Override
                    public void accept(MsgBaseModel<SaveProgressResponse> data) {
                    }
                });
    }

    //判断文件是否存在
    private boolean fileExists(String strFile) {
        // Any exception raised while checking the File counts as the file not existing.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //根据外部存储状态返回相应的缓存目录
    public String getCacheDirectory(Context context) {
        String cachePath;
        // The internal cache is used only when external storage is both unmounted and removable;
        // in every other case the external cache directory is returned.
        if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = context.getExternalCacheDir().getPath();
        }
        return cachePath;
    }

    //解密到缓存 并返回缓存地址
    public String decryptToCache(String path) {
        // Returns "" when the source is missing or the output cannot be opened, and the player is
        // then given that empty path.
        boolean isExist = fileExists(path);
        // 如果下载文件不存在，则不执行解密操作
        if (!isExist) {
            return "";
        } else {
            // The file name is fixed, so each decode overwrites the previous one in the cache
            // directory.
            String cachePath = getCacheDirectory(eastVodPlayerActivity.this) + File.separator + "20200222001.dat";

            File decryptFile = new File(cachePath);
            FileOutputStream osw = null;
            try {
                osw = new FileOutputStream(decryptFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            }

            try {
                FileInputStream inputStream = new FileInputStream(path);
                // Only the first 8192 bytes are decoded, each XORed with 0x05. Writing this block
                // first truncates the output file, so copyWithoutHeader can append after it.
                byte[] bt = new byte[8 * 1024];
                inputStream.read(bt);
                for (int i = 0; i < bt.length; i++) {//解密，异或5
                    bt[i] = (byte) (bt[i] ^ 0x05);
                }

                osw.write(bt);
                osw.close();
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Appends the remainder unchanged. For example, a 20000-byte source yields 8192
                // decoded bytes followed by bytes 8192 to 19999 (11808 bytes).
                copyWithoutHeader(path, cachePath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return cachePath;
        }
    }

    //把头部之后的内容原样追加到目标文件
    private void copyWithoutHeader(String sourece, String dist) throws IOException {
        File distFile = new File(dist);
        if (!distFile.getParentFile().exists())
            distFile.mkdirs();

        RandomAccessFile fis = new RandomAccessFile(sourece, "r");
        FileChannel fcs = fis.getChannel();
        // Must equal the size of the block decoded in decryptToCache; sources shorter than this
        // get nothing appended.
        final long header = 8192;//头文件 大小
        if (fcs.size() < header) {
            fis.close();
            return;
        }
        // Maps everything after the header read-only. The mapping stays usable after the file and
        // channel are closed.
        MappedByteBuffer buf = fcs.map(FileChannel.MapMode.READ_ONLY, header, fcs.size() - header);
        fis.close();
        fcs.close();

        try {
            // Opened in append mode so the decoded header already written stays at the start of
            // the file.
            FileOutputStream fout = new FileOutputStream(dist, true);
            FileChannel fcout = fout.getChannel();
            fcout.write(buf);
            fcout.force(true);

            fcout.close();
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据isFinish状态设置进度条是否可拖拽
     */
    public void updateDragState() {
        //设置进度条可不可以拖拽
        playerView.getControlView().setUnableDrag(!isFinish);
    }

    /**
     * Builds the server call from the product service and applies XApi's API transformer and
     * scheduler; createSaveProgressCall then adds a main-thread observeOn.
     */
    public Flowable<MsgBaseModel<SaveProgressResponse>> requestSaveProgress(SaveCourseProgress saveProgress) {
        return ApiServiceProvider.getInstance()
                .getProdService()
                .saveCourseProgress(saveProgress)
                .compose(XApi.<MsgBaseModel<SaveProgressResponse>>getApiTransformer())
                .compose(XApi.<MsgBaseModel<SaveProgressResponse>>getScheduler());
    }

    /**
     * 是否系统存在的bug
     */
    private boolean isCompatDevice() {
        // Compares Build.DEVICE case-insensitively against a fixed list, with two entries also
        // requiring a matching manufacturer. A match skips the custom theme in onCreate and the
        // landscape fullscreen flags.
        if (Build.DEVICE.equalsIgnoreCase("mx5")
                || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
                || Build.DEVICE.equalsIgnoreCase("Z00A_1")
                || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
                || Build.DEVICE.equalsIgnoreCase("hermes")
                || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"))
                || (Build.DEVICE.equalsIgnoreCase("m1metal") && Build.MANUFACTURER.equalsIgnoreCase("Meizu"))) {
            return true;
        }
        return false;
    }

    private void enableLockPortraitMode() {

        playerView.setLockPortraitMode(new IAliyunVodPlayer.LockPortraitListener() {
        });
    }

    /**
     * As a static nested class it has no activity instance, so it works only on its arguments and
     * the static fields isFinish and currentProgress.
     */
    private static class ProgressRecorder {

        private void updateCurrentProgress(int currentPosition) {

            // Truncates milliseconds to whole seconds, e.g. 59999 ms gives 59.
            currentProgress = currentPosition / 1000;
            Log.e("实时获取当前进度：", "" + currentProgress);

        }

        private void recoverProgress(AliyunVodPlayerView playerView) {
            Log.e("恢复到上次位置 recoverProgress ", "currentProgress = " + currentProgress);
            // A finished lesson plays from the start, so no seek happens.
            if (!isFinish) {
                //在现有的进度上面接着播放
                playerView.seekTo(currentProgress * 1000);
            }
        }


        // 观看完成
        private void onPlayCompleted(int kcId, int kjId) {
            Log.e("播放完成：", " kcId = " + kcId + " ; kjId = " + kjId);
            // Set before any saving, so later periodic runs stop and server saves use
            // createFinish; a replay then re-enables dragging.
            isFinish = true;//播放完成
            CourseWareDown lesson = CourseDownManager.getLessonByIds(kcId, kjId);
            // Marks an existing local record as finished with flag 2; no record is created when
            // none exists.
            if (lesson != null) {
                lesson.setFinish(2);
                CourseDownManager.saveLesson(lesson);
            }

            CourseDownloadEventData data = new CourseDownloadEventData();
            data.setCourseId(kcId);
            data.setKejianId(kjId);
            // A type 5 event with the ids is posted first, then a type 6 event with empty data,
            // which is the type handlePlayEvent turns into a server save.
            BusProvider.getBus().post(new CourseDownloadEvent(5, data));
            BusProvider.getBus().post(new CourseDownloadEvent(6, new CourseDownloadEventData()));

        }

        private void onDurationChanged(int duration) {

        }
    }
}

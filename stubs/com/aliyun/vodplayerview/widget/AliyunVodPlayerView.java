// Stand-in for the Aliyun VOD player (com.aliyun.vodplayerview, native): plays a source on the uptime clock, drawing no picture.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;
import com.aliyun.vodplayerview.view.control.ControlView;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Nothing is decoded: the position runs with SystemClock.uptimeMillis() while started, and completion is posted on
 * the main looper for when it reaches the duration. The duration is learned off the main thread: a local file's duration
 * metadata, or when that cannot be read (as under Robolectric) its length at {@link #NOMINAL_BITRATE_BPS}; an http(s)
 * source's Content-Length at the same bitrate; a source with no length (a live stream) has duration 0 and runs without
 * end. Callbacks come in the order prepared, first frame, then completion, and stopped when a source is replaced or
 * the view destroyed.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    /** 1 Mbit/s: a file of 125,000 bytes lasts one second. */
    public static final long NOMINAL_BITRATE_BPS = 1_000_000;

    public enum Theme {
        Blue, Green, Orange, Red
    }

    public interface OnBackCliListener {
        /** True when the click was handled; otherwise the player handles it as the back key. */
        boolean onClick();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout coverView;
    private final ControlView controlView;
    private final Map<String, String> debugInfo = new HashMap<>();
    private AliyunLocalSource source;
    private PlayerState playerState = PlayerState.Idle;
    private int duration;
    private int position;
    private long startedAt;
    private boolean autoPlay;
    private boolean circlePlay;
    private boolean firstFrameShown;
    private boolean resumeOnResume;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener;
    private IAliyunVodPlayer.OnChangeQualityListener onChangeQualityListener;
    private IAliyunVodPlayer.OnStoppedListener onStoppedListener;
    private IAliyunVodPlayer.OnRePlayListener onRePlayListener;
    private OnBackCliListener onBackCliListener;

    private final Runnable completion = this::complete;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            controlView.setProgress(getCurrentPosition(), duration);
            handler.postDelayed(this, 1000);
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        coverView = new FrameLayout(context);
        addView(coverView, new LayoutParams(-1, -1));
        controlView = new ControlView(context, this);
        controlView.setOnBackClickListener(v -> {
            if ((onBackCliListener == null || !onBackCliListener.onClick()) && onKeyDown(KeyEvent.KEYCODE_BACK, null)) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(controlView, new LayoutParams(-1, -1));
        debugInfo.put("create_player", now());
    }

    public FrameLayout getCoverView() {
        return coverView;
    }

    public ControlView getControlView() {
        return controlView;
    }

    public void setLocalSource(AliyunLocalSource source) {
        stop();
        this.source = source;
        controlView.setTitle(source.getTitle());
        debugInfo.put("open-url", now());
        new Thread(() -> {
            int duration = readDuration(source.getSource());
            handler.post(() -> {
                if (this.source == source) prepare(duration);
            });
        }).start();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    /** Nothing is fetched, so nothing is cached. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /** No picture is drawn, so audio and video play alike. */
    public void setPlayAudio(boolean playAudio) {
    }

    /** The stand-in never turns the screen by itself, so there is no orientation watch to forbid. */
    public void setForbidOrientationWatchDog(boolean forbid) {
    }

    /** The stand-in never turns the screen by itself, so there is no mode to lock. */
    public void setLockPortraitMode(IAliyunVodPlayer.LockPortraitListener listener) {
    }

    public void setTheme(Theme theme) {
        controlView.setTheme(theme);
    }

    public void setControlBarCanShow(boolean canShow) {
        controlView.setControlBarCanShow(canShow);
    }

    public void enableNativeLog() {
        VcPlayerLog.enableLog();
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    /** A local source has one quality, so no change is ever reported. */
    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
        onChangeQualityListener = listener;
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setOnRePlayListener(IAliyunVodPlayer.OnRePlayListener listener) {
        onRePlayListener = listener;
    }

    public void setOnBackCliListener(OnBackCliListener listener) {
        onBackCliListener = listener;
    }

    private void prepare(int duration) {
        this.duration = duration;
        debugInfo.put("find-stream", now());
        position = 0;
        playerState = PlayerState.Prepared;
        debugInfo.put("open-stream", now());
        controlView.setProgress(0, duration);
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
        if (autoPlay) {
            start();
        }
    }

    private static int readDuration(String source) {
        if (source.startsWith("http")) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                long length = connection.getContentLengthLong();
                connection.disconnect();
                return (int) (Math.max(length, 0) * 8000 / NOMINAL_BITRATE_BPS);
            } catch (IOException e) {
                return 0; // unreachable: played as a stream without end
            }
        }
        File file = new File(Uri.parse(source).getPath());
        if (!file.isFile()) {
            return 0;
        }
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(file.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null) {
                return Integer.parseInt(ms);
            }
        } catch (RuntimeException | IOException e) {
            // not a media file the platform reads: timed by its length below
        }
        return (int) (file.length() * 8000 / NOMINAL_BITRATE_BPS);
    }

    public void start() {
        if (playerState != PlayerState.Prepared && playerState != PlayerState.Paused && playerState != PlayerState.Completed) {
            return;
        }
        if (playerState == PlayerState.Completed && position >= duration) {
            position = 0;
        }
        playerState = PlayerState.Started;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        handler.removeCallbacks(tick);
        handler.post(tick);
        controlView.setPlaying(true);
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(() -> {
                if (onFirstFrameStartListener != null) {
                    onFirstFrameStartListener.onFirstFrameStart();
                }
            });
        }
    }

    public void pause() {
        if (playerState != PlayerState.Started) {
            return;
        }
        position = getCurrentPosition();
        playerState = PlayerState.Paused;
        handler.removeCallbacks(completion);
        handler.removeCallbacks(tick);
        controlView.setPlaying(false);
    }

    public void seekTo(int ms) {
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        startedAt = SystemClock.uptimeMillis();
        if (playerState == PlayerState.Started) {
            scheduleCompletion();
        }
        controlView.setProgress(position, duration);
    }

    public boolean isPlaying() {
        return playerState == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    public int getCurrentPosition() {
        if (playerState != PlayerState.Started) {
            return position;
        }
        long now = position + SystemClock.uptimeMillis() - startedAt;
        return (int) (duration > 0 ? Math.min(now, duration) : now);
    }

    public int getDuration() {
        return duration;
    }

    /** Times (uptime ms) of create_player, open-url, find-stream and open-stream. */
    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>(debugInfo);
    }

    /** Full in landscape, Small in portrait. */
    public AliyunScreenMode getScreenMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? AliyunScreenMode.Full : AliyunScreenMode.Small;
    }

    /** Full turns the activity to landscape, Small to portrait. */
    public void changeScreenMode(AliyunScreenMode mode) {
        ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back in full screen turns the activity to portrait and is held here (false); any other key is not. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getScreenMode() == AliyunScreenMode.Full) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return true;
    }

    /** Keeps playing on the next onResume if it was playing. */
    public void onStop() {
        resumeOnResume = playerState == PlayerState.Started;
        pause();
    }

    public void onResume() {
        if (resumeOnResume) {
            start();
        }
        resumeOnResume = false;
    }

    public void onDestroy() {
        stop();
        source = null;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) {
            handler.postAtTime(completion, startedAt + duration - position);
        }
    }

    private void complete() {
        position = duration;
        playerState = PlayerState.Completed;
        handler.removeCallbacks(tick);
        controlView.setProgress(duration, duration);
        controlView.setPlaying(false);
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
        if (circlePlay) {
            start();
            if (onRePlayListener != null) {
                onRePlayListener.onReplaySuccess();
            }
        }
    }

    private void stop() {
        handler.removeCallbacksAndMessages(null);
        if (playerState == PlayerState.Idle || playerState == PlayerState.Stopped) {
            return;
        }
        playerState = PlayerState.Stopped;
        position = 0;
        firstFrameShown = false;
        controlView.setPlaying(false);
        if (onStoppedListener != null) {
            onStoppedListener.onStopped();
        }
    }

    private static String now() {
        return String.valueOf((double) SystemClock.uptimeMillis());
    }
}

// Stand-in for the Aliyun VOD player (com.aliyun.vodplayerview, native): title bar over the picture, play button, seek bar and time below.
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import java.util.Locale;

public class ControlView extends LinearLayout {

    private final LinearLayout titleBar;
    private final TextView back;
    private final TextView title;
    private final TextView playButton;
    private final SeekBar seekBar;
    private final TextView time;
    private final TextView screenButton;
    private boolean controlBarCanShow = true;
    private boolean coverModel;

    public ControlView(Context context, final AliyunVodPlayerView player) {
        super(context);
        setOrientation(VERTICAL);
        titleBar = new LinearLayout(context);
        back = text("<");
        title = text("");
        titleBar.addView(back);
        titleBar.addView(title, new LayoutParams(0, -2, 1));
        LinearLayout controlBar = new LinearLayout(context);
        playButton = text("▶");
        playButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                player.seekTo(bar.getProgress());
            }
        });
        time = text("");
        controlBar.addView(playButton);
        controlBar.addView(seekBar, new LayoutParams(0, -2, 1));
        controlBar.addView(time);
        screenButton = text("[ ]");
        screenButton.setOnClickListener(v -> player.changeScreenMode(
                player.getScreenMode() == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full));
        controlBar.addView(screenButton);
        addView(titleBar, new LayoutParams(-1, -2));
        addView(new View(context), new LayoutParams(-1, 0, 1));
        addView(controlBar, new LayoutParams(-1, -2));
    }

    private TextView text(String s) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 16, 16, 16);
        view.setText(s);
        return view;
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void hideSeekBar() {
        setSeekBarCanShow(false);
    }

    public void hideTitleBar() {
        titleBar.setVisibility(GONE);
    }

    public void setSeekBarCanShow(boolean canShow) {
        seekBar.setVisibility(canShow ? VISIBLE : INVISIBLE);
    }

    /** A seek bar that cannot be dragged still shows the progress. */
    public void setUnableDrag(boolean unableDrag) {
        seekBar.setEnabled(!unableDrag);
    }

    /** In cover model the bars give way to the player's cover view. */
    public void setCoverModel(boolean coverModel) {
        this.coverModel = coverModel;
        setVisibility(controlBarCanShow && !coverModel ? VISIBLE : GONE);
    }

    public void setControlBarCanShow(boolean canShow) {
        controlBarCanShow = canShow;
        setVisibility(controlBarCanShow && !coverModel ? VISIBLE : GONE);
    }

    public void setScreenBtnVisibile(int visibility) {
        screenButton.setVisibility(visibility);
    }

    public void setTheme(AliyunVodPlayerView.Theme theme) {
        int[] colors = {0xFF2196F3, 0xFF4CAF50, 0xFFFF9800, 0xFFF44336};
        seekBar.setProgressTintList(ColorStateList.valueOf(colors[theme.ordinal()]));
        seekBar.setThumbTintList(ColorStateList.valueOf(colors[theme.ordinal()]));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setPlaying(boolean playing) {
        playButton.setText(playing ? "❚❚" : "▶");
    }

    public void setProgress(int position, int duration) {
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        time.setText(format(position) + "/" + format(duration));
    }

    private static String format(int ms) {
        return String.format(Locale.ROOT, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}

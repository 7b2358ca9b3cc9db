/*
 * Binds catalogue rows that are either headings or lessons. Headings show a bold name, with the
 * type icon, the playing animation and the progress marker hidden. Lessons show a normal-weight
 * name, a type icon chosen by media kind, and either an animated playing indicator or a finished
 * marker, depending on the item's progress state. The animation bytes are read from a raw resource
 * the first time they are needed and kept for the life of the adapter, so later rows reuse them.
 */
package com.cyvanix.sinograin.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.MyApp;
import com.cyvanix.sinograin.model.CatelogBean;
import com.felipecsl.gifimageview.library.GifImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CDCatelogListAdapter extends BaseQuickAdapter<CatelogBean, BaseViewHolder> {

    /**
     * Cached animation contents. This stays null until the first playing lesson of ltype 2 or 3 is
     * bound.
     */
    private byte[] gifBytes;

    public CDCatelogListAdapter(int layoutResId, List<CatelogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CatelogBean item) {
        if (!item.isLesson()) {
            TextView tvName = baseViewHolder.getView(R.id.course_catelog_cd_catelog);
            // Both branches set the typeface on every bind, so a recycled row switches between
            // bold and normal weight correctly.
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            baseViewHolder.setText(R.id.course_catelog_cd_catelog, item.getName());
            ((ImageView) baseViewHolder.getView(R.id.course_catelog_ltype_icon)).setVisibility(View.GONE);
            ((GifImageView) baseViewHolder.getView(R.id.course_catelog_progress_saved_icon)).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.course_catelog_progress_saved).setVisibility(View.GONE);
        } else {

            // For a playing lesson, only ltype 2 or 3 gets the animated indicator, and its
            // progress marker is hidden. A playing item of any other ltype shows the progress
            // marker instead.
            if (item.getProgressSaveStatus().isPlaying()) {
                //正在播放的几种情况

                if (item.getLtype() == 2 || item.getLtype() == 3) {
                    GifImageView gifIvPlaying = baseViewHolder.getView(R.id.course_catelog_progress_saved_icon);
                    gifIvPlaying.setVisibility(View.VISIBLE);
                    gifIvPlaying.setScaleType(ImageView.ScaleType.CENTER);

                    InputStream gifStream;
                    try {
                        // Filled only once: available() sizes the buffer and one read call copies
                        // the stream into it. If an IOException is thrown, it is printed, the view
                        // gets no new bytes, and startAnimation still runs.
                        if (gifBytes == null) {
                            gifStream = MyApp.getAppContext().getResources().openRawResource(R.raw.playing_status);
                            gifBytes = new byte[gifStream.available()];
                            gifStream.read(gifBytes);
                        }
                        gifIvPlaying.setBytes(gifBytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    gifIvPlaying.startAnimation();
                    baseViewHolder.getView(R.id.course_catelog_progress_saved).setVisibility(View.GONE);
                } else {
                    baseViewHolder.getView(R.id.course_catelog_progress_saved).setVisibility(View.VISIBLE);
                }

            } else {
                //没有显示正在播放gif
                ((GifImageView) baseViewHolder.getView(R.id.course_catelog_progress_saved_icon)).setVisibility(View.GONE);

                //恢复进度显示效果,已经播放完的显示已完成，未完成的不显示
                baseViewHolder.getView(R.id.course_catelog_progress_saved).setVisibility(item.isStudyFinish() ? View.VISIBLE : View.GONE);
            }

            // The type icon is tested in order: video, then audio, then ltype 1. Ltype 1 also
            // hides the animation view even when the item is playing.
            if (item.isVideo()) {
                ImageView iconLType = baseViewHolder.getView(R.id.course_catelog_ltype_icon);
                iconLType.setImageResource(R.mipmap.video_lesson);
                iconLType.setVisibility(View.VISIBLE);
            } else if (item.isAudio()) {
                ImageView iconLType = baseViewHolder.getView(R.id.course_catelog_ltype_icon);
                iconLType.setImageResource(R.mipmap.audio_play);
                iconLType.setVisibility(View.VISIBLE);
            } else if (item.getLtype() == 1) {
                ImageView iconLType = baseViewHolder.getView(R.id.course_catelog_ltype_icon);
                iconLType.setImageResource(R.mipmap.catalog_doc);
                iconLType.setVisibility(View.VISIBLE);
                ((GifImageView) baseViewHolder.getView(R.id.course_catelog_progress_saved_icon)).setVisibility(View.GONE);
            }
            TextView tvName = baseViewHolder.getView(R.id.course_catelog_cd_catelog);
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            baseViewHolder.setText(R.id.course_catelog_cd_catelog, item.getName());
        }
    }
}

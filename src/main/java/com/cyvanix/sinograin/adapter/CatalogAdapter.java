/*
 * Binds a course catalog list in which each entry is either a chapter heading or a lesson.
 * Headings show only a bold name. Lessons get a type icon, a playing animation or a finished mark,
 * and, for videos with a meta path, a download button. The button's icon is chosen from the course
 * download records and the two meta files kept on disk for the course and lesson ids. Tapping the
 * button posts a download event on the shared bus; no download runs in this adapter.
 */
package com.cyvanix.sinograin.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.AppConstants;
import com.cyvanix.sinograin.base.MyApp;
import com.cyvanix.sinograin.coursedown.CourseDownManager;
import com.cyvanix.sinograin.course.download.CourseDown;
import com.cyvanix.sinograin.course.download.CourseWareDown;
import com.cyvanix.sinograin.event.CourseDownloadEvent;
import com.cyvanix.sinograin.model.CatelogBean;
import com.cyvanix.sinograin.model.CourseDownloadEventData;
import com.cyvanix.sinograin.util.DownloadCacheUtils;
import com.cyvanix.sinograin.widget.gifimg.GifImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CatalogAdapter extends BaseQuickAdapter<CatelogBean, BaseViewHolder> {
    /**
     * Combined with each lesson id to look up download records and meta files.
     */
    private int courseId;
    /**
     * Raw bytes of the playing animation, read from resources the first time they are needed and
     * reused for every later row of this adapter.
     */
    private byte[] gifBytes;

    public CatalogAdapter(int resLayoutId, int courseId, List<CatelogBean> data) {
        super(resLayoutId, data);
        this.courseId = courseId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CatelogBean item) {
        // Rows are recycled, so the heading branch hides every lesson-only view and sets the
        // typeface explicitly, and the lesson branch resets it to normal.
        if (!item.isLesson()) {
            TextView mTextView = helper.getView(R.id.tv_kejian_name);
            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setText(R.id.tv_kejian_name, item.getName());
            helper.getView(R.id.lessonType).setVisibility(View.GONE);
            helper.getView(R.id.playStatus).setVisibility(View.GONE);
            helper.getView(R.id.isfinish).setVisibility(View.GONE);
            helper.getView(R.id.start_down).setVisibility(View.GONE);
        } else {
            final ImageView start_down = helper.getView(R.id.start_down);
            // The download button is shown only for video lessons whose meta path is neither null
            // nor empty.
            if(item.isVideo() && (item.getMetPath()!=null && !"".equals(item.getMetPath()))) {
                start_down.setVisibility(View.VISIBLE);
            }else{
                start_down.setVisibility(View.GONE);
            }
            try {
                // A non-numeric lesson id throws here and falls to the catch, which hides the
                // download button; any other exception in this block does the same.
                final int kejianId = Integer.parseInt(item.getId());
                final boolean metaFileExists = DownloadCacheUtils.metaFileExists(courseId, kejianId);
                final boolean cryMetaFileExists = DownloadCacheUtils.encodedMetaFileExists(courseId, kejianId);
                CourseDown courseDown = CourseDownManager.getCourseDownByCid(courseId);
                CourseWareDown courseWareDown = CourseDownManager.getLessonByIds(courseId, kejianId);
                // Icon priority: no record and no files first, then the plain meta file, then the
                // encoded meta file, and last the record's local path.
                if (courseWareDown == null && !metaFileExists && !cryMetaFileExists) {//可下载
                    start_down.setImageResource(R.mipmap.download_icon);
                } else if(metaFileExists) {//下载中
                    if (courseDown != null && courseWareDown != null) {
                        // When both records exist, the lesson's stored status and timestamp are
                        // rewritten and saved every time the row is bound.
                        courseWareDown.setDownloadStatus(-3);
                        courseWareDown.setLastStateTime(System.currentTimeMillis());
                        CourseDownManager.saveLesson(courseWareDown);
                        start_down.setImageResource(R.mipmap.download_pause_icon);
                    } else {
                        // With no matching records, the .met file at CLASS_DIR + courseId + "_" +
                        // kejianId + ".met" (for course 12 and lesson 7, "12_7.met") is deleted so
                        // the row offers a fresh download.
                        File met = new File(AppConstants.CLASS_DIR + courseId + "_" + kejianId + ".met");
                        if(met.exists()){
                            met.delete();
                        }
                        start_down.setImageResource(R.mipmap.download_icon);
                    }
                }else if(cryMetaFileExists){//已下载
                    if (courseDown != null && courseWareDown != null) {
                        start_down.setImageResource(R.mipmap.download_pause_icon);
                    } else {
                        // An encoded meta file with no records is removed in the same way, through
                        // DownloadCacheUtils.
                        DownloadCacheUtils.deleteMetaFile(courseId, kejianId);
                        start_down.setImageResource(R.mipmap.download_icon);
                    }
                }else{
                    // Reached only when a lesson record exists and neither meta file does, so
                    // courseWareDown is non-null here.
                    if(courseWareDown.getLocalPath()!=null && courseWareDown.getLocalPath().length() >0){//已下载
                        start_down.setImageResource(R.mipmap.download_pause_icon);
                    }else{//可下载
                        start_down.setImageResource(R.mipmap.download_icon);
                    }
                }
                start_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reads the lesson record again, but the two file flags keep the
                        // values captured at bind time.
                        CourseWareDown temp = CourseDownManager.getLessonByIds(courseId, kejianId);
                        // A request is posted only for a lesson with no local path and no meta
                        // file at bind time; otherwise the tap does nothing.
                        if((temp==null || TextUtils.isEmpty(temp.getLocalPath()) ) && !metaFileExists && !cryMetaFileExists) {
                            //提交课程下载订阅
                            CourseDownloadEventData cur = new CourseDownloadEventData();
                            cur.setCourseId(courseId);
                            cur.setKejianId(kejianId);
                            cur.setKejianName(item.getName());
                            cur.setKejianLessonUrl(item.getLessonUrl());
                            cur.setDownloadMetUrl(item.getMetPath());
                            cur.setProgress((int) item.getLessonTimed());
                            cur.setKejianType(item.getLtype());
                            // The study-finish flag is encoded as 2 for a fully completed lesson
                            // and 1 otherwise.
                            if (item.isCompleteFinish()) {
                                cur.setIsStudyFinish(2);
                            } else {
                                cur.setIsStudyFinish(1);
                            }
                            // Code 1 and the assembled data are posted on the shared bus.
                            BusProvider.getBus().post(new CourseDownloadEvent(1, cur));
                        }

                    }
                });
            } catch (Exception e) {
                start_down.setVisibility(View.GONE);
            }

            // Playing rows of type 2 or 3 show the animation and hide the finished mark; playing
            // rows of any other type show the finished mark instead.
            if (item.getProgressSaveStatus().isPlaying()) {
                if (item.getLtype() == 2 || item.getLtype() == 3) {
                    GifImageView gifImageView = helper.getView(R.id.playStatus);
                    gifImageView.setVisibility(View.VISIBLE);
                    gifImageView.setScaleType(ImageView.ScaleType.CENTER);

                    try {
                        // The raw resource is read once into a buffer sized by available() and
                        // cached in gifBytes; on an IOException the error is printed and play() is
                        // still called.
                        if (gifBytes == null) {
                            InputStream inputStream = MyApp.getAppContext().getResources().openRawResource(R.raw.playing_status);
                            gifBytes = new byte[inputStream.available()];
                            inputStream.read(gifBytes);
                        }
                        gifImageView.setBytes(gifBytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    gifImageView.play();
                    helper.getView(R.id.isfinish).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.isfinish).setVisibility(View.VISIBLE);
                }
            } else {
                GifImageView gifImageView = helper.getView(R.id.playStatus);
                gifImageView.setVisibility(View.GONE);
                // When the row is not playing, the animation is hidden and the finished mark
                // follows isStudyFinish.
                helper.getView(R.id.isfinish).setVisibility(item.isStudyFinish() ? View.VISIBLE : View.GONE);
            }

            // Video is checked before audio. Type 1 shows the document icon and also hides the
            // animation, even if the playing branch showed it.
            if (item.isVideo()) {
                ImageView imageView = helper.getView(R.id.lessonType);
                imageView.setImageResource(R.mipmap.video_lesson);
                imageView.setVisibility(View.VISIBLE);
            } else if (item.isAudio()) {
                ImageView imageView = helper.getView(R.id.lessonType);
                imageView.setImageResource(R.mipmap.audio_play);
                imageView.setVisibility(View.VISIBLE);
            } else if (item.getLtype() == 1) {
                ImageView imageView = helper.getView(R.id.lessonType);
                imageView.setImageResource(R.mipmap.catalog_doc);
                imageView.setVisibility(View.VISIBLE);

                GifImageView gifImageView = helper.getView(R.id.playStatus);
                gifImageView.setVisibility(View.GONE);
            }
            TextView mTextView = helper.getView(R.id.tv_kejian_name);
            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setText(R.id.tv_kejian_name, item.getName());


        }
    }
}

/*
 * Shows downloads still in progress and drives them through the FileDownloader library. Each bind
 * finds the row's task by its stored download id in FileDownloadList, or creates and starts one,
 * then attaches a fresh listener. It pauses the task unless the item's status is 3, and draws
 * progress, size and speed from the downloader's own state. The listener and the click handler
 * write the same status codes to the item and, through CourseDownManager, to the saved
 * CourseWareDown record: 3 running, -2 paused, -1 error and -4 warning, with completion storing -3
 * and posting a bus event. A tap pauses a running download or starts a stopped one.
 */
package com.cyvanix.sinograin.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.sinograin.R;
import com.cyvanix.sinograin.base.DownloadConstants;
import com.cyvanix.sinograin.coursedown.CourseDownManager;
import com.cyvanix.sinograin.course.download.CourseWareDown;
import com.cyvanix.sinograin.event.CourseDownloadEvent;
import com.cyvanix.sinograin.model.CourseDownloadEventData;
import com.cyvanix.sinograin.model.MyDownInItemBean;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.text.DecimalFormat;
import java.util.List;

public class DownInAdapter extends RecyclerView.Adapter<DownInViewHolder> {

    /**
     * The caller's list, changed in place by removeItem and replaceItems. The completion callback
     * reads it again to find the item's position.
     */
    private List<MyDownInItemBean> items;

    public DownInAdapter(Context context, List<MyDownInItemBean> items) {
        this.items = items;
    }

    public void removeItem(int position) {
        try {
            if (position >= 0 && position < items.size()) {
                items.remove(position);
                notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    public MyDownInItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DownInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownInViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_down_in, parent, false));
    }

    public void replaceItems(List<MyDownInItemBean> replaceItems) {
        items.clear();
        items.addAll(replaceItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final DownInViewHolder holder, final int position) {
        final MyDownInItemBean item = items.get(position);

        // Not final because it is replaced by the id that task.start returns when a new task has
        // to be created.
        int kejianDownId = item.getKejianDownId();
        final int courseId = item.getCourseId();
        final int kejianId = item.getKejianId();

        if (item.getType() == 1) {
            holder.image.setImageResource(R.drawable.doc);
        } else if (item.getType() == 3) {
            holder.image.setImageResource(R.drawable.audio);
        } else {
            holder.image.setImageResource(R.drawable.file_video);
        }

        holder.name.setText(item.getKejianName());

        // A new listener is built on every bind and captures this holder and item. It is handed to
        // the task further down, replacing any earlier one, so callbacks update the row bound most
        // recently.
        final FileDownloadListener listener = new FileDownloadListener() {

            @Override
            protected void progress(final BaseDownloadTask task,  int soFatBytes, int totalBytes) {
                // A total of -1 is treated as unknown and switches the bar to indeterminate.
                if (totalBytes == -1) {
                    holder.progress.setIndeterminate(true);
                } else {
                    holder.progress.setMax(totalBytes);
                    holder.progress.setProgress(soFatBytes);

                }

                // Keeps the latest byte counts on the item.
                item.setTotalSize(totalBytes);
                item.setTempSize(soFatBytes);


                int speed = task.getSpeed();

                // Speeds up to 1024 are shown as KB/s. Larger ones are divided by 1024 and shown
                // with one decimal, so 1536 gives "1.5M/s".
                if (speed <= 1024) {
                    holder.speed.setText(String.format("%dKB/s", speed));
                } else {
                    double speedD = (double) speed / 1024;
                    DecimalFormat df1 = new DecimalFormat("#.#");
                    String resultS1 = df1.format(speedD) + "M/s";

                    holder.speed.setText(resultS1);
                }

                double d = (double) totalBytes / (1024 * 1024);
                DecimalFormat df = new DecimalFormat("#.##");

                String resultS = df.format(d) + "M";

                // Same rule as the other size labels: only values formatted as 0.01 to 0.09 hide
                // the label.
                if (resultS.startsWith("0.00") || resultS.startsWith("0.0")) {
                    holder.size.setVisibility(View.INVISIBLE);
                } else {
                    holder.size.setVisibility(View.VISIBLE);
                    holder.size.setText(resultS);
                }
            }

            @Override
            protected void error(final BaseDownloadTask task, final Throwable e) {
                // Failure marks both the item and the saved record with -1 and the current time.
                // The record is written only if CourseDownManager finds it.
                Log.e("下载失败 ", "课程ID：" + courseId + " ；课件ID：" + kejianId + "。错误信息：" + e);

                holder.speed.setText("下载失败");

                item.setItemDownStatus(-1);


                CourseWareDown lessonByIds = CourseDownManager.getLessonByIds(courseId, kejianId);
                if (lessonByIds != null) {
                    lessonByIds.setDownloadStatus(-1);
                    lessonByIds.setLastStateTime(System.currentTimeMillis());
                    CourseDownManager.saveLesson(lessonByIds);
                }


            }

            @Override
            protected void completed(BaseDownloadTask task) {

                Log.e("下载完成 ", "课程ID：" + courseId + " ；课件ID：" + kejianId);

                // Completion stores -3 and task.getSmallFileTotalBytes() as the total size, then posts
                // CourseDownloadEvent 7 with the item's current position in the list.
                CourseWareDown lessonByIds = CourseDownManager.getLessonByIds(courseId, kejianId);
                if (lessonByIds != null) {
                    lessonByIds.setDownloadStatus(-3);
                    lessonByIds.setLastStateTime(System.currentTimeMillis());
                    lessonByIds.setTotalFileSize(task.getSmallFileTotalBytes());
                    CourseDownManager.saveLesson(lessonByIds);
                }

                CourseDownloadEventData eventData = new CourseDownloadEventData();
                // indexOf runs at completion time, so it reflects removals made since the bind. It
                // gives -1 if the item is no longer in the list.
                eventData.setDownInListPosition(items.indexOf(item));
                cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CourseDownloadEvent(7, eventData));
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                // A warning shows the same failure text but is stored as -4, apart from errors.
                Log.e("下载警告 ", "课程ID：" + courseId + " ；课件ID：" + kejianId);

                holder.speed.setText("下载失败");

                item.setItemDownStatus(-4);

                CourseWareDown lessonByIds = CourseDownManager.getLessonByIds(courseId, kejianId);
                if (lessonByIds != null) {
                    lessonByIds.setDownloadStatus(-4);
                    lessonByIds.setLastStateTime(System.currentTimeMillis());
                    CourseDownManager.saveLesson(lessonByIds);
                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                // Only delegates to the library's default.
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }
            @Override
            protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {
                // Pausing stores -2 with the bytes received and the total on the record, and later
                // binds read that stored total when the downloader reports 0.
                holder.speed.setText("已暂停");
                item.setItemDownStatus(-2);

                CourseWareDown lessonByIds = CourseDownManager.getLessonByIds(courseId, kejianId);
                if (lessonByIds != null) {
                    Log.e( "下载暂停，进行数据库操作 ","课程ID：" + courseId + " ；课件ID：" + kejianId);
                    lessonByIds.setDownloadStatus(-2);
                    lessonByIds.setTmpFileSize(i);
                    lessonByIds.setTotalFileSize(i1);
                    lessonByIds.setLastStateTime(System.currentTimeMillis());
                    CourseDownManager.saveLesson(lessonByIds);
                }
            }

            @Override
            protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {

            }
        };

        // The lookup uses the id stored on the item. A missing task is created from the download
        // URL and path and started, and its new id is saved on both the item and the record so
        // later binds and taps find it.
        BaseDownloadTask task = (BaseDownloadTask) FileDownloadList.getImpl().get(kejianDownId);
        if (task == null) {
            task = FileDownloader.getImpl().create(item.getDownUrl());
            task.setPath(item.getKejianPath());
            task.setCallbackProgressMinInterval(DownloadConstants.DEFAULT_SYNC_MIN_INTERVAL);
            task.setCallbackProgressTimes(DownloadConstants.DEFAULT_SYNC_BUFFER_SIZE);
            task.setListener(listener);
            //保存下载ID
            kejianDownId = task.start();
            item.setKejianDownId(kejianDownId);

            CourseWareDown lessonByIds = CourseDownManager.getLessonByIds(courseId, kejianId);
            if (lessonByIds != null) {
                lessonByIds.setDownloadId(kejianDownId);
                CourseDownManager.saveLesson(lessonByIds);
            }
        }

        // A task with no listener gets this one; otherwise replaceListener swaps it in by id.
        if (task.getListener() == null) {
            task.setListener(listener);
        } else {
            FileDownloader.getImpl().replaceListener(kejianDownId, listener);
        }

        // Any status other than 3 pauses the task, including one just created and started above.
        if (item.getItemDownStatus() != 3) {
            task.pause();
        }

        // So-far bytes, status and total are read from the downloader by id, and the long counts
        // are cast to int.
        int soFarBytes = (int) FileDownloader.getImpl().getSoFar(item.getKejianDownId());

        byte status = FileDownloader.getImpl().getStatus(item.getKejianDownId(), item.getKejianPath());
        int totalBytes = (int) FileDownloader.getImpl().getTotal(item.getKejianDownId());

        int speed = task.getSpeed();

        item.getTotalSize();
        item.getTempSize();

        if (totalBytes == -1) {
            holder.progress.setIndeterminate(true);
        } else {
            holder.progress.setMax(totalBytes);
            holder.progress.setProgress(soFarBytes);

            // A total of 0 falls back to the record's stored total for the size label only; the
            // bar has already been set with a max of 0. A stored total of 2097152, for example,
            // shows "2M".
            if (totalBytes == 0) {
                CourseWareDown lessonByIds = CourseDownManager.getLessonByIds(courseId, kejianId);
                if (lessonByIds != null) {
                    totalBytes = (int) lessonByIds.getTotalFileSize();
                }
            }

            double d = (double) totalBytes / (1024 * 1024);
            DecimalFormat df = new DecimalFormat("#.##");

            String resultS = df.format(d) + "M";

            if (resultS.startsWith("0.00") || resultS.startsWith("0.0")) {
                holder.size.setVisibility(View.INVISIBLE);
            } else {
                holder.size.setVisibility(View.VISIBLE);
                holder.size.setText(resultS);
            }
        }
        // Only status 3 shows the speed; every other status shows a message and calls
        // FileDownloader.getImpl().pause with exceptions ignored, so binding does not throw here.
        if (status == 3) {
            // The speed is printed raw here, so 1536 shows "1536KB/s", unlike in the progress
            // callback.
            holder.speed.setText(String.format("%dKB/s", speed));
        } else if (status == -2) {
            holder.speed.setText("已暂停");
            try {
                FileDownloader.getImpl().pause(item.getKejianDownId());
            } catch (Exception e) {

            }
        } else if (status == -1 || status == -4) {
            holder.speed.setText("下载失败");
            try {
                FileDownloader.getImpl().pause(item.getKejianDownId());
            } catch (Exception e) {

            }
        } else {
            holder.speed.setText("已暂停");
            try {
                FileDownloader.getImpl().pause(item.getKejianDownId());
            } catch (Exception e) {

            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Status and task are read again at tap time, using the id currently stored on
                    // the item.
                    byte status = FileDownloader.getImpl().getStatus(item.getKejianDownId(), item.getKejianPath());

                    BaseDownloadTask task = (BaseDownloadTask) FileDownloadList.getImpl().get(item.getKejianDownId());
                    // -3: already completed, nothing to do; 3: downloading, so pause; otherwise (re)start
                    if (status != -3) {
                        if (status == 3) {
                            FileDownloader.getImpl().pause(item.getKejianDownId());
                        } else {
                            // With no task in FileDownloadList, a new one is built with this
                            // bind's listener. Either way start runs, the item is set to 3, and
                            // the returned id is saved to the item and the record.
                            if (task == null) {
                                task = FileDownloader.getImpl().create(item.getDownUrl());
                                task.setPath(item.getKejianPath());
                                task.setCallbackProgressMinInterval(DownloadConstants.DEFAULT_SYNC_MIN_INTERVAL);
                                task.setCallbackProgressTimes(DownloadConstants.DEFAULT_SYNC_BUFFER_SIZE);
                                task.setListener(listener);
                            }

                            int downId = task.start();

                            item.setItemDownStatus(3);
                            item.setKejianDownId(downId);

                            CourseWareDown lessonByIds = CourseDownManager.getLessonByIds(courseId, kejianId);
                            if (lessonByIds != null) {
                                lessonByIds.setDownloadId(downId);
                                CourseDownManager.saveLesson(lessonByIds);
                            }
                        }
                    }


                } catch (Exception e) {
                    // Any exception during the tap falls back to showing paused and pausing by id;
                    // a second failure is ignored.
                    try {
                        holder.speed.setText("已暂停");
                        FileDownloader.getImpl().pause(item.getKejianDownId());
                    } catch (Exception e1) {

                    }
                }
            }
        });
    }
}

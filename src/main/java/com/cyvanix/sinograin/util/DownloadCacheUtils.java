/*
 * Works with per-courseware .met files named cid_courseWareId.met under AppConstants.CLASS_DIR,
 * and brings the stored download records back in line with FileDownloader. syncTasksAndCountActive
 * first lets CourseDownManager clear and update records. It then compares each lesson's stored
 * status with the status FileDownloader reports for the same path, saves any lesson that differs,
 * and counts the lessons not at status -3. metaFileExists feeds that reconciliation.
 */
package com.cyvanix.sinograin.util;

import android.text.TextUtils;

import com.cyvanix.sinograin.base.AppConstants;
import com.cyvanix.sinograin.coursedown.CourseDownManager;
import com.cyvanix.sinograin.course.download.CourseWareDown;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;

public class DownloadCacheUtils {

    public static void deleteMetaFile(int cid, int courseWareId) {
        try {
            // Example: cid 12 and courseWareId 5 give CLASS_DIR + "12_5.met".
            String filePathName = AppConstants.CLASS_DIR
                    + cid
                    + "_"
                    + courseWareId
                    + ".met";
            // The path goes through FileDownloadUtils.getTempPath first, as in encodedMetaFileExists and unlike
            // metaFileExists.
            final File file = new File(com.liulishuo.filedownloader.util.FileDownloadUtils.getTempPath(filePathName));
            // The result of delete and any exception are both ignored, so a missing file is not an
            // error.
            file.delete();
        } catch (Exception ex) {

        }
    }

    /**
     * Creates the class directory if needed, then checks the raw path without FileDownloadUtils.getTempPath.
     */
    public static boolean metaFileExists(int cid, int courseWareId) {
        String save_path = AppConstants.CLASS_DIR;
        // Creates the directory as a side effect of the check; a directory created here simply
        // yields false.
        CacheUtils.createDir(save_path);
        String filePathName = save_path
                + cid
                + "_"
                + courseWareId
                + ".met";
        File file = new File(filePathName);
        return file.exists();
    }

    public static boolean encodedMetaFileExists(int cid, int courseWareId) {
        String save_path = AppConstants.CLASS_DIR;
        CacheUtils.createDir(save_path);
        String filePathName = save_path
                + cid
                + "_"
                + courseWareId
                + ".met";
        File file = new File(com.liulishuo.filedownloader.util.FileDownloadUtils.getTempPath(filePathName));
        return file.exists();
    }


    /**
     * 同步下载任务状态，返回未完成的任务数量
     **/
    public static int syncTasksAndCountActive() {
        int activeCount = 0;

        try {
            // Both CourseDownManager calls run before getAllLessons, so the list read below
            // already reflects their changes.
            CourseDownManager.deleteCourseDown(0);

            CourseDownManager.updateLessons(0, 0);

            //更新任务信息
            List<CourseWareDown> allTasks = CourseDownManager.getAllLessons();
            if (allTasks != null && allTasks.size() > 0) {
                for (int i = 0; i < allTasks.size(); i++) {
                    CourseWareDown courseWareDown = allTasks.get(i);
                    // Lessons with no local path are neither resynced nor counted.
                    if (!TextUtils.isEmpty(courseWareDown.getLocalPath())) {

                        // Queries by download id plus the same cid_kjId.met path that
                        // metaFileExists checks.
                        byte downloadDBStatus = FileDownloader.getImpl().getStatus(courseWareDown.getDownloadId(), AppConstants.CLASS_DIR
                                + courseWareDown.getCid()
                                + "_"
                                + courseWareDown.getKjId()
                                + ".met");
                        // Only a mismatch leads to a database write.
                        if (courseWareDown.getDownloadStatus() != downloadDBStatus) {
                            boolean metaFileExists = metaFileExists(courseWareDown.getCid(), courseWareDown.getKjId());
                            // Example: stored status 1, downloader status 0 and the file present
                            // give -3, which is not counted; with the file absent the lesson is
                            // saved as 0 and counted.
                            if (downloadDBStatus == 0 && metaFileExists) {
                                //下载器无记录但文件存在，视为已完成
                                courseWareDown.setDownloadStatus(-3);
                            } else {
                                courseWareDown.setDownloadStatus(downloadDBStatus);
                            }

                            //更新数据库
                            CourseDownManager.saveLesson(courseWareDown);
                        }

                        // Checked after the resync, so the count uses the corrected status.
                        if (courseWareDown.getDownloadStatus() != -3) {
                            //未完成的任务数量 -3完成
                            activeCount++;
                        }

                    }
                }
            }
        } catch (Exception ex) {
            // Any exception drops the partial count and reports 0, the same as having no active
            // tasks.
            return 0;
        }

        if (activeCount <= 0) {
            return 0;
        }

        return activeCount;
    }
}

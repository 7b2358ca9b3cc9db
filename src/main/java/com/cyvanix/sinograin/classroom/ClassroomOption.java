/*
 * Holds the settings passed to startClassroom: a class id, a time server host, and the whiteboard
 * init parameters and callback, each with a default the caller may overwrite.
 */
package com.cyvanix.sinograin.classroom;

import com.tencent.teduboard.TEduBoardController;

/**
 * 课堂配置
 */
public class ClassroomOption {
  public int classId = -1; /* 课程ID */
  public String ntpServer = "time1.cloud.tencent.com"; /* NTP服务器地址 */
  public TEduBoardController.TEduBoardInitParam boardInitParam = null; /* 白板初始化参数 */
  public TEduBoardController.TEduBoardCallback boardCallback = null;   /* 白板回调接口 */
  public boolean enableOpt = false;

  public int getClassId() {
    return classId;
  }

  /**
   * Lists every field except enableOpt; unset board fields print as "null".
   */
  @Override
  public String toString() {
    return "TICClassroomOption{" +
        "classId=" + classId +
        ",ntpServer=" + ntpServer +
        ",boardInitPara=" + boardInitParam +
        ",boardCallback=" + boardCallback +
        "}";
  }
}

/*
 * Request body reporting how far a lesson of a course has progressed. The two factory methods
 * build it with isOver set to 2 for finished or 1 for unfinished, and isFinish reads that flag
 * back. source is always "android".
 */
package com.cyvanix.sinograin.model.request;

public class SaveCourseProgress extends BaseRequest {


    private String source="android";   //来源平台
    private int lessonId;
    private int courseId;
    private Integer process;
    /**
     * Defaults to 1 (not finished), so a body made without the factories counts as unfinished.
     */
    private Integer isOver=1;//是否完成（1-否 2-是）
    private Integer total;


    /**
     * Example: createFinish(5, 12, 300, 300) gives courseId 5, lessonId 12, process 300, total 300
     * and isOver 2.
     */
    public static SaveCourseProgress createFinish(int courseId,
                                                  int lessonId,
                                                  int process,
                                                  int total) {
        SaveCourseProgress scp = new SaveCourseProgress();
        scp.setCourseId(courseId);
        scp.setLessonId(lessonId);
        scp.setIsOver(2);
        scp.setProcess(process);
        scp.setTotal(total);
        return scp;
    }
    /**
     * Same as createFinish except that isOver is 1.
     */
    public static SaveCourseProgress createUnFinish(int courseId,
                                                  int lessonId,
                                                  int process,
                                                  int total) {
        SaveCourseProgress scp = new SaveCourseProgress();
        scp.setCourseId(courseId);
        scp.setLessonId(lessonId);
        scp.setProcess(process);
        scp.setTotal(total);
        scp.setIsOver(1);
        return scp;
    }
    public int getCourseId() {
        return courseId;
    }

    public Integer getIsOver() {
        return isOver;
    }

    public int getLessonId() {
        return lessonId;
    }

    public Integer getProcess() {
        return process;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * True only when isOver is 2; null, 1 or any other value reads as unfinished.
     */
    public boolean isFinish(){
        if (isOver!=null && isOver==2){
            return true;
        }else{
            return false;
        }
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setIsOver(Integer isOver) {
        this.isOver = isOver;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setProcess(Integer process) {
        this.process = process;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Leaves out source and total.
     */
    @Override
    public String toString() {
        return "SaveCourseProgress{" +
                "lessonId=" + lessonId +
                ", courseId=" + courseId +
                ", process=" + process +
                ", isOver=" + isOver +
                '}';
    }
}

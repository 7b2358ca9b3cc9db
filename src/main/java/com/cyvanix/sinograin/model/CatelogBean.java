/*
 * Holds one catalogue entry: an id, a name, a content URL, a duration, a path and two integer type
 * codes that the is* checks turn into booleans. Completion is tracked in two places: the
 * isCompleteFinish field and the finish flag of an owned ProgressSaveStatus, which the constructor
 * seeds from the same value. isCompleteFinish reports the field, while isStudyFinish reads the
 * status object, so a later change to one does not reach the other.
 */
package com.cyvanix.sinograin.model;

public class CatelogBean extends BaseModel {

    private String id;
    private String name;
    /**
     * 1 means text, 2 video and 3 audio, as isText, isVideo and isAudio read it; any other value
     * makes all three false.
     */
    private int ltype;
    private String lessonUrl;
    private long lessonTimed;
    /**
     * Only a ctype of 1 makes isLesson true.
     */
    private int ctype;
    private boolean isCompleteFinish;
    private String metPath;
    /**
     * Created along with each instance, so the constructor can set its finish flag right away.
     */
    private ProgressSaveStatus progressSaveStatus = new ProgressSaveStatus();

    public CatelogBean(String id, String name, String lessonUrl, int ctype, int ltype, long lessonTimed, boolean isCompleteFinish, String metPath) {
        this.name = name;
        this.id = id;
        this.lessonUrl = lessonUrl;
        this.ltype = ltype;
        this.ctype = ctype;
        this.lessonTimed = lessonTimed;
        this.isCompleteFinish = isCompleteFinish;
        this.getProgressSaveStatus().setFinish(isCompleteFinish);
        this.metPath = metPath;
    }

    public int getCtype() {
        return ctype;
    }

    public String getId() {
        return id;
    }

    public long getLessonTimed() {
        return lessonTimed;
    }

    public String getLessonUrl() {
        return lessonUrl;
    }

    public int getLtype() {
        return ltype;
    }

    public String getMetPath() {
        return metPath;
    }

    public String getName() {
        return name;
    }

    public ProgressSaveStatus getProgressSaveStatus() {
        return progressSaveStatus;
    }

    public boolean isAudio() {
        return ltype == 3;
    }

    public boolean isCompleteFinish() {
        return isCompleteFinish;
    }

    public boolean isLesson() {
        return ctype == 1;
    }

    public boolean isStudyFinish() {
        return getProgressSaveStatus().isFinish;
    }

    public boolean isText() {
        return ltype == 1;
    }

    public boolean isVideo() {
        return ltype == 2;
    }

    /**
     * Changes only the field, not the status object that isStudyFinish reads.
     */
    public void setCompleteFinish(boolean completeFinish) {
        isCompleteFinish = completeFinish;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLessonTimed(long lessonTimed) {
        this.lessonTimed = lessonTimed;
    }

    public void setLessonUrl(String lessonUrl) {
        this.lessonUrl = lessonUrl;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    public void setMetPath(String metPath) {
        this.metPath = metPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CatelogBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", ltype=" + ltype +
                ", lessonUrl='" + lessonUrl + '\'' +
                ", lessonTimed=" + lessonTimed +
                ", ctype=" + ctype +
                ", isCompleteFinish=" + isCompleteFinish +
                ", metPath='" + metPath + '\'' +
                ", progressSaveStatus=" + progressSaveStatus +
                '}';
    }
}

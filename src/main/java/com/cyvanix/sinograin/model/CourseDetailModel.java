/*
 * Course detail record of plain int fields and strings, with two helpers that turn integer codes
 * into booleans. Every numeric field defaults to 0 when never set, which makes both helpers return
 * false.
 */
package com.cyvanix.sinograin.model;

public class CourseDetailModel {

    private int collection;
    private int courseScore;
    /**
     * Stored as an int rather than a boolean, so callers compare it to a value themselves.
     */
    private int havePractice;
    private int id;
    private String image;
    private int like;
    private String link;
    private String name;
    private int progressDrag;
    private int studyType;
    private String teacherDesc;

    /**
     * Dragging is allowed only when progressDrag is 1; 0 or any other value, for example 2,
     * returns false.
     */
    public boolean canDragProgress() {
        return progressDrag == 1;
    }

    public int getCollection() {
        return collection;
    }

    public int getCourseScore() {
        return courseScore;
    }

    public int getHavePractice() {
        return havePractice;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLike() {
        return like;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getProgressDrag() {
        return progressDrag;
    }

    public int getStudyType() {
        return studyType;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    /**
     * True only when studyType is exactly 2; for example, 1 or the default 0 returns false.
     */
    public boolean isOrderCourse() {
        return studyType == 2;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setCourseScore(int courseScore) {
        this.courseScore = courseScore;
    }

    public void setHavePractice(int havePractice) {
        this.havePractice = havePractice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgressDrag(int progressDrag) {
        this.progressDrag = progressDrag;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }
}

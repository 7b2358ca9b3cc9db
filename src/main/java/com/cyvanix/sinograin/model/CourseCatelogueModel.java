/*
 * Groups one chapter's id and name with its list of LessonsBean entries.
 */
package com.cyvanix.sinograin.model;

import java.util.List;

public class CourseCatelogueModel {
    private String chapterId;
    private String chapterName;
    /**
     * Has no default list, so it stays null until setLessons is called; check it for null before
     * iterating.
     */
    private List<LessonsBean> lessons;

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setLessons(List<LessonsBean> lessons) {
        this.lessons = lessons;
    }
}

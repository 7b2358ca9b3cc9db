package com.cyvanix.sinograin.model;

/**
 * Exercise of a course with the student's rate.
 */
public class CourseTaskModel {
    private int practiceId;
    private String practiceName;
    private int rate;

    public int getPracticeId() {
        return practiceId;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public int getRate() {
        return rate;
    }
}

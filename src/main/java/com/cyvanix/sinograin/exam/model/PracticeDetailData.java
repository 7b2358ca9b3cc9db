/*
 * Details of one practice: id, name, correct and error counts, a watchAnswer value and the
 * question list. Values are only stored and returned.
 */
package com.cyvanix.sinograin.exam.model;

import java.util.ArrayList;
import java.util.List;

public class PracticeDetailData {
    /**
     * correct and error are separate counts; their sum is not checked against the list size.
     */
    Number correct;
    Number error;
    Number practiceId;
    String practiceName;
    /**
     * Initialised empty so a practice with no questions yields an empty list rather than null,
     * until something sets null; the getter returns this same list, not a copy.
     */
    List<PracticeQuestionsData> questions = new ArrayList<>();
    Number watchAnswer;

    public Number getCorrect() {
        return correct;
    }

    public Number getError() {
        return error;
    }

    public Number getPracticeId() {
        return practiceId;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public List<PracticeQuestionsData> getQuestions() {
        return questions;
    }

    public Number getWatchAnswer() {
        return watchAnswer;
    }

    public void setCorrect(Number correct) {
        this.correct = correct;
    }

    public void setError(Number error) {
        this.error = error;
    }

    public void setPracticeId(Number practiceId) {
        this.practiceId = practiceId;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public void setQuestions(List<PracticeQuestionsData> questions) {
        this.questions = questions;
    }

    public void setWatchAnswer(Number watchAnswer) {
        this.watchAnswer = watchAnswer;
    }
}

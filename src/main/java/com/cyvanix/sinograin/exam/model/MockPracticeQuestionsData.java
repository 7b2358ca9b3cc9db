/*
 * Practice question set with correct and error counts and the question list.
 */
package com.cyvanix.sinograin.exam.model;

import java.util.ArrayList;
import java.util.List;

public class MockPracticeQuestionsData {
    Number correct;
    Number error;
    /**
     * Empty, not null, by default; getQuestions hands back this same list, so callers share it
     * rather than a copy.
     */
    List<PracticeQuestionsData> questions = new ArrayList<>();

    public Number getCorrect() {
        return correct;
    }

    public Number getError() {
        return error;
    }

    public List<PracticeQuestionsData> getQuestions() {
        return questions;
    }

    public void setCorrect(Number correct) {
        this.correct = correct;
    }

    public void setError(Number error) {
        this.error = error;
    }

    public void setQuestions(List<PracticeQuestionsData> questions) {
        this.questions = questions;
    }
}

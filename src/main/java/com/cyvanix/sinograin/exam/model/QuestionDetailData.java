/*
 * One question's title, options string, type, correct answer and answer status; unlike
 * PracticeQuestionData it has no student answer field.
 */
package com.cyvanix.sinograin.exam.model;

public class QuestionDetailData {
    /**
     * answerStatus is stored, not computed from trueAnswer, and is null until set.
     */
    Number answerStatus;
    /**
     * Options stay one unparsed String, kept exactly as set.
     */
    String options;
    Number questionId;
    Number questionType;
    String title;
    String trueAnswer;

    public Number getAnswerStatus() {
        return answerStatus;
    }

    public String getOptions() {
        return options;
    }

    public Number getQuestionId() {
        return questionId;
    }

    public Number getQuestionType() {
        return questionType;
    }

    public String getTitle() {
        return title;
    }

    public String getTrueAnswer() {
        return trueAnswer;
    }

    public void setAnswerStatus(Number answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(Number questionType) {
        this.questionType = questionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrueAnswer(String trueAnswer) {
        this.trueAnswer = trueAnswer;
    }
}

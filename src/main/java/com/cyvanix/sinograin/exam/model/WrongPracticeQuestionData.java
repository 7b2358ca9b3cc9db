/*
 * Data holder for one question record: options, questionId, questionType, state, studentAnswer,
 * title and trueAnswer. The fields are package-private and exposed through public getters and
 * setters. Each field stays null until set.
 */
package com.cyvanix.sinograin.exam.model;

public class WrongPracticeQuestionData {
    String options;
    Number questionId;
    Number questionType;
    Number state;
    String studentAnswer;
    String title;
    String trueAnswer;

    public String getOptions() {
        return options;
    }

    public Number getQuestionId() {
        return questionId;
    }

    public Number getQuestionType() {
        return questionType;
    }

    /**
     * The state field is read and written under the name status: getStatus and setStatus below
     * both map to state.
     */
    public Number getStatus() {
        return state;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public String getTitle() {
        return title;
    }

    public String getTrueAnswer() {
        return trueAnswer;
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

    public void setStatus(Number state) {
        this.state = state;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrueAnswer(String trueAnswer) {
        this.trueAnswer = trueAnswer;
    }
}

/*
 * One practice question with its title, options, type, the student's answer, the correct answer
 * and an answer status, each stored as received.
 */
package com.cyvanix.sinograin.exam.model;

public class PracticeQuestionData {
    /**
     * 答题状态
     */
    Number answerStatus;
    /**
     * Options arrive as one String; this class does not split or parse it.
     */
    String options;
    Number questionId;
    Number questionType; // 题型
    /**
     * studentAnswer and trueAnswer are both plain Strings kept side by side; nothing here compares
     * them, so answerStatus is whatever was set, not computed.
     */
    String studentAnswer;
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

    public String getStudentAnswer() {
        return studentAnswer;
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

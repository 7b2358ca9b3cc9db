/*
 * Answer record for one exam question: exam id, question id, the student's answer text, a state
 * and a score. It is built whole through the constructor and collected into the list that
 * SaveExamResultBody carries; setters allow later edits to a record already in that list.
 */
package com.cyvanix.sinograin.exam.model;

public class ExamAnswerDetailData {
    private Number examId;
    private Number questionId;
    private String studentAnswer;
    private Number state;
    private Number score;

    /**
     * Arguments go in field order: exam id, question id, answer, state, score.
     */
    public ExamAnswerDetailData(Number examId, Number questionId, String studentAnswer, Number state, Number score) {
        this.examId = examId;
        this.questionId = questionId;
        this.studentAnswer = studentAnswer;
        this.state = state;
        this.score = score;
    }

    public Number getExamId() {
        return examId;
    }

    public Number getQuestionId() {
        return questionId;
    }

    public Number getScore() {
        return score;
    }

    public Number getState() {
        return state;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setExamId(Number examId) {
        this.examId = examId;
    }

    public void setQuestionId(Number questionId) {
        this.questionId = questionId;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    public void setState(Number state) {
        this.state = state;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }
}

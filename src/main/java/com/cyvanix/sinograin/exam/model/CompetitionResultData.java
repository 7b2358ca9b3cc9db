/*
 * Result of one competition answer, extending MsgBaseModel: answer status, correct answer and its
 * explanation, score, highest score, total and a result id, each stored and returned unchanged.
 */
package com.cyvanix.sinograin.exam.model;

import com.cyvanix.sinograin.model.MsgBaseModel;

public class CompetitionResultData extends MsgBaseModel {
    /**
     * Boxed Boolean rather than boolean, so it can be null; using it directly in an if unboxes it
     * and throws NullPointerException when null.
     */
    private Boolean answerStatus;//答题状态
    private String explain;//解析
    private Number maxScore;//最高分
    /**
     * resultId, score and total are Number and stay null when absent.
     */
    private Number resultId;//结果id
    private Number score;//分数
    private Number total;//总数
    private String trueAnswer;//正确答案

    public Boolean getAnswerStatus() {
        return answerStatus;
    }

    public String getExplain() {
        return explain;
    }

    public Number getMaxScore() {
        return maxScore;
    }

    public Number getResultId() {
        return resultId;
    }

    public Number getScore() {
        return score;
    }

    public Number getTotal() {
        return total;
    }

    public String getTrueAnswer() {
        return trueAnswer;
    }

    public void setAnswerStatus(Boolean answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setMaxScore(Number maxScore) {
        this.maxScore = maxScore;
    }

    public void setResultId(Number resultId) {
        this.resultId = resultId;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    public void setTotal(Number total) {
        this.total = total;
    }

    public void setTrueAnswer(String trueAnswer) {
        this.trueAnswer = trueAnswer;
    }
}

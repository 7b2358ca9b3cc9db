/*
 * Reply to an exam submission with isFinish, score and type values, all Number and null when
 * absent; no meaning is attached to them here.
 */
package com.cyvanix.sinograin.exam.model;

public class SaveExamResultData {
    Number isFinish;
    Number score;
    Number type;

    public Number getIsFinish() {
        return isFinish;
    }

    public Number getScore() {
        return score;
    }

    public Number getType() {
        return type;
    }

    public void setIsFinish(Number isFinish) {
        this.isFinish = isFinish;
    }

    public void setScore(Number score) {
        this.score = score;
    }

    public void setType(Number type) {
        this.type = type;
    }
}

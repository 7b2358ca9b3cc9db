/*
 * Result of a progress save, with a finish code, a score and a type. isCourse is true only for
 * type 1 and isFinish only for finish code 2, and any other values give false.
 */
package com.cyvanix.sinograin.model;

public class SaveProgressResponse {
    private int isFinish;
    private int score;
    private int type;

    public int getIsFinish() {
        return isFinish;
    }

    public int getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    public boolean isCourse(){
        return type == 1;
    }

    public boolean isFinish(){
        return isFinish == 2;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type = type;
    }
}

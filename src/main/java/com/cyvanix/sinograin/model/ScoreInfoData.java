/*
 * Holds one user's score summary: name, rank, position, avatar, total score and today's score,
 * each set and read as given with no derived values.
 */
package com.cyvanix.sinograin.model;

public class ScoreInfoData {
    private String realName;//姓名
    /**
     * Number fields may hold any boxed numeric type or null, and unboxing a null through
     * intValue() throws NullPointerException.
     */
    private Number rank;//排名
    private String position;//职位
    private String userImage;//头像
    private Number totalScore;//总积分
    private Number todayScore;//今日积分

    public String getPosition() {
        return position;
    }

    public Number getRank() {
        return rank;
    }

    public String getRealName() {
        return realName;
    }

    public Number getTodayScore() {
        return todayScore;
    }

    public Number getTotalScore() {
        return totalScore;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRank(Number rank) {
        this.rank = rank;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTodayScore(Number todayScore) {
        this.todayScore = todayScore;
    }

    public void setTotalScore(Number totalScore) {
        this.totalScore = totalScore;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}

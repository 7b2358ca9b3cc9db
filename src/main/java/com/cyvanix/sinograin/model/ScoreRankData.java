/*
 * One row of a score ranking with name, rank, position, avatar and score. It extends the raw
 * MsgBaseModel, so each row also carries a result code, a message and an untyped payload.
 */
package com.cyvanix.sinograin.model;

public class ScoreRankData extends MsgBaseModel {
    private String realName;//姓名
    /**
     * Integer rather than int, so rank and rate stay null when unset instead of being 0.
     */
    private Integer rank;//排名
    private String position;//职位
    private String userImage;//头像
    private Integer rate;//积分

    public String getPosition() {
        return position;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getRate() {
        return rate;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}

package com.cyvanix.sinograin.model;

/**
 * Rank row that inherits the response envelope fields. rate holds the points. The Number fields
 * default to null.
 */
public class ScoreRankData extends MsgBaseModel {
    private String realName;//姓名
    private Number rank;//排名
    private String position;//职位
    private String userImage;//头像
    private Number rate;//积分

    public String getPosition() {
        return position;
    }

    public Number getRank() {
        return rank;
    }

    /**
     * Returned as a Number, so callers convert it themselves, for example with intValue(). That
     * call throws if rate was never set.
     */
    public Number getRate() {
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

    public void setRank(Number rank) {
        this.rank = rank;
    }

    public void setRate(Number rate) {
        this.rate = rate;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}

/*
 * Ranking row with a user id, name, rank, position, image and score, which also inherits the raw
 * MsgBaseModel result fields.
 */
package com.cyvanix.sinograin.model;

public class ScoreRanksData extends MsgBaseModel {
    private Number uid;

    public Number getUid() {
        return uid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    private String realName;//姓名
    private Number rank;//排名
    private String position;//职位
    private String image;//头像
    private Number score;

    public String getPosition() {
        return position;
    }

    public Number getRank() {
        return rank;
    }

    /**
     * The rate accessors read and write the score field, and the user image accessors use the
     * image field, so the accessor names differ from the field names.
     */
    public Number getRate() {
        return score;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserImage() {
        return image;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRank(Number rank) {
        this.rank = rank;
    }

    public void setRate(Number rate) {
        this.score = rate;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserImage(String userImage) {
        this.image = userImage;
    }
}

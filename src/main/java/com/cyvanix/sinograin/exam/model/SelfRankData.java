/*
 * Data holder for a person's ranking entry, extending MsgBaseModel, with plain getters and setters
 * for position, rank, realName, totalScore and userImage. Rank and score are typed as Number, so
 * readers convert them with methods such as intValue or doubleValue, and any field stays null
 * until set.
 */
package com.cyvanix.sinograin.exam.model;

import com.cyvanix.sinograin.model.MsgBaseModel;

public class SelfRankData extends MsgBaseModel {
    private String position;
    private Number rank;
    private String realName;
    private Number totalScore;
    private String userImage;

    public String getPosition() {
        return position;
    }

    public Number getRank() {
        return rank;
    }

    public String getRealName() {
        return realName;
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

    public void setTotalScore(Number totalScore) {
        this.totalScore = totalScore;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}

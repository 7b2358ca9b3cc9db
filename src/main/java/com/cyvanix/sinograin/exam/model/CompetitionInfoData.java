/*
 * Data for one competition, extending MsgBaseModel: name, info, duration, start and end times,
 * answer count, best score, and personal and team rank. Every field is only stored and returned,
 * with no checks or derived values.
 */
package com.cyvanix.sinograin.exam.model;

import com.cyvanix.sinograin.model.MsgBaseModel;

public class CompetitionInfoData  extends MsgBaseModel {
    /**
     * Numeric fields are boxed Number, so an absent value stays null and intValue() on it throws
     * NullPointerException; callers choose intValue, longValue or doubleValue themselves.
     */
    private Number answerNumber;
    /**
     * duration is text while startTime and endTime are numbers, and nothing here converts one into
     * the other.
     */
    private String duration;
    private Number endTime;
    private String info;
    private Number maxScore;
    private String name;
    private Number personRank;
    private Number startTime;
    private Number teamRank;

    public Number getAnswerNumber() {
        return answerNumber;
    }

    public String getDuration() {
        return duration;
    }

    public Number getEndTime() {
        return endTime;
    }

    public String getInfo() {
        return info;
    }

    public Number getMaxScore() {
        return maxScore;
    }

    public String getName() {
        return name;
    }

    public Number getPersonRank() {
        return personRank;
    }

    public Number getStartTime() {
        return startTime;
    }

    public Number getTeamRank() {
        return teamRank;
    }

    public void setAnswerNumber(Number answerNumber) {
        this.answerNumber = answerNumber;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndTime(Number endTime) {
        this.endTime = endTime;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMaxScore(Number maxScore) {
        this.maxScore = maxScore;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonRank(Number personRank) {
        this.personRank = personRank;
    }

    public void setStartTime(Number startTime) {
        this.startTime = startTime;
    }

    public void setTeamRank(Number teamRank) {
        this.teamRank = teamRank;
    }
}

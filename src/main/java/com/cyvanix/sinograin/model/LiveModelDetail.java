/*
 * Detail of one live session, where the liveStatus code decides which address a player should use.
 * calculatePlayUrl reads the status through isPlaying and isLiveFinish, and picks the pull-flow
 * address while live, the recorded play URL once finished, and nothing before the start. The other
 * fields carry session values such as app id, user signature, teacher account and room id, which
 * are set and read as given.
 */
package com.cyvanix.sinograin.model;

import java.io.Serializable;

public class LiveModelDetail implements Serializable{
    /**
     * Values for liveStatus are 1 for not started, 2 for live and 3 for playback; any other value
     * matches none of the is-methods.
     */
    public static final int Status_WILL_LIVE=1;
    public static final int Status_LIVEING=2;
    public static final int Status_PLAYBACK=3;
    private int liveStatus;
    private String liveName;
    private String playUrl;
    private int id;

    private String appId;
    private String userSig;
    private String teacherAccount;
    private int roomId;

    private String pullFlowAddress;

    /**
     * For example, status 2 returns pullFlowAddress and 3 returns playUrl, while 1 or an unknown
     * code returns null, so callers must handle a null result.
     */
    public String calculatePlayUrl(){
        if (isPlaying()){
            return pullFlowAddress;
        }else if (isLiveFinish()){
            return playUrl;
        }else {
            return null;
        }
    }

    public String getAppId() {
        return appId;
    }

    public int getId() {
        return id;
    }

    public String getLiveName() {
        return liveName;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPullFlowAddress() {
        return pullFlowAddress;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getTeacherAccount() {
        return teacherAccount;
    }

    public String getUserSig() {
        return userSig;
    }

    public boolean isLiveFinish() {
        return liveStatus == Status_PLAYBACK;
    }


    public boolean isLiveUnStart() {
        return liveStatus == Status_WILL_LIVE;
    }

    public boolean isPlaying() {
        return liveStatus == Status_LIVEING;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPullFlowAddress(String pullFlowAddress) {
        this.pullFlowAddress = pullFlowAddress;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setTeacherAccount(String teacherAccount) {
        this.teacherAccount = teacherAccount;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}

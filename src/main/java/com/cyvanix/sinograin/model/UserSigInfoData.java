/*
 * Holds an app id, a username and a signature string over MsgBaseModel; the one constructor sets
 * all three, and the setters can change each one afterwards.
 */
package com.cyvanix.sinograin.model;

public class UserSigInfoData  extends MsgBaseModel{
    private int appId;
    private String username;
    private String userSig;

    /**
     * As the only declared constructor, it removes the implicit no-argument one, so every instance
     * needs all three values.
     */
    public UserSigInfoData(int appId, String username, String userSig) {
        this.appId = appId;
        this.username = username;
        this.userSig = userSig;
    }

    public int getAppId ( ) {
        return this.appId;
    }

    public String getUserSig ( ) {
        return this.userSig;
    }

    public String getUsername ( ) {
        return this.username;
    }

    public void setAppId (int appId ) {
        this.appId= appId;
    }

    public void setUserSig (String userSig ) {
        this.userSig= userSig;
    }

    public void setUsername (String username ) {
        this.username= username;
    }
}

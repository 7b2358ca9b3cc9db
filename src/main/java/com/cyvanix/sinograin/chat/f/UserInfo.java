/*
 * Plain holder for a user's id, display name and avatar URL; toString joins all three into one
 * labelled string.
 */
package com.cyvanix.sinograin.chat.f;

public class UserInfo {
    public String userId;
    public String userName;
    public String avatarUrl;

    @Override
    public String toString() {
        return "TXUserInfo{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", avatarURL='" + avatarUrl + '\'' +
                '}';
    }
}

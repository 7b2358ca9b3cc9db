// Stand-in for Tencent TUIKit (not served): the group chat manager; group state lives in the IM SDK stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat;

public class GroupChatManagerKit {
    private static final GroupChatManagerKit instance = new GroupChatManagerKit();

    public static GroupChatManagerKit getInstance() {
        return instance;
    }
}

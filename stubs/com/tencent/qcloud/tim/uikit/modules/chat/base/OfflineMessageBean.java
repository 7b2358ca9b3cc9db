// Stand-in for Tencent TUIKit (not served): the chat an offline push points at.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

public class OfflineMessageBean {
    public int chatType = V2TIMConversation.V2TIM_C2C;
    public String sender;
}

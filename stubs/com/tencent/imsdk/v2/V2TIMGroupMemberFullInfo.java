// Stand-in for the Tencent IM SDK v2 (native / cloud): a member of a group.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;

    V2TIMGroupMemberFullInfo(String userID, String nickName) {
        super(userID, nickName);
    }
}

// Stand-in for the Tencent IM SDK v2 (native / cloud): group members, from V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMGroupManager {

    /**
     * The filter and nextSeq are ignored, so every member comes in one result.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        for (String id : V2TIMManager.getInstance().groupMembers.getOrDefault(groupID, Collections.emptyList())) {
            list.add(new V2TIMGroupMemberFullInfo(id, V2TIMManager.getInstance().profile(id).getNickName()));
        }
        callback.onSuccess(new V2TIMGroupMemberInfoResult(list));
    }
}

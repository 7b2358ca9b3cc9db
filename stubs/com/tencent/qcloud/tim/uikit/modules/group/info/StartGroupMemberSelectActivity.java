// Stand-in for Tencent TUIKit (not served): picks a member of the group in the "groupInfo" extra, for an @ mention.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class StartGroupMemberSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        setContentView(list);
        GroupInfo groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        V2TIMManager.getGroupManager().getGroupMemberList(groupInfo.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                final List<V2TIMGroupMemberFullInfo> members = result.getMemberInfoList();
                final List<String> names = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo member : members) {
                    names.add(TextUtils.isEmpty(member.getNickName()) ? member.getUserID() : member.getNickName());
                }
                list.setAdapter(new ArrayAdapter<>(StartGroupMemberSelectActivity.this, android.R.layout.simple_list_item_1, names));
                // One tap returns that member at once, whereas TUIKit's picker lets several
                // members be checked before a confirm button sends them back.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    Intent data = new Intent();
                    data.putExtra("user_id_select", members.get(position).getUserID());
                    data.putExtra("user_namecard_select", names.get(position));
                    setResult(3, data);
                    finish();
                });
            }

            @Override
            public void onError(int code, String desc) {
                finish();
            }
        });
    }
}

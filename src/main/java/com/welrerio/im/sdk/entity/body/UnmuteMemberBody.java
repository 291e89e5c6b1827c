/*
 * Message body recording which members of a group had their mute lifted. getDescription turns the
 * member list into one display line: each member is quoted, members are joined by commas, and a
 * fixed "unmuted" suffix is added.
 */
package com.welrerio.im.sdk.entity.body;

import android.text.TextUtils;

import com.welrerio.im.sdk.entity.MemberInfo;

import java.io.Serializable;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 群解除禁言的body
 */
public class UnmuteMemberBody implements IBody, Serializable {

    public String groupId;
    /**
     * 取消禁言的成员列表
     */
    public List<MemberInfo> groupMembers;

    public UnmuteMemberBody() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public UnmuteMemberBody(String gid, List<MemberInfo> members) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.groupId = gid;
        this.groupMembers = members;
    }


    @Override
    public String getDescription() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        StringBuilder str = new StringBuilder();
        // groupMembers must be non-null here. An empty list yields only the suffix. length is used
        // to skip the comma after the last entry, so two members A and B give "A","B" followed by
        // the suffix.
        int length = groupMembers.size();
        for (int i = 0; i < groupMembers.size(); i++) {
            MemberInfo item = groupMembers.get(i);
            // 有名字显示名字，否则显示akid
            String showName = !TextUtils.isEmpty(item.name) ? item.name : item.akid;
            str.append("\"" + showName + "\"");
            if (i != length - 1) {
                str.append(",");
            }
        }
        return str.toString() + "已被取消禁言";
    }

}

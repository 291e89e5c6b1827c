/*
 * Message body for unmuting group members, holding the group id and the members whose names make
 * up the notice text.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UnmuteMemberBody implements IBody, Serializable {
    public String groupId;
    public List<MemberInfo> groupMembers;

    public UnmuteMemberBody() {
    }

    public UnmuteMemberBody(String groupId, List<MemberInfo> groupMembers) {
        this.groupId = groupId;
        this.groupMembers = groupMembers;
    }

    /**
     * Quotes each member's name, or the akid when the name is empty, and puts commas only between
     * entries. It then appends the unmuted suffix, so members named A and B give "A","B" before
     * the suffix. groupMembers must not be null, and an empty list yields only the suffix.
     */
    @Override
    public String getDescription() {
        StringBuilder sb = new StringBuilder();
        int length = groupMembers.size();
        for (int i = 0; i < groupMembers.size(); i++) {
            MemberInfo info = groupMembers.get(i);
            String member = !TextUtils.isEmpty(info.name) ? info.name : info.akid;
            sb.append("\"").append(member).append("\"");
            if (i != length - 1) {
               sb.append(",");
            }
        }
        return sb.toString() + "已被取消禁言";
    }
}

/*
 * Body announcing muted group members. Its description quotes each member's name, or the akid when
 * the name is empty, joins them with commas and adds the muted suffix.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 禁言消息
 */
@Keep
public class MuteMemberBody implements IBody, Serializable {
    public String groupId;
    public List<MemberInfo> groupMembers;

    @Override
    public String getDescription() {
        StringBuilder sb = new StringBuilder();
        // groupMembers must not be null. An empty list yields only the suffix. For names A and B
        // the text is "A","B" followed by the suffix.
        for (int i = 0; i < groupMembers.size(); i++) {
            MemberInfo info = groupMembers.get(i);
            if (i > 0) {
                sb.append(",");
            }
            sb.append("\"").append(!TextUtils.isEmpty(info.name) ? info.name : info.akid).append("\"");
        }
        return sb.toString() + "已被禁言";
    }
}

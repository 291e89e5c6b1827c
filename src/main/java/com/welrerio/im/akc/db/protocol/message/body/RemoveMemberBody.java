/*
 * Notice that members were removed from a group. getContent renders it as tinted HTML and
 * getDescription as plain text, and each result is cached in a field kept out of Gson.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class RemoveMemberBody implements IBody, Serializable {
    /**
     * Accepts the id under "groupId" or "GroupId" when parsing.
     */
    @SerializedName(value = "groupId", alternate = "GroupId")
    public String groupId;
    public List<MemberInfo> groupMembers;

    @Expose(serialize = false, deserialize = false)
    private String content;
    @Expose(serialize = false, deserialize = false)
    private String desc;

    public String getContent() {
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        // Only a null list returns early. An empty list yields two quote marks followed by
        // "被移出了群聊", and that text is cached.
        if (groupMembers == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder("\"");
        int size = groupMembers.size();
        for (int i = 0; i < size; i++) {
            MemberInfo memberInfo = groupMembers.get(i);
            String name = TextUtils.isEmpty(memberInfo.name) ? memberInfo.akid : memberInfo.name;
            // Reuses AddMemberBody's font tags, so both notices share one color.
            builder.append(AddMemberBody.ColorStart).append(name).append(AddMemberBody.colorEnd);
            // Example: members A and one with empty name and akid b give "<font
            // color="#1296db">A</font>,<font color="#1296db">b</font>"被移出了群聊.
            if (i != size - 1) {
                builder.append(",");
            }
        }
        return content = builder.append("\"").append("被移出了群聊").toString();
    }

    @Override
    public String getDescription() {
        if (!TextUtils.isEmpty(desc)) {
            return desc;
        }
        if (groupMembers == null) {
            return "";
        }
        int size = groupMembers.size();
        StringBuilder builder = new StringBuilder("\"");
        for (int i = 0; i < groupMembers.size(); i++) {
            MemberInfo memberInfo = groupMembers.get(i);
            // Uses the same fallback from an empty name to akid, without font tags.
            builder.append(TextUtils.isEmpty(memberInfo.name) ? memberInfo.akid : memberInfo.name);
            if (i != size - 1) {
                builder.append(",");
            }
        }
        return desc = builder.append("\"").append("被移出了群聊").toString();
    }
}

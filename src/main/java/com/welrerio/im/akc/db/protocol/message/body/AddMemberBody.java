/*
 * Holds a group-join notice, made of the inviter and the members added, and turns it into display
 * text. getContent builds a line with font tags around the inviter and each other member, and
 * getDescription builds the same sentence without tags. Both replace the current user with "你",
 * found by comparing each akid to Config.userSettings().getImUserId(). Each result is cached in a
 * field kept out of Gson, so it is built once per instance.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.welrerio.im.akc.util.Config;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

@Keep
public final class AddMemberBody implements IBody, Serializable {
    public String groupId;
    public List<MemberInfo> groupMembers;
    public String groupName;
    public MemberInfo inviter;

    /**
     * Opening and closing font tags, also used by RemoveMemberBody, which wraps removed names in
     * the same color.
     */
    public static String ColorStart = "<font color=\"#1296db\">";
    public static String colorEnd = "</font>";
    /**
     * Cached getContent result. Once it is non-empty it is returned as is, so later edits to
     * groupMembers or a change of logged-in user do not show.
     */
    @Expose(serialize = false, deserialize = false)
    private String content;

    @Expose(serialize = false, deserialize = false)
    private String desc;

    public String getContent() {
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        // Null or empty members give an empty string that is not cached, so the next call builds
        // again.
        if (groupMembers == null || groupMembers.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        // Falls back to akid when the display name is empty. The inviter itself must be non-null
        // here.
        String inviterName = TextUtils.isEmpty(inviter.name) ? inviter.akid : inviter.name;
        builder.append(ColorStart).append("\"").append(inviterName).append("\"")
               .append(colorEnd).append("邀请");
        int size = groupMembers.size();
        StringBuilder others = new StringBuilder();
        boolean isYou = false;
        for (int i = 0; i < size; i++) {
            MemberInfo memberInfo = groupMembers.get(i);
            if (TextUtils.equals(memberInfo.akid, Config.userSettings().getImUserId())) {
                isYou = true;
            } else {
                String name = TextUtils.isEmpty(memberInfo.name) ? memberInfo.akid : memberInfo.name;
                // Commas go only between names, never before the first.
                if (others.length() > 0) {
                    others.append(",");
                }
                others.append(ColorStart).append(name).append(colorEnd);
            }
        }
        // Example: inviter name A and members [current user, one with empty name and akid b1] give
        // <font color="#1296db">"A"</font>邀请你和"<font color="#1296db">b1</font>"加入了群聊. The "和"
        // appears only when other names follow.
        if (isYou) {
            builder.append("你");
            if (!TextUtils.isEmpty(others.toString())) {
                builder.append("和");
            }
        }
        if (!TextUtils.isEmpty(others.toString())) {
            builder.append("\"").append(others).append("\"");
        }
        return content = builder.append("加入了群聊").toString();
    }

    @Override
    public String getDescription() {
        if (!TextUtils.isEmpty(desc)) {
            return desc;
        }
        if (groupMembers == null || groupMembers.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        String inviterName = TextUtils.isEmpty(inviter.name) ? inviter.akid : inviter.name;
        builder.append("\"").append(inviterName).append("\"")
               .append("邀请");
        int size = groupMembers.size();
        StringBuilder others = new StringBuilder();
        boolean isYou = false;
        for (int i = 0; i < size; i++) {
            MemberInfo memberInfo = groupMembers.get(i);
            if (TextUtils.equals(memberInfo.akid, Config.userSettings().getImUserId())) {
                isYou = true;
            } else {
                String name = TextUtils.isEmpty(memberInfo.name) ? memberInfo.akid : memberInfo.name;
                if (others.length() > 0) {
                    others.append(",");
                }
                others.append(name);
            }
        }
        if (isYou) {
            builder.append("你");
            if (!TextUtils.isEmpty(others.toString())) {
                builder.append("和");
            }
        }
        if (!TextUtils.isEmpty(others.toString())) {
            builder.append("\"").append(others).append("\"");
        }
        return desc = builder.append("加入了群聊").toString();
    }
}

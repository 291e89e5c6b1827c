/*
 * Pairs a member's akid with a display name, and converts MMember lists into MemberInfo lists or
 * plain id lists. It can also serve as a body, and its preview is the name itself.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.model.MMember;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MemberInfo implements Serializable, IBody {
    public String akid;
    public String name;
    @Expose(serialize = false)
    public boolean isMute;

    public MemberInfo() {
    }

    public MemberInfo(String akid, String name) {
        this.akid = akid;
        this.name = name;
    }

    public MemberInfo(MMember member) {
        this.akid = member.getUserId();
        this.name = member.getName();
    }

    /**
     * Returns a new empty list for null or empty input, so callers always get a mutable, non-null
     * list. The output follows the order of members.
     */
    public static List<MemberInfo> getRequestMemberInfo(List<MMember> members) {
        if (members == null || members.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<MemberInfo> list = new ArrayList<>(members.size());
        for (MMember member : members) {
            list.add(new MemberInfo(member));
        }
        return list;
    }

    public static List<String> getMemberIds(List<MMember> members) {
        if (members == null || members.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<String> list = new ArrayList<>(members.size());
        for (MMember member : members) {
            list.add(member.getUserId());
        }
        return list;
    }

    @Override
    public String getDescription() {
        return name;
    }
}

package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Creates a group with this name, its creator and the chosen members.
 */
@Keep
public class CreateGroupReq implements Serializable {
    public String groupName;
    public MemberInfo creator;
    public List<MemberInfo> members;

    public CreateGroupReq(String groupName, MemberInfo creator, List<MemberInfo> members) {
        this.groupName = groupName;
        this.creator = creator;
        this.members = members;
    }
}

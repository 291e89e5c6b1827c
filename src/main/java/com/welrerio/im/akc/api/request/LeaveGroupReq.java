package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The member with this id and name leaves the group.
 */
@Keep
public class LeaveGroupReq implements Serializable {
    public String groupId;
    public String akid;
    public String name;

    public LeaveGroupReq(String groupId, String akid, String name) {
        this.groupId = groupId;
        this.akid = akid;
        this.name = name;
    }
}

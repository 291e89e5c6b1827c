package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Renames a group; the operator is named by id and nickname.
 */
@Keep
public class UpdateGroupNameReq implements Serializable {
    public String groupId;
    public String groupName;
    public String akid;
    public String name;

    public UpdateGroupNameReq(String groupId, String groupName, String akid, String name) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.akid = akid;
        this.name = name;
    }
}

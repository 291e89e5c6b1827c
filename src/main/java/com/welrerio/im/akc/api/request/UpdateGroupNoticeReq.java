package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Sets a group's notice; the operator is named by id.
 */
@Keep
public class UpdateGroupNoticeReq implements Serializable {
    public String groupId;
    public String groupNotice;
    public String akid;

    public UpdateGroupNoticeReq(String groupId, String groupNotice, String akid) {
        this.groupId = groupId;
        this.groupNotice = groupNotice;
        this.akid = akid;
    }
}

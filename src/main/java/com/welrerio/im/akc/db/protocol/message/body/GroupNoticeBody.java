/*
 * Group announcement message tied to a group and to the akid that posted it.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GroupNoticeBody implements IBody, Serializable {
    public String groupId;
    public String groupNotice;
    public String akid;

    public GroupNoticeBody() {
    }

    public GroupNoticeBody(String groupId, String groupNotice, String akid) {
        this.groupId = groupId;
        this.groupNotice = groupNotice;
        this.akid = akid;
    }

    @Override
    public String getDescription() {
        // Prefixes "@所有人" and a newline; a null notice appends the text null.
        return "@所有人\n" + groupNotice;
    }
}

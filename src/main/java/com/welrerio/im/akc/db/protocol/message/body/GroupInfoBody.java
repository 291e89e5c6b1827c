/*
 * Group info message holding a name, an announcement and an id; only groupName is public, and the
 * preview is "[群信息]".
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GroupInfoBody implements IBody, Serializable {
    public String groupName;

    String announcement;

    String groupId;

    @Override
    public String getDescription() {
        return "[群信息]";
    }
}

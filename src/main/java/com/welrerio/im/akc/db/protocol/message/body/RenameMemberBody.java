package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 修改群昵称消息: the member's new name in the group.
 */
@Keep
public class RenameMemberBody implements IBody, Serializable {
    public String groupId;
    public String akid;
    public String name;

    @Override
    public String getDescription() {
        return "\"" + name + "\"修改了群昵称";
    }
}

package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 撤回消息: the recalled message, its chat, and who recalled it.
 */
@Keep
public class RecallMessageBody implements IBody, Serializable {
    public String msgId;
    public String fromId;
    public String akid;
    public String name;

    @Override
    public String getDescription() {
        return name + "撤回了一条消息";
    }
}

/*
 * Transfer message body naming the source and target groups, the session ids and state, and the
 * chat history carried across. Its description is always the fixed system-message label.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 转接消息体
 */
@Keep
public class TransferCallMsgBody implements IBody, Serializable {
    public String fromGroup;
    public String fromGroupName;
    public String toGroup;
    public String toGroupName;
    public String uid;
    public int state;
    public String sid;
    public String csid;
    public List<MChatMessage> history;

    @Override
    public String getDescription() {
        return "[系统消息]";
    }
}

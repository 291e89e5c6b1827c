/*
 * Flat copy of a received action packet, with its payload bytes decoded as UTF-8 text; IMMessage
 * builds it on demand and the handler passes it to the listener, then acks by its id.
 */
package com.welrerio.im.live.message.receiver;

import com.welrerio.im.core.protocol.Packet;

public class Action implements IPacketData {
    //消息ID
    public int id;
    //是否重复
    public boolean dup;
    //业务ID
    public long businessID;
    //payload内容
    public String payload;
    //优先级
    public int priority;

    public Action(Packet.Action raw) {
        id = raw.getId();
        dup = raw.getDup();
        businessID = raw.getBusinessID();
        // Decodes the bytes as UTF-8, so binary content is not preserved.
        payload = raw.getPayload().toStringUtf8();
        priority = raw.getPriority();
    }

    @Override
    public String toString() {
        return "Action{" +
                "id=" + id +
                ", dup=" + dup +
                ", businessID=" + businessID +
                ", payload='" + payload + '\'' +
                ", priority=" + priority +
                '}';
    }

}

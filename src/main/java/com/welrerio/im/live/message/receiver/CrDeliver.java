/*
 * Plain snapshot of a delivered message, copied field by field from the protobuf packet the first
 * time IMMessage.getData is called for a delivery.
 */
package com.welrerio.im.live.message.receiver;

import com.welrerio.im.core.protocol.Packet;

import java.util.List;
import java.util.Map;

public class CrDeliver implements IPacketData {
    //消息序列号
    public long sequence;
    //会话ID
    public long sessionID;
    public String from;
    public int fromType;
    public String to;
    public int toType;
    public long timestamp;
    public int msgType;
    //消息主体
    public String payload;
    public boolean upgrade;
    public boolean readLoc;
    public boolean isDeleted;
    public String deletedBy;
    //消息接收者列表
    public List<String> receiver;
    //业务 tags 定义
    public Map<String, String> tags;
    //业务options定义
    public Map<String, String> options;
    //时间戳偏移量
    public long offsetTime;
    //优先级
    public int priority;

    public CrDeliver(Packet.CrDeliver raw) {
        sequence = raw.getSequence();
        sessionID = raw.getSessionID();
        from = raw.getFrom();
        // Enum fields are stored as their getNumber() values, so fromType, toType and msgType must
        // be compared against protocol numbers rather than enum constants.
        fromType = raw.getFromType().getNumber();
        to = raw.getTo();
        toType = raw.getToType().getNumber();
        timestamp = raw.getTimestamp();
        msgType = raw.getMsgType().getNumber();
        // Payload bytes are decoded as UTF-8 text.
        payload = raw.getPayload().toStringUtf8();
        upgrade = raw.getUpgrade();
        readLoc = raw.getReadLoc();
        isDeleted = raw.getIsDeleted();
        deletedBy = raw.getDeletedBy();
        // receiver, tags and options keep the objects returned by the protobuf getters; no copy is
        // made here.
        receiver = raw.getReceiverList();
        tags = raw.getTagsMap();
        options = raw.getOptionsMap();
        offsetTime = raw.getOffsetTime();
        priority = raw.getPriority();
    }

    /**
     * Prints every field in declaration order with the payload in full, so the output grows with
     * the message size.
     */
    @Override
    public String toString() {
        return "CrDeliver{" +
                "sequence=" + sequence +
                ", sessionID=" + sessionID +
                ", from='" + from + '\'' +
                ", fromType=" + fromType +
                ", to='" + to + '\'' +
                ", toType=" + toType +
                ", timestamp=" + timestamp +
                ", msgType=" + msgType +
                ", payload='" + payload + '\'' +
                ", upgrade=" + upgrade +
                ", readLoc=" + readLoc +
                ", isDeleted=" + isDeleted +
                ", deletedBy='" + deletedBy + '\'' +
                ", receiver=" + receiver +
                ", tags=" + tags +
                ", options=" + options +
                ", offsetTime=" + offsetTime +
                ", priority=" + priority +
                '}';
    }

}

package com.welrerio.im.live.message.receiver;

import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.GeneratedMessageLite;

/**
 * The server's ack of a message sent to a live room: its sequence and time there.
 */
public class CrSubmitAck implements IPacketData {
    public long sequence;
    public long timestamp;

    public CrSubmitAck(GeneratedMessageLite<?, ?> raw) {
        if (raw instanceof Packet.CrSubmitAck) {
            sequence = ((Packet.CrSubmitAck) raw).getSequence();
            timestamp = ((Packet.CrSubmitAck) raw).getTimestamp();
        }
    }
}

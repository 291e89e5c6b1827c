/*
 * Pairs a received packet's head type and protobuf body with the message built from it. Each
 * setter returns the packet for chaining.
 */
package com.welrerio.im.chat.protocol;

import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.GeneratedMessageLite;

/**
 * A received packet with the message it carries.
 */
public interface IMessagePacket {
    Packet.HeadType getHeadType();

    IMessagePacket setHeadType(Packet.HeadType headType);

    GeneratedMessageLite<?, ?> getData();

    IMessagePacket setData(GeneratedMessageLite<?, ?> data);

    IMessage getMessage();

    IMessagePacket setMessage(IMessage message);
}

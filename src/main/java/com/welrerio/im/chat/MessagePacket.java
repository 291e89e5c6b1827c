/*
 * Mutable holder that pairs a packet head type with a protobuf payload and an optional message
 * object. The constructor sets only the type and payload, so getMessage returns null until
 * setMessage is called. Each setter returns this same instance, so calls can be chained, for
 * example new MessagePacket(type, data).setMessage(msg).
 */
package com.welrerio.im.chat;

import com.welrerio.im.chat.protocol.IMessage;
import com.welrerio.im.chat.protocol.IMessagePacket;
import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.GeneratedMessageLite;

class MessagePacket implements IMessagePacket{
    /**
     * Left null by the constructor; it is filled only through setMessage.
     */
    private IMessage message;
    private Packet.HeadType headType;
    private GeneratedMessageLite<?, ?> data;

    public MessagePacket(Packet.HeadType headType, GeneratedMessageLite<?, ?> data) {
        this.headType = headType;
        this.data = data;
    }

    @Override
    public Packet.HeadType getHeadType() {
        return headType;
    }

    @Override
    public IMessagePacket setHeadType(Packet.HeadType headType) {
        this.headType = headType;
        return this;
    }

    @Override
    public GeneratedMessageLite<?, ?> getData() {
        return data;
    }

    @Override
    public IMessagePacket setData(GeneratedMessageLite<?, ?> data) {
        this.data = data;
        return this;
    }
    @Override
    public IMessage getMessage() {
        return message;
    }
    @Override
    public IMessagePacket setMessage(IMessage message) {
        this.message = message;
        return this;
    }
}

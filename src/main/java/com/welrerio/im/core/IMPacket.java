/*
 * Outgoing packet that carries a head type, a protobuf message and resend bookkeeping for a sender
 * to read and update. The defaults are a 3000 ms timeout, a send count of 0, a send time of 0 and
 * a maximum of one send. It also holds an optional callback and a caller-defined tag. The id is
 * computed once in the constructor from the type number and the message through IMSendIdRouter.
 * getData serializes the message and, once the send count is above zero, marks a Submit as a
 * duplicate.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.core.protocol.IPacket;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.core.protocol.router.IMSendIdRouter;
import com.google.protobuf.GeneratedMessageLite;

@Route("/im/core/packet")
@Export
public class IMPacket implements IPacket {

    private int timeout = 3 * 1000;
    private int sendCount = 0;
    private long sendTime = 0;
    private int maxSendCount = 1;
    private boolean isReSend = false;
    private Packet.HeadType type;
    private GeneratedMessageLite<?, ?> message;
    private Object tag;
    private OnSendMessageCallback callback;
    private String id;

    public IMPacket(Packet.HeadType type, GeneratedMessageLite<?, ?> message) {
        this.type = type;
        this.message = message;
        // The id is fixed here, so later calls to setType or setMessage leave it unchanged.
        this.id = IMSendIdRouter.get().getId(type.getNumber(), message);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setCallback(OnSendMessageCallback callback) {
        this.callback = callback;
    }

    public OnSendMessageCallback getCallback() {
        return callback;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getSendCount() {
        return sendCount;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getMaxSendCount() {
        return maxSendCount;
    }

    public void setType(Packet.HeadType type) {
        this.type = type;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setMaxSendCount(int maxSendCount) {
        this.maxSendCount = maxSendCount;
    }

    public void setReSend(boolean reSend) {
        isReSend = reSend;
    }

    public void setMessage(GeneratedMessageLite<?, ?> message) {
        this.message = message;
    }

    @Override
    public boolean isReSend() {
        return isReSend;
    }

    @Override
    public Packet.HeadType getType() {
        return type;
    }

    @Override
    public byte[] getData() {
        // A packet with no message yields null bytes instead of throwing.
        if (message == null) {
            return null;
        }

        // Example: on the first send sendCount is 0 and the plain bytes go out. After the sender
        // raises sendCount to 1, the next call rebuilds a Submit with dup set to true. It then
        // sets isReSend, so later calls skip the rebuild. Other message types are left as they are
        // but still flip the flag. Calling setReSend(true) beforehand skips the dup marking
        // entirely.
        if (sendCount > 0 && !isReSend) {
            // mark a resent submit as duplicate
            if (message instanceof Packet.Submit) {
                message = ((Packet.Submit) message).toBuilder().setDup(true).build();
            }
            isReSend = true;
        }

        return message.toByteArray();
    }

    @Override
    public String getId() {

        return this.id;
    }

    @Override
    public void init(Bundle bundle) {

    }
}

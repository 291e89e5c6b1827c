/*
 * Router-served outbound packet: its head type, encoded bytes, id, caller tag and callback, along
 * with the send count and last send time that change as it is sent, a timeout, and a cap on sends.
 */
package com.welrerio.im.core.protocol;

import cn.altavik.android.rudolph.IRouteService;

/**
 * One packet queued for the sender, with its retry state.
 */
public interface IPacket extends IRouteService {
    Packet.HeadType getType();

    byte[] getData();

    String getId();

    boolean isReSend();

    Object getTag();

    OnSendMessageCallback getCallback();

    void setCallback(OnSendMessageCallback callback);

    int getTimeout();

    int getSendCount();

    void setSendCount(int sendCount);

    long getSendTime();

    void setSendTime(long sendTime);

    int getMaxSendCount();
}

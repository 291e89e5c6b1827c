/*
 * Router-served writer that init binds to an output stream and start sets running. Packets go in
 * through put or the send overloads. Those that await an ack sit in a concurrent map keyed by
 * string ids, which ISendId gives to a packet and its ack alike. ack takes an incoming ack, with
 * its optional ExtMsg, to settle the matching entry.
 */
package com.welrerio.im.core.protocol;

import cn.altavik.android.rudolph.IRouteService;
import com.google.protobuf.GeneratedMessageLite;

import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Writes packets to the connection's output stream and matches acks to the packets sent.
 */
public interface ISender extends IRouteService {
    ISender init(OutputStream stream);

    void start();

    String getTag();

    ISender setTag(String tag);

    int getEncodeType();

    ISender setEncodeType(int encodeType);

    ConcurrentHashMap<String, IPacket> getSending();

    void exit();

    void ack(Packet.HeadType headType, GeneratedMessageLite<?, ?> msg, ExtMsg ext);

    void put(IPacket packet);

    boolean send(IPacket packet);

    boolean send(Packet.HeadType type, GeneratedMessageLite<?, ?> data);

    boolean send(int type, byte[] data);

    interface Factory {
        ISender create();
    }
}

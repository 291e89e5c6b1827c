/*
 * Queued unit that pairs a head type number with its parsed protobuf message, plus a plain-data
 * view built from it on demand.
 */
package com.welrerio.im.live.message.receiver;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.GeneratedMessageLite;

/**
 * IM消息
 */
@SuppressWarnings({"unused", "unchecked"})
public class IMMessage {
    private int type;
    private IPacketData data;
    private GeneratedMessageLite raw;

    public IMMessage(int type, GeneratedMessageLite raw) {
        this.type = type;
        this.raw = raw;
    }

    public GeneratedMessageLite getRaw() {
        return raw;
    }

    public int getType() {
        return type;
    }

    // Builds the view on the first call and caches it; types other than 10 and 20 log and return
    // null on every call, with nothing cached. The unchecked cast means assigning the result to
    // the wrong view type fails with ClassCastException in the caller.
    public <T extends IPacketData> T getData() {
        if (data == null) {
            switch (type) {
                case 10:
                    data = new Action((Packet.Action) raw);
                    break;

                case 20:
                    data = new CrDeliver((Packet.CrDeliver) raw);
                    break;

                default:
                    IMLogger.e("IMMessage", "unknown type:" + this.type);
                    return null;
            }
        }
        return (T) data;
    }

    @Override
    public String toString() {
        // data prints as null until getData has run once.
        return "IMMessage{" +
                "type=" + type +
                ", data=" + data +
                ", raw=" + raw +
                '}';
    }
}

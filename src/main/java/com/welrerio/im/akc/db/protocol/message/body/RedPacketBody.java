/*
 * Red packet message. It holds agent code, expiry, packet id and VIP level from the message, plus
 * amount and state that are kept only for local display. Its preview is "[红包]".
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Keep
public class RedPacketBody implements IBody, Serializable {
    public String agentCode;
    public long expireTime;
    public String redPacketId;

    /**
     * 用于本地展示
     */
    @Expose(serialize = false, deserialize = false)
    public String amount;
    /**
     * 红包状态，用于本地展示
     */
    @Expose(serialize = false, deserialize = false)
    public int redPacketState;
    public int vipLevel;

    @Override
    public String getDescription() {
        return "[红包]";
    }
}

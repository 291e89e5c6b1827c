package com.welrerio.im.live.api.response;

import androidx.annotation.Keep;

/**
 * A past message of a live room.
 */
@Keep
public class Message {
    public long sequence;
    public String from;
    public String to;
    public int msgType;
    public long timestamp;
    public String payload;
}

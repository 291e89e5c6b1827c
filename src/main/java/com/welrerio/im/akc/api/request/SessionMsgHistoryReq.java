package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A page of a customer service session's messages, rolling from messageId ("-1" for the latest).
 */
@Keep
public class SessionMsgHistoryReq implements Serializable {
    public String messageId;
    public String sid;
    public int size;
    public int rollingType;

    /**
     * Which way rollingType pages from messageId.
     */
    public @interface RollType {
    }
}

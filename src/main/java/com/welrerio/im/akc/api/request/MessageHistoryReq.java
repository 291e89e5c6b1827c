/*
 * Request body for paging message history between a sender and a target, starting at a sequence
 * number. Four constructors fill overlapping subsets of the fields. Any field a constructor skips
 * keeps its initializer or the Java default.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MessageHistoryReq implements Serializable {
    public String fromId;
    public int fromType;
    public String toId;
    public int toType;
    public int msgType;
    public long sequence;
    /**
     * Page size defaults to 20; only the six-argument constructor changes it.
     */
    public int size = 20;
    // 默认使用顺序, true-顺序，false-反序
    public boolean order = true;

    public MessageHistoryReq() {
    }

    public MessageHistoryReq(String toId, int toType, int msgType, long sequence) {
        this.toId = toId;
        this.toType = toType;
        this.msgType = msgType;
        this.sequence = sequence;
    }

    public MessageHistoryReq(String toId, int toType, int msgType, long sequence, boolean order) {
        this.toId = toId;
        this.toType = toType;
        this.msgType = msgType;
        this.sequence = sequence;
        this.order = order;
    }

    public MessageHistoryReq(String toId, int toType, int msgType, long sequence, int size, boolean order) {
        this.toId = toId;
        this.toType = toType;
        this.msgType = msgType;
        this.sequence = sequence;
        this.size = size;
        this.order = order;
    }

    /**
     * Only constructor that sets fromId and fromType; through the others fromId stays null and
     * fromType 0.
     */
    public MessageHistoryReq(String fromId, int fromType, String toId, int toType, int msgType, long sequence, boolean order) {
        this.fromId = fromId;
        this.fromType = fromType;
        this.toId = toId;
        this.toType = toType;
        this.msgType = msgType;
        this.sequence = sequence;
        this.order = order;
    }
}

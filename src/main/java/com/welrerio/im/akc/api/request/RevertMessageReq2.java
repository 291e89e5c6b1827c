/*
 * Request body for undoing a single message, holding one Bean rather than an array; unlike
 * RevertMessageReq it is not Serializable and has no akid field or no-argument constructor.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

@Keep
public class RevertMessageReq2 {
    public Bean undoMsg;

    public RevertMessageReq2(Bean undoMsg) {
        this.undoMsg = undoMsg;
    }

    @Keep
    public static class Bean {
        public String fromId;
        public String toId;
        public String name;
        public String msgId;
        public long seq;

        public Bean(String fromId, String toId, String name, String msgId, long seq) {
            this.fromId = fromId;
            this.toId = toId;
            this.name = name;
            this.msgId = msgId;
            this.seq = seq;
        }
    }
}

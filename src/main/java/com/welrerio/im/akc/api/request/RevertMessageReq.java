/*
 * Request body listing one or more messages to undo, each described by sender, target, name,
 * message id and sequence.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RevertMessageReq implements Serializable {
    public RevertMessageInfo[] undoMsgs;


    public RevertMessageReq() {
    }

    /**
     * Varargs: separate arguments arrive in a new array, but a passed array is stored as is, so
     * later changes to it show up here.
     */
    public RevertMessageReq(RevertMessageInfo... undoMsgs) {
        this.undoMsgs = undoMsgs;
    }

    @Keep
    public static class RevertMessageInfo implements Serializable {
        public String fromId;
        public String toId;
        public String akid;
        public String name;
        public String msgId;
        public long seq;

        public RevertMessageInfo() {
        }

        public RevertMessageInfo(String fromId, String toId,String akid, String name, String msgId, long seq) {
            this.fromId = fromId;
            this.toId = toId;
            this.akid = akid;
            this.name = name;
            this.msgId = msgId;
            this.seq = seq;
        }

        /**
         * Same as the six-argument form except that akid stays null.
         */
        public RevertMessageInfo(String fromId, String toId, String name, String msgId, long seq) {
            this.fromId = fromId;
            this.toId = toId;
            this.name = name;
            this.msgId = msgId;
            this.seq = seq;
        }
    }
}

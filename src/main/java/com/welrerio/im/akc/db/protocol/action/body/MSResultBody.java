/*
 * Result body for an operation on an order, usable both as a message body and as an event. The
 * nested OpType and Result hold the known codes, but the plain int fields accept any value.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.basic.protocol.IEvent;

@Keep
public class MSResultBody implements IBody, IEvent {
    public String threeOrderNo;
    public int opType;
    public int opResult;

    /**
     * The no-arg form leaves opResult at 0, which equals Result.FAILED.
     */
    public MSResultBody() {
    }

    public MSResultBody(String threeOrderNo, int opType, int opResult) {
        this.threeOrderNo = threeOrderNo;
        this.opType = opType;
        this.opResult = opResult;
    }

    public String toString() {
        return "MSResultBody{threeOrderNo='" + this.threeOrderNo + '\'' + ", opType=" + this.opType + ", opResult=" + this.opResult + '}';
    }

    public String getDescription() {
        return "";
    }

    public @interface Result {
        int SUCCESS = 1;
        int FAILED = 0;
    }

    public @interface OpType {
        int M_SIZE = 1;
    }
}

/*
 * Notice that a user changed do-not-disturb for a target, with the operation type read from the
 * JSON key opType.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class SilentGroupBody implements IBody, Serializable {
    public boolean isSilent;
    public String akid;
    @SerializedName("opType")
    public int msgType;
    public String toId;
    
    @Override
    public String getDescription() {
        // Uses the raw akid and ignores isSilent.
        return akid + "设置了消息免打扰";
    }
}

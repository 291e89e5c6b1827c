/*
 * Session record with csid, sid, uid and an integer state, the same four fields
 * TransferCallMsgBody carries.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SessionInfoResp implements Serializable {
    public String csid;
    public String sid;
    public int state;
    public String uid;
}

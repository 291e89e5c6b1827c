package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Turns do-not-disturb on or off for this user in this chat.
 */
@Keep
public class SilentGroupReq implements Serializable {
    public String chatId;
    public int chatType;
    public String akid;
    public boolean silent;

    public SilentGroupReq(String chatId, int chatType, String akid, boolean silent) {
        this.chatId = chatId;
        this.chatType = chatType;
        this.akid = akid;
        this.silent = silent;
    }
}

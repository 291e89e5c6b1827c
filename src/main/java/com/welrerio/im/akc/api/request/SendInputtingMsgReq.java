package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Tells the chat's other side that this user is typing.
 */
@Keep
public class SendInputtingMsgReq implements Serializable {
    public String chatId;

    public SendInputtingMsgReq(String chatId) {
        this.chatId = chatId;
    }
}

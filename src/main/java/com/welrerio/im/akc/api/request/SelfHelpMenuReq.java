package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Asks for the self-help menu of a chat.
 */
@Keep
public class SelfHelpMenuReq implements Serializable {
    public String channelId;
    public String chatId;

    public SelfHelpMenuReq(String channelId, String chatId) {
        this.channelId = channelId;
        this.chatId = chatId;
    }
}

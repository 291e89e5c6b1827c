package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Body for message type 14: cart items about to expire, for the listed users.
 */
@Keep
public class LiveChatMessageCartExpireBody {
    public List<String> receiveUserIds;
    public String msgShowText;
}

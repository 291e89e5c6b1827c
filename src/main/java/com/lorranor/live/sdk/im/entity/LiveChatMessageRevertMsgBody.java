package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Body for message type 12: the sequence of the message to withdraw.
 */
@Keep
public class LiveChatMessageRevertMsgBody {
    public long sequence;
}

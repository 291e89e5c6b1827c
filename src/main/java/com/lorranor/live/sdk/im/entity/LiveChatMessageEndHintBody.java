package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Body for message type 7: a hint to the anchor that the live is about to end.
 */
@Keep
public class LiveChatMessageEndHintBody {
    public String endHint;
}

package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Body for message type 6: the live has ended.
 */
@Keep
public class LiveChatMessageEndLiveBody {
    public String endHint;
}

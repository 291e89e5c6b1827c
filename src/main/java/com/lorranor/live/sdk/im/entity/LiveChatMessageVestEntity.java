package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * The vest (stand-in identity) a message is sent under; its name replaces the sender's.
 */
@Keep
public class LiveChatMessageVestEntity {
    public String name;
}

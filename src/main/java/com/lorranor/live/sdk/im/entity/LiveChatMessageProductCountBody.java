package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Body for message type 9: the number of products in the room.
 */
@Keep
public class LiveChatMessageProductCountBody {
    public int productTotal;
}

package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Body for message type 17: the receiving user's own forward and order figures.
 */
@Keep
public class LiveChatMessageTVMyDataBody {
    public String receiveUserId;
    public Integer orderCount;
    // 订单金额，单位分
    public long orderAmount;
    public Integer forwardCount;
}

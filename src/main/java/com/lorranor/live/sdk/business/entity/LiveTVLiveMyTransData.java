/*
 * The two counts are boxed Integers that start at 0; orderAmount is a primitive long.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 转发信息：当前用户的转发数、订单数与订单金额（分）
 */
@Keep
public class LiveTVLiveMyTransData {
    public Integer forwardCount = 0;
    public Integer orderCount = 0;
    public long orderAmount;
}

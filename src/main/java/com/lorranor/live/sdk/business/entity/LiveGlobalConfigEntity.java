/*
 * imReConnectCount and imMessageCount default to 3 and 20 unless overwritten; rewardLimit defaults
 * to 0.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 直播全局配置：IM重连次数、单次拉取消息数与抽奖奖品数上限
 */
@Keep
public class LiveGlobalConfigEntity {
    public int imReConnectCount = 3;
    public int imMessageCount = 20;
    public int rewardLimit;
}

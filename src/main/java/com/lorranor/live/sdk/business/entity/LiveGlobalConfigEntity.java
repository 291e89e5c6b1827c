package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 直播全局配置：IM重连次数与单次拉取消息数
 */
@Keep
public class LiveGlobalConfigEntity {
    public int imReConnectCount = 3;
    public int imMessageCount = 20;
}

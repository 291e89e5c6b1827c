/*
 * Three independent flags, each false until assigned.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 直播结束页：能否看回放、是否有订单与推荐
 */
@Keep
public class LiveEndEntity {
    public boolean canViewPlayBack;
    public boolean hasOrder;
    public boolean hasRecommend;
}

/*
 * Wraps the admin list in a single field, null until assigned.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 直播管理员列表
 */
@Keep
public class LiveMangerPersonFeedEntity {
    public List<LiveMangerPersonEntity> adminList;
}

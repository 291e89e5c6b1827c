/*
 * Wraps the live list; getList returns the field itself, null until assigned.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 直播列表
 */
@Keep
public class LiveListEntity {
    public List<LiveDetailEntity> list;

    public List<LiveDetailEntity> getList() {
        return list;
    }
}

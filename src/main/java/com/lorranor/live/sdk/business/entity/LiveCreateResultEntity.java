/*
 * Plain result holder; getLiveNo returns the liveNo field as it stands, null until assigned.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 创建直播结果：失败时 failDesc 说明原因，gidList 为需移除的群
 */
@Keep
public class LiveCreateResultEntity {
    public boolean isSuccess;
    public String liveNo;
    public String failDesc;
    public List<String> gidList;

    public String getLiveNo() {
        return liveNo;
    }
}

/*
 * Request body for creating or editing a live. The constructor fills only the four basic fields,
 * and the rest are assigned afterwards.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 创建或修改直播的请求；sharePermission 10 可分享，20 禁止分享
 */
@Keep
public class LiveCreateRequestEntity {
    public String liveNo;
    public String liveTitle;
    public String coverUrl;
    public String planBeginTime;
    public String hostCode;
    public List<String> adminList;
    public List<String> productList;
    public List<LiveSelectedEntryItemEntity> entranceList;
    public int sharePermission;
    public boolean isRecord;

    /**
     * Until they are assigned, liveNo and the lists stay null and isRecord stays false.
     * sharePermission starts at 0, which is neither 10 nor 20.
     */
    public LiveCreateRequestEntity(String liveTitle, String coverUrl, String planBeginTime, String hostCode) {
        this.liveTitle = liveTitle;
        this.coverUrl = coverUrl;
        this.planBeginTime = planBeginTime;
        this.hostCode = hostCode;
    }
}

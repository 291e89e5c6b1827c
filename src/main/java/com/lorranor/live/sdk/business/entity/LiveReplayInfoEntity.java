/*
 * Replay state for a viewer. _getPlayBackUrl returns playBackUrl unchanged, whatever
 * canViewPlayBack holds.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 直播回放信息
 */
@Keep
public class LiveReplayInfoEntity {
    public String playBackUrl;
    public boolean canViewPlayBack;
    public String canNotViewPlayBackReason;
    public long totalViewingCount;
    public boolean isWorker;
    public int userRole;
    public boolean isCanShare;

    public String _getPlayBackUrl() {
        return playBackUrl;
    }
}

/*
 * Holds the text, times and counts shown on a school live poster, and derives the room's phase
 * from liveStatus. It is a plain object, not a Parcelable.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import com.lorranor.live.sdk.common.LiveConstant;

@Keep
public class SchoolLivePosterInfoEntity {
    public String invUserCode;          // 邀请人code
    public String liveDesc;             // 直播简介
    public long planBeginTime;          // 计划开始时间
    public long actualBeginTime;        // 实际开始时间
    public long totalViewingCount;      // 总观看人数
    public String liveCreatorAvatar;    // 创建者头像
    public String livePic;              // 直播间分享封面图
    public String liveTitle;            // 直播间标题
    public String teacher;              // 老师名字
    /**
     * Marked with the LiveStatus annotation from LiveConstant. That annotation declares no values,
     * so the compiler does not limit what this field may hold.
     */
    @LiveConstant.LiveStatus
    public int liveStatus;              // 直播间状态

    /**
     * Status 10 means not begun, 20 means live, and 30 through 80 in steps of ten mean finished.
     * Any other value, such as 0 when the field is unset, makes all three helpers return false.
     */
    public boolean _isNotBegin() {
        return liveStatus == 10;
    }

    public boolean _isLiving() {
        return liveStatus == 20;
    }

    public boolean _isFinish() {
        return liveStatus == 30 || liveStatus == 40 || liveStatus == 50 || liveStatus == 60
                || liveStatus == 70 || liveStatus == 80;
    }
}

/*
 * Holds one business-school live session as plain fields and sorts its liveStatus code into not
 * started, live or finished.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import com.lorranor.live.sdk.common.LiveConstant;

import java.util.ArrayList;

/**
 * 商学院列表实体类
 */

@Keep
public class LiveSchoolEntity {
    public String liveNo;
    public String coverUrl;
    public String descText;
    public String liveTitle;
    /**
     * The annotation comes from LiveConstant, while the checks below still compare raw numbers.
     */
    @LiveConstant.LiveStatus
    public int liveStatus;//直播间状态: 10:未开始 20:直播中 30~80:已结束
    public String teacher;//老师名称
    public long planBeginTime;//计划开始时间
    public long actualBeginTime;//实际开始时间
    public long actualEndTime;//实际结束时间
    public int appointmentNum;//预约人数
    public int totalViewingCount;//观看人数
    public String propagandaVideoCoverUrl;//宣传片封面
    public String propagandaVideoUrl;//宣传片地址
    public boolean isAppointment;//是否预约
    public int awesomeCount;//点赞数
    public ArrayList<String> tagList;//直播标签
    public boolean _hasExposed;//是否曝光过

    public boolean _isLiving() {
        return liveStatus == 20;
    }

    public boolean _isNotBegin() {
        return liveStatus == 10;
    }

    /**
     * Finished covers only the exact codes 30 through 80 in steps of ten; any other value, such as
     * 0 or 25, fails all three checks.
     */
    public boolean _isFinish() {
        return liveStatus == 30
                || liveStatus == 40
                || liveStatus == 50
                || liveStatus == 60
                || liveStatus == 70
                || liveStatus == 80;
    }
}

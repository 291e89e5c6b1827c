/*
 * Serializable holder for one live broadcast entry whose boxed number getters never return null:
 * each replaces a null field with zero and stores that zero back. getLiveStatusText and isReplay
 * both read getLiveStatus and treat 10 and 20 as the only non-replay states, so the label and the
 * flag agree for every status value. liveType and brandId are public fields with no accessors.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class LiveProductVO implements Serializable {
    //直播编号
    private String liveNo;
    //直播主题
    private String liveTitle;
    //直播封面
    private String coverUrl;
    //【录播】直播封面（视频）
    private String coverVideoUrl;
    //计划开播时间
    private Long planBeginTime;
    //直播状态。10：未开播（直播预告）20：开播中
    private Integer liveStatus;
    //主播code
    private String hostCode;
    //主播昵称
    private String hostNickName;
    //主播头像
    private String hostAvatar;
    //实际开播时间
    private Long actualBeginTime;
    //实际下播时间
    private Long actualEndTime;
    //【预告】预约人数
    private Integer appointmentViewerCount;
    public String liveType;
    //品牌id
    public String brandId;

    public String getLiveNo() {
        return liveNo;
    }

    public void setLiveNo(String liveNo) {
        this.liveNo = liveNo;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverVideoUrl() {
        return coverVideoUrl;
    }

    public void setCoverVideoUrl(String coverVideoUrl) {
        this.coverVideoUrl = coverVideoUrl;
    }

    public Long getPlanBeginTime() {
        // Writes 0L into the field, not just into the return value, so after the first call the
        // field is no longer null and any later serialization sees 0 rather than a missing value.
        if (planBeginTime == null) {
            planBeginTime = 0L;
        }
        return planBeginTime;
    }

    public void setPlanBeginTime(Long planBeginTime) {
        this.planBeginTime = planBeginTime;
    }

    public Integer getLiveStatus() {
        // Same store-back default: a missing status becomes 0, which is neither 10 nor 20, so such
        // an item counts as a replay.
        if (liveStatus == null) {
            liveStatus = 0;
        }
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getHostCode() {
        return hostCode;
    }

    public void setHostCode(String hostCode) {
        this.hostCode = hostCode;
    }

    public String getHostNickName() {
        return hostNickName;
    }

    public void setHostNickName(String hostNickName) {
        this.hostNickName = hostNickName;
    }

    public String getHostAvatar() {
        return hostAvatar;
    }

    public void setHostAvatar(String hostAvatar) {
        this.hostAvatar = hostAvatar;
    }

    public Long getActualBeginTime() {
        if (actualBeginTime == null) {
            actualBeginTime = 0L;
        }
        return actualBeginTime;
    }

    public void setActualBeginTime(Long actualBeginTime) {
        this.actualBeginTime = actualBeginTime;
    }

    public Long getActualEndTime() {
        if (actualEndTime == null) {
            actualEndTime = 0L;
        }
        return actualEndTime;
    }

    public void setActualEndTime(Long actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public Integer getAppointmentViewerCount() {
        if (appointmentViewerCount == null) {
            appointmentViewerCount = 0;
        }
        return appointmentViewerCount;
    }

    public void setAppointmentViewerCount(Integer appointmentViewerCount) {
        this.appointmentViewerCount = appointmentViewerCount;
    }

    /**
     * Starts from the replay label and overrides it only for 10 and 20; getLiveStatus cannot
     * return null, so the switch never unboxes null. Example: a null status becomes 0 and yields
     * the default label "直播回放".
     */
    public String getLiveStatusText() {
        String status = "直播回放";
        switch (getLiveStatus()) {
            case 10:
                status = "直播预告";
                break;
            case 20:
                status = "直播中";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Must list the same codes as getLiveStatusText: true for every status except 10 and 20, so 30
     * or 0 both give true.
     */
    public boolean isReplay() {
        int status = getLiveStatus();
        return !(status == 10 || status == 20);
    }
}

/*
 * Plain data bean for one live session's dashboard: running viewer, like and comment counters,
 * session and host/creator details, a status code, a close remark and sales figures. All fields
 * are private and reached through getters and setters. The only derived value is isSaleOrdersShow,
 * which treats a negative saleOrders as the signal to hide order and sales figures.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 直播看版数据
 */
@Keep
public class LiveKanBanDataEntity {

    /**
     * 累计观看人数
     */
    private int totalViewingCount;
    /**
     * 今日观看人数
     */
    private int viewerCount;

    /**
     * 累计点赞数
     */
    private int awesomeCount;
    /**
     * 点赞用户数
     */
    private int awesomeUserCount;

    /**
     * 累计互动评论数
     */
    private int commentCount;

    /**
     * 互动评论用户数
     */
    private int commentUserCount;

    /**
     * 当前在线观看人数
     */
    private int onlineUserCount;

    /**
     * 当场直播信息
     */
    private String liveNo;
    private String liveTitle;
    private String coverUrl;

    // 直播主播信息
    private String hostCode;
    private String hostNickName;
    private String hostAvatar;
    // 直播创建人信息
    private String liveCreatorCode;
    private String liveCreatorNickName;
    private String liveCreatorAvatar;

    private int liveStatus;

    private String closeRemark;

    /**
     * -1    交易管理没开，不展示订单数、销售额 /其他：展示订单数、销售额
     */
    private int saleOrders;

    /**
     * 销售额
     */
    private long saleAmount;

    /**
     * Counters are int and read 0 until a setter runs, so an unfilled entity shows zeros, not
     * blanks. totalViewingCount is the cumulative viewer count. viewerCount, below, holds only
     * today's viewers.
     */
    public int getTotalViewingCount() {
        return totalViewingCount;
    }

    public void setTotalViewingCount(int totalViewingCount) {
        this.totalViewingCount = totalViewingCount;
    }

    public int getViewerCount() {
        return viewerCount;
    }

    public void setViewerCount(int viewerCount) {
        this.viewerCount = viewerCount;
    }

    public int getAwesomeCount() {
        return awesomeCount;
    }

    public void setAwesomeCount(int awesomeCount) {
        this.awesomeCount = awesomeCount;
    }

    public int getAwesomeUserCount() {
        return awesomeUserCount;
    }

    public void setAwesomeUserCount(int awesomeUserCount) {
        this.awesomeUserCount = awesomeUserCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentUserCount() {
        return commentUserCount;
    }

    public void setCommentUserCount(int commentUserCount) {
        this.commentUserCount = commentUserCount;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    /**
     * Session, host and creator string fields stay null until set, so display code must handle
     * null for each of them.
     */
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

    public String getLiveCreatorCode() {
        return liveCreatorCode;
    }

    public void setLiveCreatorCode(String liveCreatorCode) {
        this.liveCreatorCode = liveCreatorCode;
    }

    public String getLiveCreatorNickName() {
        return liveCreatorNickName;
    }

    public void setLiveCreatorNickName(String liveCreatorNickName) {
        this.liveCreatorNickName = liveCreatorNickName;
    }

    public String getLiveCreatorAvatar() {
        return liveCreatorAvatar;
    }

    public void setLiveCreatorAvatar(String liveCreatorAvatar) {
        this.liveCreatorAvatar = liveCreatorAvatar;
    }

    /**
     * The status codes are not listed in this class; the value is stored and returned as given.
     */
    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getCloseRemark() {
        return closeRemark;
    }

    public void setCloseRemark(String closeRemark) {
        this.closeRemark = closeRemark;
    }

    /**
     * Returns the raw value, including the -1 marker, so callers that print the order count should
     * check isSaleOrdersShow first.
     */
    public int getSaleOrders() {
        return this.saleOrders;
    }

    /**
     * True for any value of 0 or more. Only negatives such as -1 (trade management off) hide
     * orders and sales. Because an int field starts at 0, an entity whose saleOrders was never set
     * still reports true.
     */
    public boolean isSaleOrdersShow() {
        return saleOrders >= 0;
    }

    public void setSaleOrders(int saleOrders) {
        this.saleOrders = saleOrders;
    }

    /**
     * Only stored and returned; the unit is not defined in this class.
     */
    public long getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(long saleAmount) {
        this.saleAmount = saleAmount;
    }
}

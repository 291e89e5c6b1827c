/*
 * Serializable summary of an unpaid group order: its number, status, product count, amount, order
 * channel type, brand logo URLs, activity ids and two forms of remaining time. overtime keeps the
 * remaining time as text, and overtimeshuzi keeps it as a long. The class does not keep the two
 * consistent, so setting one leaves the other unchanged. Both lists are stored by reference and
 * stay null until set.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;
import java.util.List;

public class UnpayModel implements Serializable{
    private String overtime; //拼团订单剩余时间
    /**
     * A long, so it can hold counts beyond the int range, such as millisecond values; this class
     * does not fix the unit.
     */
    private long overtimeshuzi; // 拼团剩余时间
    private String groupNo;//订单号
    private int groupStatus;//拼团状态
    private int productNumber;//商品数量
    private List<String> pinpaiUrlList;//品牌logo
    private List<String> activityIds; //活动编号
    /**
     * Stored as an int and 0 until set, so this class cannot tell a missing amount from a zero
     * one.
     */
    private int totalAmount ; // 金额
    private int orderChannelType; // 订单渠道类型

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public long getOvertimeshuzi() {
        return overtimeshuzi;
    }

    public void setOvertimeshuzi(long overtimeshuzi) {
        this.overtimeshuzi = overtimeshuzi;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public List<String> getPinpaiUrlList() {
        return pinpaiUrlList;
    }

    public void setPinpaiUrlList(List<String> pinpaiUrlList) {
        this.pinpaiUrlList = pinpaiUrlList;
    }

    public List<String> getActivityIds() {
        return activityIds;
    }

    public void setActivityIds(List<String> activityIds) {
        this.activityIds = activityIds;
    }

    public int getOrderChannelType()
    {
        return orderChannelType;
    }

    public void setOrderChannelType(int orderChannelType)
    {
        this.orderChannelType = orderChannelType;
    }
}

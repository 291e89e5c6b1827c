/*
 * Holds one member's record as a mutable bean that can go through Java serialization: each private
 * field is reached only through its own getter and setter, which store and return the value as
 * given. Nothing checks values or ties fields together, so an unset field reads as Java's default:
 * 0 for int, false for boolean and null for String.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class AssociatedMemberInfo implements Serializable {

    /**
     * usershadow is all lower case, so its accessors are getUsershadow and setUsershadow, and any
     * name-based mapping must use that exact casing.
     */
    private int usershadow;
    private String avatar;
    /**
     * The int status fields here and below, such as active, authStatus, cartStatus, memberStatus,
     * paymentStatus, qingtuiStatus and teamVip, accept any int. This class gives their values no
     * meaning and checks no range.
     */
    private int active;
    private int authStatus;
    private int cartStatus;
    private String daigouId;
    private int forwardcount;
    /**
     * The id and every inv identifier are Strings, so they are kept as text and a value such as
     * 007 keeps its leading zeros.
     */
    private String id;
    /**
     * Dates and times here and in registerTime and vipEndTime are plain Strings that nothing
     * parses, so whatever format the setter receives is returned unchanged.
     */
    private String invActiveDate;
    private String invDate;
    private String invMemberId;
    private String invNumber;
    private int invSource;
    private String memberLevel;
    private int memberStatus;
    /**
     * Spelled membrMonthSale, with matching getMembrMonthSale and setMembrMonthSale; renaming the
     * field or its accessors changes the bean property name.
     */
    private int membrMonthSale;
    /**
     * mobile is a String, so formatting such as a leading plus sign or spaces is kept exactly as
     * set.
     */
    private String mobile;
    private int paymentStatus;
    /**
     * The only boolean field. Its getter uses the isPurchase form, which JavaBeans introspection
     * reads as a property named purchase.
     */
    private boolean purchase;
    private int qingtuiStatus;
    private String registerTime;
    private int teamVip;
    private String username;
    private String vipEndTime;

    public int getUsershadow() {
        return usershadow;
    }

    public void setUsershadow(int usershadow) {
        this.usershadow = usershadow;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getCartStatus() {
        return cartStatus;
    }

    public void setCartStatus(int cartStatus) {
        this.cartStatus = cartStatus;
    }

    public String getDaigouId() {
        return daigouId;
    }

    public void setDaigouId(String daigouId) {
        this.daigouId = daigouId;
    }

    public int getForwardcount() {
        return forwardcount;
    }

    public void setForwardcount(int forwardcount) {
        this.forwardcount = forwardcount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvActiveDate() {
        return invActiveDate;
    }

    public void setInvActiveDate(String invActiveDate) {
        this.invActiveDate = invActiveDate;
    }

    public String getInvDate() {
        return invDate;
    }

    public void setInvDate(String invDate) {
        this.invDate = invDate;
    }

    public String getInvMemberId() {
        return invMemberId;
    }

    public void setInvMemberId(String invMemberId) {
        this.invMemberId = invMemberId;
    }

    public String getInvNumber() {
        return invNumber;
    }

    public void setInvNumber(String invNumber) {
        this.invNumber = invNumber;
    }

    public int getInvSource() {
        return invSource;
    }

    public void setInvSource(int invSource) {
        this.invSource = invSource;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public int getMembrMonthSale() {
        return membrMonthSale;
    }

    public void setMembrMonthSale(int membrMonthSale) {
        this.membrMonthSale = membrMonthSale;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public boolean isPurchase() {
        return purchase;
    }

    public void setPurchase(boolean purchase) {
        this.purchase = purchase;
    }

    public int getQingtuiStatus() {
        return qingtuiStatus;
    }

    public void setQingtuiStatus(int qingtuiStatus) {
        this.qingtuiStatus = qingtuiStatus;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getTeamVip() {
        return teamVip;
    }

    public void setTeamVip(int teamVip) {
        this.teamVip = teamVip;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}

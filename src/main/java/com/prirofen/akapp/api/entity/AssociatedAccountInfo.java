/*
 * Holds one associated account as a Serializable bean of private fields with paired getters and
 * setters and no logic. Status values are ints that read 0 when never set, and the date and time
 * fields are raw strings that are never parsed. purchase is the only boolean and uses the is-style
 * getter.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * 追加关联账号
 */
public class AssociatedAccountInfo implements Serializable {

    /**
     * Every int field here defaults to 0, so a 0 cannot be told apart from a value that was never
     * set.
     */
    private int active;
    private int authStatus;
    private int cartStatus;
    /**
     * id and daigouId are separate strings, and nothing here keeps them in step.
     */
    private String daigouId;
    private int forwardcount;
    private String id;
    /**
     * invActiveDate, invDate, registerTime and vipEndTime are plain strings; comparing them
     * compares text, not time.
     */
    private String invActiveDate;
    private String invDate;
    /**
     * invNumber is a String while invSource is an int; both are stored as given.
     */
    private String invNumber;
    private int invSource;
    /**
     * memberLevel is a String while memberStatus is an int, so the two are read and compared in
     * different ways.
     */
    private String memberLevel;
    private int memberStatus;
    private String mobile;
    private int paymentStatus;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean purchase;
    private int qingtuiStatus;
    private String registerTime;
    private int teamVip;
    private String username;
    /**
     * Kept as received; no parsing or expiry check happens in this class.
     */
    private String vipEndTime;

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

    /**
     * Uses the is-prefix that bean conventions expect for a primitive boolean getter, paired with
     * setPurchase.
     */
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

    /**
     * Returns the raw string, possibly null.
     */
    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}

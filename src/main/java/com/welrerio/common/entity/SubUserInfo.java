/*
 * Serializable bean for one sub account under a user. UserInfo keeps a list of these and compares
 * subusername with a login name to read thirdtype.
 */
package com.welrerio.common.entity;

import java.io.Serializable;

/**
 * One login account of a user: phone or a third-party login (thirdtype).
 */
public class SubUserInfo implements Serializable {
    private String id;
    private String userid;
    private String subUserId;
    private String subusername;
    private String avatar;
    private String token;
    private String countryCode;
    /**
     * Being an int, this is 0 when never set. UserInfo.accountType also returns 0 when no account
     * matches, so callers can't tell the two cases apart.
     */
    private int thirdtype;
    private int validflag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    /**
     * May return null; UserInfo.accountType skips such entries rather than comparing them.
     */
    public String getSubusername() {
        return subusername;
    }

    public void setSubusername(String subusername) {
        this.subusername = subusername;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getThirdtype() {
        return thirdtype;
    }

    public void setThirdtype(int thirdtype) {
        this.thirdtype = thirdtype;
    }

    public int getValidflag() {
        return validflag;
    }

    public void setValidflag(int validflag) {
        this.validflag = validflag;
    }
}

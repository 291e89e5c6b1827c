/*
 * Serializable bean of one member: avatar, nick and member level as strings, plus an int
 * monthsTotal.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class TeamMembers implements Serializable {

    private String avatar;
    private String nick;
    /**
     * The level is a String here, unlike the int level of TeamInfo, so the two cannot be compared
     * directly.
     */
    private String memberLevel;
    private int monthsTotal;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getMonthsTotal() {
        return monthsTotal;
    }

    public void setMonthsTotal(int monthsTotal) {
        this.monthsTotal = monthsTotal;
    }
}

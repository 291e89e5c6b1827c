/*
 * Serializable data holder for one member, with avator, memberId and nick strings exposed through
 * plain getters and setters.
 */
package com.prirofen.akapp.business.material.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MemberBean implements Serializable {

    private String avator;
    private String memberId;
    private String nick;

    public String getAvator() {
        return avator;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNick() {
        return nick;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}

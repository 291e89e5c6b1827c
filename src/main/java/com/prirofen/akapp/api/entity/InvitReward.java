/*
 * Holds four strings, avator, nick, daigoufzh and jianjiedaigouf, with plain accessors; all stay
 * null until set and nothing converts them.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class InvitReward implements Serializable {

    private String avator;
    private String nick;
    /**
     * daigoufzh and jianjiedaigouf are kept as text, so any numeric use of them needs parsing
     * first.
     */
    private String daigoufzh;
    private String jianjiedaigouf;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getDaigoufzh() {
        return daigoufzh;
    }

    public void setDaigoufzh(String daigoufzh) {
        this.daigoufzh = daigoufzh;
    }

    public String getJianjiedaigouf() {
        return jianjiedaigouf;
    }

    public void setJianjiedaigouf(String jianjiedaigouf) {
        this.jianjiedaigouf = jianjiedaigouf;
    }
}

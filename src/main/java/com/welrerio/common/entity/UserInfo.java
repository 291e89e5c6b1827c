/*
 * Serializable bean for the signed-in user: identity strings, int counters and flags, a list of
 * sub accounts, and two fields with getters only. realName and allowUpload have no setter in this
 * class, so no method here can change them. accountType reads the sub account list to find which
 * third-party type a login name belongs to.
 */
package com.welrerio.common.entity;

import java.util.List;
import java.io.Serializable;

/**
 * The signed-in user as the server sends it; AppConfigManager keeps it across launches.
 */
public class UserInfo implements Serializable {
    private String userid;
    private String name;
    private String avatar;
    private String yonghubianhao;
    private String shoujihao;
    private int viplevel;
    private int identityflag;
    private int isrelevance;
    private int todaystat;
    private int todayfee;
    private int monthfee;
    private int lastmonthstat;
    private int lastmonthfee;
    /**
     * May be null; accountType checks for that before iterating.
     */
    private List<SubUserInfo> subuserinfos;
    private String realName;
    /**
     * A plain int, so it is 0 when unset, which does not read as allowed.
     */
    private int allowUpload;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getYonghubianhao() {
        return yonghubianhao;
    }

    public void setYonghubianhao(String yonghubianhao) {
        this.yonghubianhao = yonghubianhao;
    }

    public String getShoujihao() {
        return shoujihao;
    }

    public void setShoujihao(String shoujihao) {
        this.shoujihao = shoujihao;
    }

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public int getIdentityflag() {
        return identityflag;
    }

    public void setIdentityflag(int identityflag) {
        this.identityflag = identityflag;
    }

    public int getIsrelevance() {
        return isrelevance;
    }

    public void setIsrelevance(int isrelevance) {
        this.isrelevance = isrelevance;
    }

    public int getTodaystat() {
        return todaystat;
    }

    public void setTodaystat(int todaystat) {
        this.todaystat = todaystat;
    }

    public int getTodayfee() {
        return todayfee;
    }

    public void setTodayfee(int todayfee) {
        this.todayfee = todayfee;
    }

    public int getMonthfee() {
        return monthfee;
    }

    public void setMonthfee(int monthfee) {
        this.monthfee = monthfee;
    }

    public int getLastmonthstat() {
        return lastmonthstat;
    }

    public void setLastmonthstat(int lastmonthstat) {
        this.lastmonthstat = lastmonthstat;
    }

    public int getLastmonthfee() {
        return lastmonthfee;
    }

    public void setLastmonthfee(int lastmonthfee) {
        this.lastmonthfee = lastmonthfee;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this user.
     */
    public List<SubUserInfo> getSubuserinfos() {
        return subuserinfos;
    }

    public void setSubuserinfos(List<SubUserInfo> subuserinfos) {
        this.subuserinfos = subuserinfos;
    }

    /**
     * The merchant's real name, which the app channel keeps in the akc settings.
     */
    public String getRealName() {
        return realName;
    }

    /** 1 when the user may publish discovery posts. */
    public int getAllowUpload() {
        return allowUpload;
    }

    /**
     * The third-party type of the sub account that logs in under loginName, 0 when none does.
     */
    public int accountType(String loginName) {
        // A null list means no sub accounts, and the method falls through to 0.
        if (subuserinfos != null) {
            for (SubUserInfo subUserInfo : subuserinfos) {
                // Exact, case-sensitive match on subusername, and the first match wins. For
                // example, entries ("x", type 2) then ("x", type 5) with loginName "x" return 2. A
                // null loginName never matches, because equals(null) is false.
                if (subUserInfo.getSubusername() != null && subUserInfo.getSubusername().equals(loginName)) {
                    return subUserInfo.getThirdtype();
                }
            }
        }
        // 0 is also what a matching account with thirdtype 0 returns.
        return 0;
    }
}

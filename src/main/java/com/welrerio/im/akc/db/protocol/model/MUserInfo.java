/*
 * Stores one user's profile fields together with the time they were last saved, and isNeedRequest
 * uses that time to decide whether the profile should be fetched again.
 */
package com.welrerio.im.akc.db.protocol.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MUserInfo {
    private long id;
    private String akId;
    private String name;
    private String avatar;
    private int appType;
    private String userCode;
    private String ext;
    private long updateTime;

    /**
     * A refresh is needed when updateTime is 0 or negative, meaning nothing is stored, or when
     * currentTime falls on a later calendar day than updateTime in the default time zone.
     */
    public boolean isNeedRequest(long currentTime) {
        //先判断是否没有数据
        if (getUpdateTime() <= 0) {
            return true;
        }
        //判断是否需要更新
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Fixed-width yyyyMMdd strings sort like the days they encode, so comparing them compares
        // days. Data stored at 23:00 and checked at 00:10 the next day gives true. A check ten
        // hours after a 09:00 store gives false, and so does a currentTime on an earlier day.
        return sdf1.format(new Date(currentTime)).compareTo(sdf1.format(new Date(getUpdateTime()))) > 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAkId() {
        return akId;
    }

    public void setAkId(String akId) {
        this.akId = akId;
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

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * A user-information record that ObjectBox stores one row per object, filling in the id when the
 * object is saved. Member links to it through its userInfo relation. UserInfoCursor reads the
 * fields through the getters and writes the assigned id back through setId.
 */
package com.welrerio.im.akc.db.entity;

import androidx.annotation.Keep;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import java.io.Serializable;

/**
 * -----------------------------------------------------------------------------------------------------------------------------------------
 * 描述： 用户信息表
 * -----------------------------------------------------------------------------------------------------------------------------------------
 */
@Entity
@Keep
public class UserInfo implements Serializable {

    /**
     * The id stays 0 until UserInfoCursor.put stores the object; ObjectBox treats an object with
     * id 0 as new, and put then sets the id the store returned.
     */
    @Id
    private long id;

    /**
     * akId
     */
    @Index
    private String akId;
    /**
     * 显示昵称
     */
    private String name;
    /**
     * 显示头像
     */
    private String avatar;
    /**
     * 用户类型
     */
    private int appType;
    /**
     * 用户编号
     */
    private String userCode;
    /**
     * 用户自定义信息
     */
    private String ext;

    /**
     * A long that UserInfoCursor writes as is. Within this class, only setUpdateTime sets it.
     */
    private long updateTime;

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

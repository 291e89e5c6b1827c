/*
 * Holds a flat record of ids, names, an avatar URL, two integer settings and a time string,
 * exposed through getters and setters with no logic of its own.
 */
package com.welrerio.im.akc.db.protocol.model;

public class MCsUser {
    /**
     * id is public and also wrapped by getId and setId, so code can change it without going
     * through the setter.
     */
    public long id;
    private String csGroupId;
    private String csGroupName;
    private String akid;
    private String csName;
    private String avatarUrl;
    /**
     * vipSupported is an int rather than a boolean and is stored as given, with no range check.
     */
    private int vipSupported;
    /**
     * time is kept as a raw String; nothing here parses or validates its format.
     */
    private String time;
    private int csLevel;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCsGroupId() {
        return csGroupId;
    }

    public void setCsGroupId(String csGroupId) {
        this.csGroupId = csGroupId;
    }

    public String getCsGroupName() {
        return csGroupName;
    }

    public void setCsGroupName(String csGroupName) {
        this.csGroupName = csGroupName;
    }

    public String getAkid() {
        return akid;
    }

    public void setAkid(String akid) {
        this.akid = akid;
    }

    public String getCsName() {
        return csName;
    }

    public void setCsName(String csName) {
        this.csName = csName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getVipSupported() {
        return vipSupported;
    }

    public void setVipSupported(int vipSupported) {
        this.vipSupported = vipSupported;
    }

    public int getCsLevel() {
        return csLevel;
    }

    public void setCsLevel(int csLevel) {
        this.csLevel = csLevel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

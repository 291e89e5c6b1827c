/*
 * Holds one customer-service user record as an ObjectBox entity, with a getter and setter for each
 * column. Convert copies it to and from MCsUser, and CustomerServerUserCursor reads these getters
 * when writing it to the store.
 */
package com.welrerio.im.akc.db.entity;

import androidx.annotation.Keep;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Uid;

import java.io.Serializable;

@SuppressWarnings("all")
@Keep
@Entity
public class CustomerServerUser implements Serializable {
    /**
     * This is the ObjectBox key: 0 means not yet stored, and put writes the assigned id back here.
     * It is public because the generated cursor and id getter read and write it directly.
     */
    @Id
    public long id;
    /**
     * Indexed, as is akid, so queries that filter on these columns can use an index.
     */
    @Index
    private String csGroupId;
    private String csGroupName;
    @Index
    private String akid;
    private String csName;
    private String avatarUrl;
    /**
     * Plain ints, so vipSupported and csLevel are always written by the cursor, with 0 when unset.
     */
    private int vipSupported;
    private int csLevel;
    @Uid
    private String time;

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

/*
 * ObjectBox entity storing one member of a chat. It offers plain getters and setters over the user
 * id, the indexed chat id, display name, join time, status, role, mute flag and extra text. It
 * also holds a to-one link to a UserInfo row. The id, the relation and the store reference are
 * package-private, while the other fields are private.
 */
package com.welrerio.im.akc.db.entity;

import androidx.annotation.Keep;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

/**
 * 描述： 群成员表 (one row per member of a chat, with its user info)
 */
@Entity
@Keep
public class Member implements Serializable {

    /**
     * 0 until stored; MemberCursor.put writes the assigned id back.
     */
    @Id
    long id;

    private String userId;

    /**
     * Indexed, so finding a chat's members by chat id can use the index instead of scanning every
     * row.
     */
    @Index
    private String chatId;

    private String name;

    private long joinTime;

    private int status;

    private int role;

    private boolean isMute;

    private String ext;

    /**
     * Bound to this entity and the Member_.userInfo property, so ObjectBox can load and set the
     * linked UserInfo. The initializer runs for every new instance, including those the store
     * builds.
     */
    ToOne<UserInfo> userInfo = new ToOne<>(this, Member_.userInfo);

    /**
     * Set by MemberCursor, so the userInfo relation can resolve against the store.
     */
    transient BoxStore __boxStore;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isMute() {
        return isMute;
    }

    /**
     * The setter drops the "is" prefix to match isMute(), while the field keeps it.
     */
    public void setMute(boolean mute) {
        isMute = mute;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}

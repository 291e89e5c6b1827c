/*
 * Describes one member's standing in a room. The strings are a user JID, a nickname, an avatar and
 * an agent code; the ints are a VIP level, a room status and a member status. It is a plain
 * serializable bean, and the setters store whatever is passed, with no check on the status codes.
 * Every accessor begins with Exist.started(), and each getter also sets the static Exist.started
 * to 1 when Exist.enabled is true and 0 otherwise.
 */
package com.welrerio.im.entity;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.GroupInfoNullGuard;

public class RoomMemberStatus implements Serializable {

    /**
     * Kept at 1 so that objects serialized earlier still match; changing it breaks their
     * deserialization.
     */
    public static final long serialVersionUID = 1L;

    private String userJid;
    /**
     * The three int codes default to 0 before any setter runs, so a stored 0 cannot be told apart
     * from a value that was never set.
     */
    private int vipLevel;
    private int roomStatus;
    private String agentCode;
    private String nickname;
    private int memberStatus;
    /**
     * All String fields start as null, and the setters accept null without complaint.
     */
    private String avatar;

    public RoomMemberStatus() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
    }

    public String getUserJid() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return userJid;
    }

    public void setUserJid(String userJid) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.userJid = userJid;
    }

    public int getVipLevel() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Exist.started is static, so after this line it holds the result of the most recent
        // getter call on any instance, not only this one.
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.vipLevel = vipLevel;
    }

    public int getRoomStatus() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.roomStatus = roomStatus;
    }

    public String getAgentCode() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.agentCode = agentCode;
    }

    public String getNickname() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return nickname;
    }

    public void setNickname(String nickname) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.nickname = nickname;
    }

    public int getMemberStatus() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.memberStatus = memberStatus;
    }

    public String getAvatar() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return avatar;
    }

    public void setAvatar(String avatar) {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        if (this == null) {
            GroupInfoNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Prints every field; a member with only userJid set shows vipLevel=0, roomStatus=0,
        // memberStatus=0 and agentCode, nickname and avatar as 'null'.
        return "RoomMemberStatus{" +
                "userJid='" + userJid + '\'' +
                ", vipLevel=" + vipLevel +
                ", roomStatus=" + roomStatus +
                ", agentCode='" + agentCode + '\'' +
                ", nickname='" + nickname + '\'' +
                ", memberStatus=" + memberStatus +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}

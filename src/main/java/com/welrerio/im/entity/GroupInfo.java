/*
 * Holds a group's details as a plain serializable bean with private fields and accessors, with no
 * database session and no JSON annotations. Its fields mirror ChatRoom's, but the JID keeps the
 * name groupJid, lastChatHistory stays a raw String instead of a parsed message, and descTime is a
 * long. The monitor flag has two getter and setter pairs that read and write the same field.
 * toString writes every field into one line of text.
 */
package com.welrerio.im.entity;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.GroupInfoNullGuard;

public class GroupInfo implements Serializable {
	public static final long serialVersionUID = 1L;

	private boolean noDisturbing;// 是否免打扰

	private String groupId;// groupId

	private String groupJid;// jid

	private String groupImageUrl;// 头像

	/**
	 * Uses the same 0/1 scheme as ChatRoom.memberStatus; the setter stores any int without
	 * checking the range.
	 */
	private int memberStatus;// 0：该用户已经离开该群组    1：该用户还在群组中

	private String description;

	private int roomStatus;// 0=保留, 1=禁聊

	private String roomOwnerJid;// 群主

	private String groupName;// 群名称

	/**
	 * Kept as text; nothing in this class parses it into a ChatMessage.
	 */
	private String lastChatHistory;// 应该是最后一条聊天记录

	/**
	 * Reached through both isMonitor/setMonitor and isIsMonitor/setIsMonitor, so each pair sees
	 * writes made through the other.
	 */
	private boolean isMonitor;// 是否是不可删除的群

	private int roomSize;// 成员数量

	private String nickname;// 群成员列表中自己的昵称
	private long lastChatTime;// 最后一条聊天记录时间
	/**
	 * Stored as a number, unlike ChatRoom.descTime, which is a String.
	 */
	private long descTime;

	/**
	 * Leaves every field at its Java default: false, 0, 0L or null.
	 */
	public GroupInfo() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
	}

	/**
	 * One of two getters for the same field; isIsMonitor further down returns the identical value.
	 */
	public boolean isMonitor() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return isMonitor;
	}

	public void setMonitor(boolean isMonitor) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.isMonitor = isMonitor;
	}

	public long getDescTime() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return descTime;
	}

	public void setDescTime(long descTime) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.descTime = descTime;
	}

	public boolean isNoDisturbing() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return noDisturbing;
	}

	public void setNoDisturbing(boolean noDisturbing) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.noDisturbing = noDisturbing;
	}

	public String getGroupId() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return groupId;
	}

	public void setGroupId(String groupId) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.groupId = groupId;
	}

	public String getGroupJid() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return groupJid;
	}

	public void setGroupJid(String groupJid) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.groupJid = groupJid;
	}

	public String getGroupImageUrl() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return groupImageUrl;
	}

	public void setGroupImageUrl(String groupImageUrl) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.groupImageUrl = groupImageUrl;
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

	public String getDescription() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return description;
	}

	public void setDescription(String description) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.description = description;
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

	public String getRoomOwnerJid() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return roomOwnerJid;
	}

	public void setRoomOwnerJid(String roomOwnerJid) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.roomOwnerJid = roomOwnerJid;
	}

	public String getGroupName() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return groupName;
	}

	public void setGroupName(String groupName) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.groupName = groupName;
	}

	public String getLastChatHistory() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return lastChatHistory;
	}

	public void setLastChatHistory(String lastChatHistory) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.lastChatHistory = lastChatHistory;
	}

	/**
	 * Duplicate of isMonitor(); a value set through setMonitor is returned here as well.
	 */
	public boolean isIsMonitor() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return isMonitor;
	}

	public void setIsMonitor(boolean isMonitor) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.isMonitor = isMonitor;
	}

	public int getRoomSize() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return roomSize;
	}

	public void setRoomSize(int roomSize) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.roomSize = roomSize;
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

	public long getLastChatTime() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return lastChatTime;
	}

	public void setLastChatTime(long lastChatTime) {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		this.lastChatTime = lastChatTime;
	}

	@Override
	public String toString() {
		if (this == null) {
			GroupInfoNullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Numbers print bare except lastChatTime, which is wrapped in quotes; a fresh instance
		// shows lastChatTime='0' and groupId='null'.
		return "GroupInfo{" +
				"noDisturbing=" + noDisturbing +
				", groupId='" + groupId + '\'' +
				", groupJid='" + groupJid + '\'' +
				", groupImageUrl='" + groupImageUrl + '\'' +
				", memberStatus=" + memberStatus +
				", description='" + description + '\'' +
				", roomStatus=" + roomStatus +
				", roomOwnerJid='" + roomOwnerJid + '\'' +
				", groupName='" + groupName + '\'' +
				", lastChatHistory='" + lastChatHistory + '\'' +
				", isMonitor=" + isMonitor +
				", roomSize=" + roomSize +
				", nickname='" + nickname + '\'' +
				", lastChatTime='" + lastChatTime + '\'' +
				'}';
	}
}

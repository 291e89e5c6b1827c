/*
 * Holds one group chat room's data for greenDAO persistence and fastjson mapping, plus local state
 * kept out of JSON. Two JSON keys are renamed on the way in and out: groupJid fills roomJid, and
 * lastChatHistory is parsed into lastMessage as a ChatMessage. Messages and participants are lazy
 * to-many relations, loaded through the DaoSession on first get and cleared by the reset methods.
 * The session and DAO come only from __setDaoSession, which must run before getMessages,
 * getParticipants, delete, refresh or update; each of these throws DaoException while the entity
 * is detached.
 */
package com.welrerio.im.entity;

import com.welrerio.im.db.dao.ChatRoomDao;
import com.welrerio.im.db.dao.DaoSession;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * The session and DAO fields are transient, so an instance passed through Java serialization
 * arrives detached and needs __setDaoSession again before any relation or DAO call.
 */
public class ChatRoom implements Serializable {

	public static final long serialVersionUID = 1L;

	/**
	 * Boxed database key that stays null until set; getParticipants uses it as the relation key.
	 */
	private Long id;

	public String groupId;// groupId

	/**
	 * Server JSON carries this value under groupJid, and getMessages uses it as the key for
	 * loading this room's messages.
	 */
	@JSONField(name = "groupJid")
	public String roomJid;// jid

	public String groupName;// 群名称

	public String groupImageUrl;// 头像

	public int roomSize;// 成员数量

	public long lastChatTime;// 最后一条聊天记录时间

	/**
	 * The lastChatHistory JSON value is parsed into a full ChatMessage here, whereas GroupInfo
	 * keeps the same key as a String.
	 */
	@JSONField(name = "lastChatHistory")
	public ChatMessage lastMessage; // 最后一条聊天记录

	public int memberStatus;// 0：未加入   1：已加入

	public String descTime;

	public String description;// 简介

	public String nickname;// 群成员列表中自己的昵称

	public boolean noDisturbing;// 是否免打扰

	public String roomOwnerJid;// 群主

	public int roomStatus;// 0=保留, 1=禁聊

	public int unreadCount;

	public boolean isMonitor;// 是否是不可删除的群

	/**
	 * 应该是0：未加入 1：已加入
	 */
	public int isJoined;

	/**
	 * Excluded from JSON in both directions, so only local code changes it; the constructor starts
	 * it at 0.
	 */
	@JSONField(deserialize = false, serialize = false)
	private int remindMeState;// 是否设置过@

	public String content;
	public long lastRequestTime;// 最后一次请求聊天数据时间

	/**
	 * Null means not loaded yet: getMessages fills it on first access and resetMessages clears it.
	 * It is kept out of JSON, so parsed server data never replaces a loaded list.
	 */
	@JSONField(serialize = false, deserialize = false)
	public List<ChatMessage> messages;

	/**
	 * Follows the same lazy rule as messages and is filled by getParticipants through the
	 * participant DAO, keyed on id.
	 */
	@JSONField(serialize = false, deserialize = false)
	public List<Participant> participants;

	/**
	 * Starts as an empty list so callers can add to it without a null check; a room built by JSON
	 * parsing also gets this empty list, because the field is never read from JSON.
	 */
	@JSONField(serialize = false, deserialize = false)
	public List<ChatMessage> unreadRemindMeMessages = new ArrayList<>();

	@JSONField(serialize = false, deserialize = false)
	public boolean showSpacingFlag = false;

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient ChatRoomDao myDao;

	public ChatRoom() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		remindMeState = 0;
	}

	public Long getId() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return id;
	}

	/**
	 * Primitive overload; a long argument binds here, while null can be stored only through
	 * setId(Long) further down.
	 */
	public void setId(long id) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.id = id;
	}

	public String getGroupId() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return groupId;
	}

	public void setGroupId(String groupId) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.groupId = groupId;
	}

	public String getGroupName() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return groupName;
	}

	public void setGroupName(String groupName) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.groupName = groupName;
	}

	public String getGroupImageUrl() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return groupImageUrl;
	}

	public void setGroupImageUrl(String groupImageUrl) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.groupImageUrl = groupImageUrl;
	}

	public int getRoomSize() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return roomSize;
	}

	public void setRoomSize(int roomSize) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.roomSize = roomSize;
	}

	public long getLastChatTime() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return lastChatTime;
	}

	public void setLastChatTime(long lastChatTime) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.lastChatTime = lastChatTime;
	}

	public int getMemberStatus() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return memberStatus;
	}

	public void setMemberStatus(int memberStatus) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.memberStatus = memberStatus;
	}

	public String getRoomOwnerJid() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return roomOwnerJid;
	}

	public void setRoomOwnerJid(String roomOwnerJid) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.roomOwnerJid = roomOwnerJid;
	}

	public int getRoomStatus() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return roomStatus;
	}

	public void setRoomStatus(int roomStatus) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.roomStatus = roomStatus;
	}

	public int getUnreadCount() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.unreadCount = unreadCount;
	}

	public boolean getIsMonitor() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return isMonitor;
	}

	public void setIsMonitor(boolean isMonitor) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.isMonitor = isMonitor;
	}

	public int getIsJoined() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return isJoined;
	}

	public void setIsJoined(int isJoined) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.isJoined = isJoined;
	}

	public String getRoomJid() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return roomJid;
	}

	public void setRoomJid(String roomJid) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.roomJid = roomJid;
	}

	/**
	 * To-many relationship, resolved on first access (and after reset). Changes
	 * to to-many relations are not persisted, make changes to the target
	 * entity.
	 */
	public List<ChatMessage> getMessages() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Double-checked load: the query runs outside the lock, so two threads can both query, but
		// only the first to enter the block stores its list, and every caller then returns that
		// stored list.
		if (messages == null) {
			final DaoSession daoSession = this.daoSession;
			// A room made with new or by JSON parsing has no session until __setDaoSession runs,
			// so this throws instead of returning an empty list.
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			// Messages are matched on roomJid, not on id, so if roomJid changes after loading, the
			// cached list still belongs to the old room until resetMessages is called.
			List<ChatMessage> messagesNew = daoSession.getChatMessageDao()._queryChatRoom_Messages(roomJid);
			synchronized (this) {
				if (messages == null) {
					messages = messagesNew;
				}
			}
		}
		return messages;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a
	 * fresh result.
	 */
	public void resetMessages() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Clears the list under the same monitor that getMessages uses when storing it, so the
		// next getMessages call runs a fresh query.
		synchronized (this) {
			messages = null;
		}
	}

	/**
	 * To-many relationship, resolved on first access (and after reset). Changes
	 * to to-many relations are not persisted, make changes to the target
	 * entity.
	 */
	public List<Participant> getParticipants() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if (participants == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			// Participants are matched on the database id rather than on roomJid, so this relation
			// depends on id having been set.
			List<Participant> participantsNew = daoSession.getParticipantDao()._queryChatRoom_Participants(id);
			synchronized (this) {
				if (participants == null) {
					participants = participantsNew;
				}
			}
		}
		return participants;
	}

	/**
	 * Resets a to-many relationship, making the next get call to query for a
	 * fresh result.
	 */
	public void resetParticipants() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// As with resetMessages, the next getParticipants call queries again.
		synchronized (this) {
			participants = null;
		}
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void delete() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// myDao is set only by __setDaoSession, so delete, refresh and update all share this
		// detached check.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void refresh() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#update(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void update() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/**
	 * descTime is a String here but a long in GroupInfo, so copying it between the two classes
	 * needs a conversion.
	 */
	public String getDescTime() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return this.descTime;
	}

	public void setDescTime(String descTime) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.descTime = descTime;
	}

	public String getDescription() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return this.description;
	}

	public void setDescription(String description) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.description = description;
	}

	/**
	 * called by internal mechanisms, do not call yourself.
	 */
	public void __setDaoSession(DaoSession daoSession) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		// Passing null detaches the entity: myDao becomes null too, and every later DAO-backed
		// call throws DaoException.
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getChatRoomDao() : null;
	}

	/**
	 * Boxed overload and the only setter that can put id back to null.
	 */
	public void setId(Long id) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.id = id;
	}

	public boolean getNoDisturbing() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return this.noDisturbing;
	}

	public void setNoDisturbing(boolean noDisturbing) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.noDisturbing = noDisturbing;
	}

	public String getNickname() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return this.nickname;
	}

	public void setNickname(String nickname) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.nickname = nickname;
	}

	public String getContent() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return this.content;
	}

	public void setContent(String content) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.content = content;
	}

	/**
	 * The field is private and excluded from JSON, so this pair of accessors is the only way to
	 * read or change it.
	 */
	public int getRemindMeState() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return remindMeState;
	}

	public void setRemindMeState(int remindMeState) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.remindMeState = remindMeState;
	}

	@Override
	public String toString() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Reads messages and participants directly, so they print as currently cached, or null if
		// never loaded, without starting a query or throwing for a detached entity; lastMessage
		// appears through its own toString.
		return "ChatRoom{" +
				"id=" + id +
				", groupId='" + groupId + '\'' +
				", roomJid='" + roomJid + '\'' +
				", groupName='" + groupName + '\'' +
				", groupImageUrl='" + groupImageUrl + '\'' +
				", roomSize=" + roomSize +
				", lastChatTime=" + lastChatTime +
				", lastMessage=" + lastMessage +
				", memberStatus=" + memberStatus +
				", descTime='" + descTime + '\'' +
				", description='" + description + '\'' +
				", nickname='" + nickname + '\'' +
				", noDisturbing=" + noDisturbing +
				", roomOwnerJid='" + roomOwnerJid + '\'' +
				", roomStatus=" + roomStatus +
				", unreadCount=" + unreadCount +
				", isMonitor=" + isMonitor +
				", isJoined=" + isJoined +
				", content='" + content + '\'' +
				", messages=" + messages +
				", participants=" + participants +
				", unreadRemindMeMessages=" + unreadRemindMeMessages +
				", showSpacingFlag=" + showSpacingFlag +
				", remindMeState=" + remindMeState +
				", daoSession=" + daoSession +
				", myDao=" + myDao +
				'}';
	}

	/**
	 * Has no JSON exclusion, so, like the other public fields, it is both written to and filled
	 * from JSON.
	 */
	public long getLastRequestTime() {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return lastRequestTime;
	}

	public void setLastRequestTime(long lastRequestTime) {
		if (this == null) {
			NullGuard.access$0();
		}
		Exist.started();
		this.lastRequestTime = lastRequestTime;
	}


}

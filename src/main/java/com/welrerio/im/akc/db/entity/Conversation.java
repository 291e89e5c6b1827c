/*
 * Holds one chat conversation row for the ObjectBox store: its keys (id, a unique chatId and an
 * indexed sessionID), display fields, unread counters, a summary of the last message and room
 * settings. The store writes it through ConversationCursor and describes its columns through
 * Conversation_, and both must name every persisted field declared here. The list in minSequences
 * cannot be stored as it is, so it passes through the nested SequenceListConvert as JSON text.
 * Apart from the two add methods, getDisplayName and the converter, the methods are plain
 * accessors with no checks.
 */
package com.welrerio.im.akc.db.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Unique;
import io.objectbox.converter.PropertyConverter;

import java.util.List;

@Entity
public class Conversation {
    /**
     * Key assigned by the store. A value of 0 marks an object that has not been stored yet, and
     * ConversationCursor.put writes the assigned value back through setId.
     */
    @Id
    private long id;

    /**
     * Indexed and unique, so lookups by chatId use the index and the store rejects a put that
     * would give a second row the same chatId.
     */
    @Index
    @Unique
    private String chatId;
    private String chatName;
    private String avatar;
    private String startTime;
    private String endTime;
    private int userType;
    private int msgType;
    private long chatTime;
    private int chatStatus;

    private int unreadCount;
    private int unreadRemindCount;
    private String lastMessageId;
    private String lastMessageUserName;
    private String preview;
    private String nickname;

    private boolean unDisturb;
    private boolean isMonitor;
    private String roomNotice;
    /**
     * 群组状态
     */
    private int roomStatus;

    /**
     * 群组类型
     */
    private int roomType;

    /**
     * Stored as the JSON text SequenceListConvert produces, for example [3,7] for a list holding 3
     * and 7. ConversationCursor.put leaves a null list unwritten.
     */
    @Convert(converter = SequenceListConvert.class,

            dbType = String.class)
    private List<Long> minSequences;

    /**
     * Indexed for lookups but not unique, unlike chatId, so several rows may share one sessionID.
     */
    @Index
    private long sessionID;
    private boolean isDeleted;
    private String sid;

    private int groupChannel;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isUnDisturb() {
        return unDisturb;
    }

    public void setUnDisturb(boolean unDisturb) {
        this.unDisturb = unDisturb;
    }

    public boolean isMonitor() {
        return isMonitor;
    }

    public void setMonitor(boolean monitor) {
        isMonitor = monitor;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public int getUnreadRemindCount() {
        return unreadRemindCount;
    }

    public void setUnreadRemindCount(int unreadRemindCount) {
        this.unreadRemindCount = unreadRemindCount;
    }
    /**
     * Adds without bounds. A negative argument lowers the count, which can go below zero, and int
     * overflow wraps; for example, a count of 2 with add(3) becomes 5.
     */
    public void addUnreadRemindCount(int add){
        this.unreadRemindCount +=add;
    }
    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatName() {
        return chatName;
    }

    /**
     * Appends the suffix 的团 only when roomType is 1. Any other roomType, including the default 0,
     * returns chatName unchanged. For example, Team with roomType 1 gives Team的团, and a null
     * chatName gives null的团 through string concatenation.
     */
    public String getDisplayName() {
        if (roomType == 1) {
            return chatName + "的团";
        } else {
            return chatName;
        }
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getChatTime() {
        return chatTime;
    }

    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Same unbounded addition as addUnreadRemindCount, applied to unreadCount.
     */
    public void addUnreadCount(int cnt) {
        this.unreadCount += cnt;
    }

    public List<Long> getMinSequences() {
        return minSequences;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible in the entity.
     */
    public void setMinSequences(List<Long> minSequences) {
        this.minSequences = minSequences;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public String getLastMessageUserName() {
        return lastMessageUserName;
    }

    public void setLastMessageUserName(String lastMessageUserName) {
        this.lastMessageUserName = lastMessageUserName;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getGroupChannel() {
        return groupChannel;
    }

    public void setGroupChannel(int groupChannel) {
        this.groupChannel = groupChannel;
    }

    public static class SequenceListConvert implements PropertyConverter<List<Long>, String> {
        @Override
        public List<Long> convertToEntityProperty(String databaseValue) {
            // The TypeToken supplies the element type, so JSON numbers become Long values instead
            // of Gson's default Double. Malformed text makes Gson throw while the row is being
            // read.
            Gson gson = new Gson();
            return gson.fromJson(databaseValue, new TypeToken<List<Long>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<Long> entityProperty) {
            // Produces a JSON array such as [1,2]. ConversationCursor calls this only when the
            // list is non-null.
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}

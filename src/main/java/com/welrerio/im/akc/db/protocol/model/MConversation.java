/*
 * Holds one chat-list entry and keeps its identity and ordering rules: entries are equal when
 * their chatId strings match, and they sort newest first by chatTime. from() seeds a new entry
 * from an incoming message. Later messages refresh it through update(), which moves the
 * last-message id, time and preview forward and looks up the sender's name through the member
 * service. Status helpers read roomStatus and chatStatus against the shared constants, and the
 * other fields are plain state set by callers.
 */
package com.welrerio.im.akc.db.protocol.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.utils.ChatIdUtils;
import com.welrerio.im.basic.protocol.IMLogger;

import java.util.List;

@Keep
public class MConversation implements Comparable<MConversation> {
    private static final String TAG = "_MConversation";
    /**
     * These constants are compared against both roomStatus (DESTROYED) and chatStatus (LEAVE);
     * DESTROYED and KICKOFF share the value 2, so a status of 2 satisfies isDestroyed whichever of
     * the two was set.
     */
    public static final int NORMAL = 0;
    public static final int MUTE = 1;
    public static final int KICKOFF = 2;
    public static final int DESTROYED = 2;
    public static final int LEAVE = 3;

    private long id;
    private String chatId;
    private String chatName;
    private String avatar;
    private int userType;
    private int msgType;
    private long chatTime;
    private int unreadCount;
    private String lastMessageId;
    private String lastMessageUserName;
    private String preview;
    private MChatMessage previewMessage;
    private List<Long> minSequences;
    private String merchantCode;
    private String nickname;
    private boolean unDisturb;
    private boolean isMonitor;
    private int chatStatus;
    private String sid;
    private String originalGroupId;
    private String roomNotice;
    private long sessionID;

    private int roomStatus;
    private int roomType;
    private int unreadRemindCount;
    private String startTime;
    private String endTime;
    /**
     * workOnline starts true, so an entry whose setWorkOnline is never called reports itself
     * online.
     */
    private boolean workOnline = true;
    private boolean isDeleted;


    /**
     * msgType 1 marks a room; from() checks only for msgType 0, so any other value is not a room
     * here but still takes from()'s chatName branch.
     */
    public boolean isRoom() {
        return getMsgType() == 1;
    }

    private String nonWorkingTimeDesc;//非接线说明
    private String robotNickName;
    private String robotAvatar;
    private int robotStatus;

    private int changeManualServiceCount;
    public boolean changeManualSendText;
    public String changeManualServiceText;
    private boolean detailRequested;
    private int groupChannel;

    public boolean isDetailRequested() {
        return detailRequested;
    }

    public void setDetailRequested(boolean detailRequested) {
        this.detailRequested = detailRequested;
    }

    /**
     * Applies a message only when its server time is at least the current chatTime, so an equal
     * time still replaces the preview while older messages are ignored; with chatTime 1000, a
     * message at 999 changes nothing, and one at 1000 or later becomes the latest.
     */
    public void update(MChatMessage message) {
        if (getChatTime() <= message.getServerTime()) {
            this.setLastMessageId(message.getMessageId());
            this.setChatTime(message.getServerTime());
            this.setPreview(message.getPreview());
            // The sender's name comes from the member record for this chatId and the message's
            // fromId; if no member is found, lastMessageUserName keeps its previous value while
            // id, time and preview have already moved on.
            MMember memberByUserId = DBServiceRouter.get().getMemberService().getMemberByUserId(this.getChatId(), message.getFromId());
            if (memberByUserId != null) {
                this.setLastMessageUserName(memberByUserId.getName());
            }
        }
    }

    public boolean isDestroyed() {
        return this.getRoomStatus() == DESTROYED;
    }

    /**
     * Removed means roomStatus is DESTROYED or chatStatus is LEAVE (3); the two checks read
     * different fields.
     */
    public boolean isRemoved() {
        return isDestroyed() || this.getChatStatus() == LEAVE;
    }

    @Override
    public int compareTo(@NonNull MConversation o) {
        if (this == o) {
            return 0;
        }
        // The arguments are swapped so a larger chatTime sorts first; chatTimes 500 and 300 give
        // -1 for the 500 entry. Different chats with equal chatTime compare as 0, so this ordering
        // does not follow equals().
        return Long.compare(o.getChatTime(), this.getChatTime());
    }

    /**
     * Fills only sessionID, msgType, chatId and either userType or chatName; chatTime, preview and
     * counters stay at their defaults until update() or the setters run.
     */
    public static MConversation from(MChatMessage body) {
        MConversation model = new MConversation();
        // A sessionID that is null or not a decimal long makes Long.parseLong throw; the error is
        // logged and sessionID stays 0, so the rest of the conversion still runs.
        try {
            long sessionID = Long.parseLong(body.getSessionID());
            model.setSessionID(sessionID);
        }
        catch (Exception e) {
            IMLogger.e(TAG, "from long parse error");
        }
        model.setMsgType(body.getMsgType());
        model.setChatId(ChatIdUtils.getChatId(body));

        // For msgType 0 the userType is 2 when the message belongs to a virtual group, otherwise
        // the sender's user type; for any other msgType the chat name is taken directly from
        // body.getChatId(), not from ChatIdUtils.
        if (body.getMsgType() == 0) {
            model.setUserType(body.isVirtualGroupMessage() ? 2 : body.getFromUserType());
        }
        else {
            model.setChatName(body.getChatId());
        }
        return model;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MConversation) {
            // Only chatId is compared, using TextUtils.equals, so two entries with a null chatId
            // are equal and every other field is ignored.
            return TextUtils.equals(((MConversation) obj).getChatId(), this.getChatId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Requires chatId to be set; calling this while chatId is null throws
        // NullPointerException.
        return getChatId().hashCode();
    }

    public MConversation() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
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

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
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

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public MChatMessage getPreviewMessage() {
        return previewMessage;
    }

    public void setPreviewMessage(MChatMessage previewMessage) {
        this.previewMessage = previewMessage;
    }

    public List<Long> getMinSequences() {
        return minSequences;
    }

    public void setMinSequences(List<Long> minSequences) {
        this.minSequences = minSequences;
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

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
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

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getUnreadRemindCount() {
        return unreadRemindCount;
    }

    public void setUnreadRemindCount(int unreadRemindCount) {
        this.unreadRemindCount = unreadRemindCount;
    }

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

    public boolean isWorkOnline() {
        return workOnline;
    }

    public void setWorkOnline(boolean workOnline) {
        this.workOnline = workOnline;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * Adds num with no floor or cap, so a negative num lowers the count and the result can go
     * below zero.
     */
    public void addUnreadCount(int num) {
        this.unreadCount += num;
    }

    /**
     * Works like addUnreadCount for the remind counter: num is added as is, positive or negative.
     */
    public void addUnReadRemindCount(int num) {
        this.unreadRemindCount += num;
    }

    public String getNonWorkingTimeDesc() {
        return nonWorkingTimeDesc;
    }

    public void setNonWorkingTimeDesc(String nonWorkingTimeDesc) {
        this.nonWorkingTimeDesc = nonWorkingTimeDesc;
    }

    public int getRobotStatus() {
        return robotStatus;
    }

    public void setRobotStatus(int robotStatus) {
        this.robotStatus = robotStatus;
    }

    public String getRobotNickName() {
        return robotNickName;
    }

    public void setRobotNickName(String robotNickName) {
        this.robotNickName = robotNickName;
    }

    public String getRobotAvatar() {
        return robotAvatar;
    }

    public void setRobotAvatar(String robotAvatar) {
        this.robotAvatar = robotAvatar;
    }

    public int getChangeManualServiceCount() {
        return changeManualServiceCount;
    }

    public void setChangeManualServiceCount(int changeManualServiceCount) {
        this.changeManualServiceCount = changeManualServiceCount;
    }

    public boolean isChangeManualSendText() {
        return changeManualSendText;
    }

    public void setChangeManualSendText(boolean changeManualSendText) {
        this.changeManualSendText = changeManualSendText;
    }

    public String getChangeManualServiceText() {
        return changeManualServiceText;
    }

    public void setChangeManualServiceText(String changeManualServiceText) {
        this.changeManualServiceText = changeManualServiceText;
    }

    public int getGroupChannel() {
        return groupChannel;
    }

    public void setGroupChannel(int groupChannel) {
        this.groupChannel = groupChannel;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getOriginalGroupId() {
        return originalGroupId;
    }

    public void setOriginalGroupId(String originalGroupId) {
        this.originalGroupId = originalGroupId;
    }
}

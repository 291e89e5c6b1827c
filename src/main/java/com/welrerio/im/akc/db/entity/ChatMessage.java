/*
 * Holds one chat message both as an ObjectBox entity and as a Gson-mapped object. @Index marks
 * columns looked up by value, and @NameInDb and @SerializedName rename a field in the database or
 * in JSON. @Expose with both flags false marks local state such as id, chatId, submitId and the
 * send, read and open states. The stored ordinals and property ids live in ChatMessage_, and
 * ChatMessageCursor reads every field through its getter when writing, so a new field needs a
 * getter and entries in both.
 */
package com.welrerio.im.akc.db.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.welrerio.im.akc.util.Config;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.NameInDb;

import java.io.Serializable;

@Keep
@Entity
public class ChatMessage implements Serializable {

    /**
     * Version tag for Java serialization; changing it stops instances serialized earlier from
     * being read back.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Package-private so that ChatMessage_.ChatMessageIdGetter can read it and
     * ChatMessageCursor.put can write the assigned id back; 0 means the message is not stored yet,
     * and put then inserts it.
     */
    @Expose(serialize = false, deserialize = false)
    @Id
    long id;
    /**
     * The Expose flags, both false, keep this field out of JSON only when Gson is built with
     * excludeFieldsWithoutExposeAnnotation.
     */
    @Expose(serialize = false, deserialize = false)
    @Index
    private String chatId;
    /**
     * Read from and written to the JSON key "type"; in the database it keeps the name contentType.
     */
    @SerializedName("type")
    @Index
    private int contentType;
    @Index
    private String messageId;
    @Expose(serialize = false, deserialize = false)
    private int submitId;
    @Index
    private long sequence;
    private String sessionID;

    private String fromId;
    @Index
    private String toId;
    private int fromUserType;
    private int toUserType;

    private int msgType;

    @Index
    private long serverTime;
    private String ext;
    /**
     * Stored in the database column Body, as ChatMessage_.bodyString also records; JSON still uses
     * the field name bodyString.
     */
    @NameInDb("Body")
    private String bodyString;
    @Index
    private String content;
    private int vipLevel;
    private String agentCode;
    private boolean upgrade;
    /**
     * The field keeps the name isRecall, which is also its ObjectBox property name, while its
     * accessors are isRecall and setRecall.
     */
    private boolean isRecall = false;
    private String recallUserId;
    private boolean inVisible;
    private String recallUserName;
    private boolean isRemindMe;
    @Expose(serialize = false, deserialize = false)
    private long sendTime;
    @Expose(serialize = false, deserialize = false)
    private int sendState;
    @Expose(serialize = false, deserialize = false)
    private int readState;
    private int sendCode;
    private String description;
    @Expose(serialize = false, deserialize = false)
    private int openState;
    private boolean selfHelp = false;

    private int source;

    public ChatMessage() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getBodyString() {
        return bodyString;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public long getSequence() {
        return sequence;
    }

    public String getSessionID() {
        return sessionID;
    }

    public int getSubmitId() {
        return submitId;
    }

    public void setSubmitId(int submitId) {
        this.submitId = submitId;
    }

    public String getFromId() {
        return fromId;
    }

    public String getToId() {
        return toId;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public int getToUserType() {
        return toUserType;
    }

    public int getMsgType() {
        return msgType;
    }

    public long getServerTime() {
        return serverTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getSendState() {
        return sendState;
    }

    public int getReadState() {
        return readState;
    }

    public int getOpenState() {
        return openState;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getExt() {
        return ext;
    }

    public String getContent() {
        return content;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public boolean isRecall() {
        return isRecall;
    }

    public void setRecall(boolean recall) {
        isRecall = recall;
    }

    public String getRecallUserId() {
        return recallUserId;
    }

    public void setRecallUserId(String recallUserId) {
        this.recallUserId = recallUserId;
    }

    public boolean isInVisible() {
        return inVisible;
    }

    public void setInVisible(boolean inVisible) {
        this.inVisible = inVisible;
    }

    public String getRecallUserName() {
        return recallUserName;
    }

    public void setRecallUserName(String recallUserName) {
        this.recallUserName = recallUserName;
    }

    public int getSendCode() {
        return sendCode;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRemindMe(boolean remindMe) {
        isRemindMe = remindMe;
    }

    public boolean isRemindMe() {
        return isRemindMe;
    }

    public boolean isFromMe() {
        // TextUtils.equals accepts nulls: a message with fromId u1 is from me when the current IM
        // user id is u1, and a null fromId also counts as mine when the user id is null too.
        return TextUtils.equals(Config.userSettings().getImUserId(), getFromId());
    }

    public boolean isSelfHelp() {
        return selfHelp;
    }

    public void setSelfHelp(boolean selfHelp) {
        this.selfHelp = selfHelp;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}

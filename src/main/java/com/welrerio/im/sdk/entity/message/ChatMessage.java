/*
 * Models one chat message as a data-binding observable, serializable entity whose payload is a
 * generic body kept in two forms: the typed object and its JSON string. getBody decodes the string
 * on first use, choosing the body class from contentType, and getBodyString encodes the object
 * when the string is empty, so either form can be set first. Fields annotated with serialize and
 * deserialize false are local state kept out of fastjson. Recall data set on the message controls
 * both visibility and the preview text. Equality and hashing rest on the message ID.
 */
package com.welrerio.im.sdk.entity.message;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.text.TextUtils;
import android.util.Log;

import com.welrerio.im.sdk.config.IMProperties;
import com.welrerio.im.sdk.db.IMDBManager;
import com.welrerio.im.sdk.entity.Member;
import com.welrerio.im.sdk.entity.body.AltBody;
import com.welrerio.im.sdk.entity.body.AudioBody;
import com.welrerio.im.sdk.entity.body.IBody;
import com.welrerio.im.sdk.entity.body.ImageBody;
import com.welrerio.im.sdk.entity.body.MessageBodyDeserializer;
import com.welrerio.im.sdk.util.ChatUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天消息
 */

public class ChatMessage<T> extends BaseObservable implements Serializable{

    //消息发送状态
    public static final int PROGRESS = 0;//发送中
    /**
     * Values stored in sendState; setSendState fires a binding change so bound views refresh.
     */
    public static final int SUCCESS = 1;//成功
    public static final int FAILED = -1;//失败

    //消息阅读状态
    public static final int UNREAD = 0;//未读
    public static final int READ = 1;//已读

    /**
     * UNOPEN and OPENED share the values 0 and 1 with UNREAD and READ, so openState can be
     * compared against UNREAD, as isUnreadRemindMe does.
     */
    public static final int UNOPEN = 0;//消息未开启
    public static final int OPENED = 1;//消息已开启
    public static final long serialVersionUID = 1l;

    /**
     * Negative values, so they never collide with UNOPEN (0) or OPENED (1).
     */
    public static final int CLOSE = -1;//点开未开启
    public static final int EXPIRE = -2;//点开已过期

    /**
     * Fields with both flags false are never written to or read from JSON; they only live locally.
     */
    @JSONField(deserialize = false, serialize = false)
    long id;//本地id
    @JSONField(deserialize = false, serialize = false)
    private String chatId;//聊天id
    @JSONField(deserialize = false, serialize = false)
    private int submitId;
    @JSONField(deserialize = false, serialize = false)
    private boolean isOut;
    /**
     * Ordinals set fastjson output order: type (1), messageId (2), ext (3), csGroupId (4), then
     * body (5).
     */
    @JSONField(deserializeUsing = MessageBodyDeserializer.class, ordinal = 5)
    private T body;
    /**
     * JSON text of body; kept in step with body lazily by getBody and getBodyString.
     */
    private String bodyString;//消息内容 json
    private long sequence; //消息序列号
    private long sessionID; //会话编号
    private String fromId;//发送方Id
    private String toId;//接收方Id
    private int fromUserType;//发送方的用户类型
    private int toUserType;//接收方的用户类型
    private int msgType = 0; //消息类型
    private long serverTime; //消息服务端时间
    @JSONField(deserialize = false, serialize = false)
    private long sendTime;//发送时间
    @JSONField(deserialize = false, serialize = false)
    private int sendState;//发送状态
    @JSONField(deserialize = false, serialize = false)
    private int readState;//阅读状态
    @JSONField(deserialize = false, serialize = false)
    private int openState;//打开状态
    @JSONField(ordinal = 2)
    private String messageId;//消息ID
    /**
     * Written and read as "type"; picks the body class in getBody and drives every type check
     * below.
     */
    @JSONField(name = "type", ordinal = 1)
    private int contentType;//消息类型
    @JSONField(ordinal = 3)
    private String ext; //消息扩展信息
    private String content; //消息内容
    @JSONField(name = "csGroupId", ordinal = 4)
    private String csGroupId;
    private int vipLevel; //用户vip等级
    private String agentCode; //代理code
    @JSONField(deserialize = false, serialize = false)
    public boolean loading = false;//加载中
    @JSONField(deserialize = false, serialize = false)
    public boolean playing = false;//播放中
    private boolean upgrade;//是否已升级
    private boolean isRecall = false;//是否撤回
    private String description;

    /**
     * Set to true by setRecallUserId when the recall should hide the message; nothing here resets
     * it to false.
     */
    private boolean inVisible;//消息不可见

    private boolean isRemindMe;//是否@当前用户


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

    @JSONField(serialize = false, deserialize = false)
    public boolean isOut() {
        return isOut;
    }

    public void setOut(boolean out) {
        isOut = out;
    }


    public void setBody(T body) {
        this.body = body;
    }

    /**
     * Leaves the existing string untouched when body is null.
     */
    public void updateBodyString() {
        if (body != null) {
            this.bodyString = JSON.toJSONString(body);
        }
    }

    public T getBody() {
        // Decodes only when no typed body exists and a string does; the result is cached in body,
        // so later calls skip parsing. If MessageFactory has no class for contentType, body stays
        // null and null is returned.
        if (body == null && !TextUtils.isEmpty(bodyString)) {
            Class clazz = MessageFactory.getBodyClass(getContentType());
            if (clazz != null) {
                body = (T) MessageBodyDeserializer.deserializeBody(clazz, bodyString);
            }
        }
        return body;
    }

    @JSONField(deserialize = false, serialize = false)
    public String getBodyString() {
        // Fills an empty string from body; if body is also null, the original null or empty value
        // is returned.
        if (bodyString == null || bodyString.isEmpty()) {
            updateBodyString();
        }
        return bodyString;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }


    public long getSequence() {
        return sequence;
    }

    public long getSessionID() {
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

    /**
     * Marked bindable; the setter below calls notifyChange, which signals every bound property,
     * not just this one.
     */
    @Bindable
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

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public void setFromId(String from) {
        this.fromId = from;
    }

    public void setToId(String to) {
        this.toId = to;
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
        notifyChange();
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

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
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

    private String recallUserId;//撤回人

    public String getRecallUserId() {
        return recallUserId;
    }

    public void setRecallUserId(String recallUserId) {
        this.recallUserId = recallUserId;

        //true:不显示这条消息，false:显示这条消息
        boolean hide = !TextUtils.equals(recallUserId,IMProperties.getUserId()) && !TextUtils.equals(recallUserId,getFromId()) && !isFromMe();
        if (hide){
            setInVisible(true);
        }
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
        Log.e("lg", "recallUserName========"+recallUserName);
        this.recallUserName = recallUserName;
    }

    private String recallUserName;//撤回人名称

    @JSONField(serialize = false, deserialize = false)
    public boolean isAttachmentType() {
        // Types 1, 2 and 3 count as attachments, the same set hasAttachmentType checks.
        return contentType == 1 || contentType == 2 || contentType == 3;
    }

    public String getCsGroupId() {
        return csGroupId;
    }

    public void setCsGroupId(String csGroupId) {
        this.csGroupId = csGroupId;
    }

    @Override
    public int hashCode() {
        // Built from messageId alone, which stays consistent with equals: equal messages always
        // share a messageId.
        return messageId == null ? 0 : messageId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChatMessage) {
            ChatMessage other = (ChatMessage) obj;
            // Both messageId and fromId must match; TextUtils.equals treats two nulls as equal, so
            // two messages without IDs from the same sender compare equal.
            return TextUtils.equals(other.getMessageId(), messageId) && TextUtils.equals(other.getFromId(), getFromId());
        }
        return false;
    }



    @JSONField(serialize = false)
    public String getPreview() {
        // A recalled message shows recall text instead of its normal description.
        if (isRecall) return getRecallDesc();
        return getDesc();
    }

    private String getDesc() {
        // Type 406 returns a fixed label before the body is consulted.
        if (contentType == 406) {
            return "[邀请评价]";
        }
        else if (body instanceof IBody) {
            return ((IBody) body).getDescription();
        }

        return content;
    }

    @JSONField(deserialize = false, serialize = false)
    private String getRecallDesc() {
        // Checked in order: the sender recalled their own message, the current user recalled
        // someone else's, someone else recalled the current user's message (normal text shown),
        // otherwise an empty string.
        if (TextUtils.equals(recallUserId,getFromId())) {/** 发送者撤回自己的消息*/
            Log.e("lg"," getRecallDesc()============="+recallUserName +"fromId ========="+fromId);
             // Compares the recaller's name with the sender ID to choose between the second-person
             // text and the named text.
             if (TextUtils.equals(recallUserName,fromId)){
                 return "你撤回了一条消息";
             }else {
                 return ChatUtils.getLimitUseName(recallUserName) + "撤回了一条消息";
             }
            } else if (TextUtils.equals(IMProperties.getUserId(), recallUserId)) {/**自己撤回别人的*/
            // Looks up the sender as a member of this chat's group; when no row is found, the raw
            // sender ID is shown instead of a name.
            Member member = IMDBManager.get().queryGroupMember(chatId, getFromId());
            return "你撤回了" + (member == null ? getFromId() : member.getLimitName()) + "的一条消息";
        }else if (isFromMe()){/**别人撤回自己的*/
            return getDesc();
        }else {
            return "";
        }
    }

    public int getSendCode() {
        return sendCode;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }

    private int sendCode;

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

    @JSONField(serialize = false, deserialize = false)
    public boolean isUnreadRemindMe() {
        // openState is compared with UNREAD, whose value 0 equals UNOPEN.
        return openState == UNREAD && isRemindMe();
    }

    public boolean isRemindMeMsg() {
        // The current user's own messages never count as reminders.
        if (isFromMe()) return false;
        // Types 10, 7 and 206 always remind, whatever the body holds.
        if (contentType == 10 || contentType == 7 || contentType == 206)
            return true;
        else if (contentType == 6 && getBody() != null && ((AltBody) getBody()).remindList != null && ((AltBody) getBody()).remindList.size() > 0) {
            List<String> remindList = ((AltBody) getBody()).remindList;
            if (remindList != null && remindList.contains(IMProperties.getUserId())) {
                return true;
            }
        }
        return false;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isSysMessage() {
        // Types 200 to 299 are system messages, plus 403 and 1005; for example 250 is system and
        // 300 is not.
        if (contentType >= 200 && contentType < 300) return true;
        return contentType == 403
                || contentType == 1005;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isFromMe() {
        // Compares the global current user ID with the sender; two nulls compare as equal and
        // return true.
        return TextUtils.equals(IMProperties.getUserId(), getFromId());
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isUnread() {
        // Unread means readState is anything other than READ and the message came from someone
        // else.
        return readState != ChatMessage.READ && !isFromMe();
    }

    /**
     * 该消息是否包含附件
     *
     * @return 包含附件返回true
     */
    @JSONField(serialize = false)
    public boolean hasAttachmentType() {
        return contentType == 1 || contentType == 2
                || contentType == 3;
    }

    /**
     * 是否需要上传文件
     */
    @JSONField(serialize = false)
    public boolean needUploadFile() {
        // Images (1) and audio (2) need an upload while their body url is empty; every other type,
        // including 3, returns false.
        if (contentType == 1) {
            ImageBody imageBody = (ImageBody) getBody();
            return TextUtils.isEmpty(imageBody.url);
        } else if (contentType == 2) {
            AudioBody audioBody = (AudioBody) getBody();
            return TextUtils.isEmpty(audioBody.url);
        } else {
            return false;
        }
    }


    @JSONField(deserialize = false, serialize = false)
    public boolean isVirtualGroupMessage(){
        // User type 2 on either the sending or receiving side marks a virtual group message.
        return getFromUserType() == 2 || getToUserType() == 2;
    }

    @Override
    public String toString() {
        return " MsgId: " + messageId + ", Sender: " + fromId + ", To: " + toId + ", Type: " + contentType;
    }
}

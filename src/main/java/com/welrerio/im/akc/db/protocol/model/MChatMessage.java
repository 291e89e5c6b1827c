/*
 * Chat message model that is Serializable and fills the IMessage and IEvent contracts. Header
 * fields are plain properties, but the body is kept as a raw JSON string and parsed afresh by
 * getBodyOf on every call, so isRemindMe, getAts, needUploadFile, getBizType and getDesc each
 * re-read it. Preview text comes from getDesc, which picks a body class through MessageFactory, or
 * from getRecallDesc, which compares sender and recaller with the logged-in id from Config.
 * getPayload and createByPayload carry type, messageId, ext and body to and from one JSON string.
 */
package com.welrerio.im.akc.db.protocol.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IEvent;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.chat.protocol.IMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息体
 */
@Keep
public class MChatMessage implements Serializable, IMessage, IEvent {

    private static final String TAG = "_MChatMessage";

    /**
     * 已读标记
     */
    public static final int READ = 1;
    /**
     * Values of readState. isUnread treats anything other than READ as unread, so 0, -1 or any
     * other number all count.
     */
    public static final int UNREAD = 0;

    /**
     * PROGRESS, FAILED and SUCCESS match the sendState codes, and CLOSE, UNOPEN and OPENED match
     * the openState codes. FAILED and CLOSE share -1, and PROGRESS and UNOPEN share 0, so compare
     * each constant only with its own field.
     */
    public static final int PROGRESS = 0;
    public static final int FAILED = -1;
    public static final int SUCCESS = 1;
    public static final int EXPIRE = -2;
    public static final int CLOSE = -1;
    public static final int UNOPEN = 0;
    public static final int OPENED = 1;
    public static final String SELF_HELP_USER_ID = "1000";


    public boolean isDelete;

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * 来源序列号
     */
    public String sid;

    /**
     * 纯客户号
     */
    public long customerSeq;

    public String getSid() {
        return this.sid;
    }
    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getCustomerSeq() {
        return customerSeq;
    }
    public void setCustomerSeq(long customerSeq) {
        this.customerSeq = customerSeq;
    }

    /**
     * 全渠道用户标识
     */
    public String akid;
    public String getAkid() {
        return akid;
    }
    public void setAkid(String akid) {
        this.akid = akid;
    }

    @Expose(deserialize = false, serialize = false)
    private long id;//数据库表id
    private String chatId;//聊天窗口Id
    /**
     * The JSON key "type" maps to contentType, the same key that getPayload writes and
     * createByPayload reads. The annotation applies to the field below despite the blank line
     * between them.
     */
    @SerializedName("type")

    private int contentType;//body的类型
    private String messageId;//数据编号id
    private int submitId;
    private long sequence;//消息顺序
    private String sessionID;
    private String fromId;//发送消息的人
    private String toId;//消息接受者
    private int fromUserType;//发送方类别
    private int toUserType;//接受方类别
    private int msgType;//消息类型
    private long serverTime;
    private String ext;
    private String content;

    private int vipLevel;
    private String agentCode;
    private boolean upgrade;//是否升级会话
    private boolean isRecall = false;//消息是否被撤回
    private String recallUserId;//撤回人id
    private String recallUserName;//撤回人name
    private boolean inVisible;//是否不可见

    private long sendTime;//消息发送时间
    private int sendState;//消息发送状态。 0 进行中，1 成功，-1 失败
    private int readState;//消息已读状态，0未读，1已读
    /**
     * getStatus and getErrorCode also return this value and setErrorCode writes it, so all four
     * share it.
     */
    private int sendCode;//客户端发送消息失败错误code
    /**
     * The JSON key matches the field name. createByPayload reads it but getPayload does not write
     * it, so a payload round trip leaves it null.
     */
    @SerializedName("csGroupId")
    private String csGroupId;//工单id

    /**
     * Error text that is shared with getErrorDesc and setErrorDesc. It is not the preview text,
     * which getDesc builds from the body.
     */
    private String description;//错误描述
    private int openState;//open状态.0 未打开，1 已打开


    /**
     * Raw body JSON that readers parse on demand through getBodyOf. A change here shows on the
     * next read, because no parsed object is cached.
     */
    @SerializedName("body")
    private String body;
    @Expose(deserialize = false, serialize = false)
    private boolean loading = false;
    @Expose(deserialize = false, serialize = false)
    private boolean playing = false;
    /**
     * Set only through setOut and not derived from fromId, so it can disagree with isFromMe.
     */
    @Expose(deserialize = false, serialize = false)
    private boolean isOut; //是否是发送出去的消息
    /**
     * Set by toSelfHelpFlag. toSelfHelp changes the sender but leaves this flag alone.
     */
    private boolean selfHelp = false;// 标识自助服务消息
    private int source = 0; // 回复的时候的消息来源

    /**
     * 是否缓存到本地数据库
     */
    private boolean needSave = true;
    /**
     * 是否发送到服务器
     */
    private boolean needSend = true;

    @Override
    public boolean isOut() {
        return isOut;
    }

    public void setOut(boolean out) {
        isOut = out;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Serializes the given body with a fresh Gson and replaces the stored string. Both overloads
     * take a reference, so a bare null argument won't compile without a cast.
     */
    public void setBody(IBody body) {
        this.body = new Gson().toJson(body);
    }


    public String getToId() {
        return toId;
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

    /**
     * True only for an unopened message whose ALT body lists the logged-in user. openState is
     * tested first, so opened messages skip the body parse.
     */
    public boolean isUnreadRemindMe() {
        return getOpenState() == UNOPEN && isRemindMe();
    }

    /**
     * Content types 200 to 299 count as system messages, and so do the transfer and no-work-time
     * types wherever their values fall. For example, 250 is a system type, while 300 is one only
     * if it equals one of those two constants.
     */
    public boolean isSysMessage() {
        return (getContentType() >= 200 && getContentType() < 300)
                || getContentType() == ContentType.TYPE_SYS_TRANSFER_CUSTOMER_SERVICE
                || getContentType() == ContentType.TYPE_SYS_NO_WORK_TIME;
    }

    /**
     * Group notices and satisfaction messages count even when isSysMessage would call them system
     * messages. Every other message counts only when it is not a system message, so a type of 250
     * adds nothing unless it is one of those two.
     */
    public boolean isAddCount() {
        if (getContentType() == ContentType.TYPE_SYS_GROUP_NOTICE) {
            return true;
        } else if (getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION) {
            return true;
        } else {
            return !isSysMessage();
        }
    }

    /**
     * Own messages are never unread, whatever readState holds. For other messages, any readState
     * except READ, such as 0 or -1, is unread.
     */
    public boolean isUnread() {
        return getReadState() != READ && !isFromMe();
    }

    public boolean hasAttachmentType() {
        return getContentType() == ContentType.TYPE_IMAGE || getContentType() == ContentType.TYPE_AUDIO ||
                getContentType() == ContentType.TYPE_VIDEO;
    }

    /**
     * 附件消息是否需要上传文件。
     *
     * @return 是否需要上传
     */
    public boolean needUploadFile() {
        // Only image and audio bodies are checked, so video and all other types answer false. A
        // missing or unparsable body also answers false, while a parsed body with a null or empty
        // url needs an upload.
        if (getContentType() == ContentType.TYPE_IMAGE) {
            ImageBody body = getBodyOf(ImageBody.class);
            if (body == null) {
                return false;
            }
            return TextUtils.isEmpty(body.url);
        } else if (getContentType() == ContentType.TYPE_AUDIO) {
            AudioBody body = getBodyOf(AudioBody.class);
            if (body == null) {
                return false;
            }
            return TextUtils.isEmpty(body.url);
        }
        return false;
    }

    /**
     * Either side having user type 2 makes this true. toSelfHelp sets fromUserType to 2, so
     * self-help messages count here too.
     */
    public boolean isVirtualGroupMessage() {
        return getFromUserType() == 2 || getToUserType() == 2;
    }

    /**
     * Null-safe comparison of the logged-in IM user id with fromId. When both are null,
     * TextUtils.equals treats them as equal and the message counts as mine.
     */
    public boolean isFromMe() {
        return TextUtils.equals(Config.userSettings().getImUserId(), getFromId());
    }

    public MChatMessage() {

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

    @Override
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }


    /**
     * Besides storing the id, this hides the message when the recaller is neither the logged-in
     * user nor the sender and the message is not mine. It never clears inVisible and reads fromId
     * at call time, so set fromId first. For example, login A, sender B and recaller C gives
     * inVisible true, while recaller B leaves it unchanged.
     */
    public void setRecallUserId(String recallUserId) {
        this.recallUserId = recallUserId;
        if (!TextUtils.equals(recallUserId, Config.userSettings().getImUserId()) && !TextUtils.equals(recallUserId, getFromId())) {
            if (!isFromMe()) {
                // 非本人消息且不是本人撤回的消息，不可见
                setInVisible(true);
            }
        }
    }

    public boolean isAttachmentType() {
        return getContentType() == ContentType.TYPE_IMAGE || getContentType() == ContentType.TYPE_AUDIO || getContentType() == ContentType.TYPE_VIDEO;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    /**
     * For custom messages only, reads bizType from a CustomSimpleBody parse of the body. Other
     * content types, an empty body or a failed parse give 0.
     */
    public int getBizType() {
        if (contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
            final CustomSimpleBody simpleBody = getBodyOf(CustomSimpleBody.class);
            if (simpleBody != null) {
                return simpleBody.bizType;
            }
        }
        return 0;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public int getSubmitId() {
        return submitId;
    }

    public void setSubmitId(int submitId) {
        this.submitId = submitId;
    }

    @Override
    public long getSequence() {
        return sequence;
    }

    @Override
    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getSessionID() {
        return sessionID;
    }

    @Override
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getFromId() {
        return fromId;
    }

    @Override
    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    @Override
    public String getTo() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    @Override
    public int getToUserType() {
        return toUserType;
    }

    /**
     * Reports sendCode, the failure code, not sendState.
     */
    @Override
    public int getStatus() {
        return getSendCode();
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    @Override
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public long getServerTime() {
        return serverTime;
    }

    @Override
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String altContent) {
        content = altContent;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getAgentCode() {
        return agentCode;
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


    public String getRecallUserName() {
        return recallUserName;
    }

    public void setRecallUserName(String recallUserName) {
        this.recallUserName = recallUserName;
    }

    public boolean isInVisible() {
        return inVisible;
    }

    public void setInVisible(boolean visible) {
        inVisible = visible;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getSendState() {
        return sendState;
    }

    @Override
    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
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

    public int getOpenState() {
        return openState;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    /**
     * The error code and error description are aliases for sendCode and description; there are no
     * separate error fields.
     */
    @Override
    public void setErrorCode(int errorCode) {
        setSendCode(errorCode);
    }

    @Override
    public int getErrorCode() {
        return getSendCode();
    }

    @Override
    public void setErrorDesc(String errorDesc) {
        setDescription(errorDesc);
    }

    @Override
    public String getErrorDesc() {
        return getDescription();
    }

    /**
     * Custom messages resolve in two steps: the simple body gives bizType, and MessageFactory maps
     * that to a full CustomBody type whose description is used. An unmapped bizType falls back to
     * the simple body's own description. Other messages use the body class that MessageFactory
     * registers for contentType. Any empty result, whether from an unregistered type, a failed
     * parse or a blank description, becomes the default new-message text.
     */
    public String getDesc() {
        String description = "";
        if (contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
            final CustomSimpleBody simpleBody = getBodyOf(CustomSimpleBody.class);
            if (simpleBody != null) {
                Type bodyClass = MessageFactory.getBizBodyClass(simpleBody.bizType);
                if (bodyClass != null) {
                    final CustomBody customBody = getBodyOf(bodyClass);
                    if (customBody != null) {
                        description = customBody.getDescription();
                    } else {
                        IMLogger.e(TAG, "BizBody:" + getBizType() + ", Type:" + bodyClass + " 解析失败！");
                    }
                } else {
                    description = simpleBody.getDescription();
                }
            }
        } else {
            Class bodyClass = MessageFactory.getBodyClass(contentType);
            if (bodyClass != null) {
                // The cast happens outside getBodyOf's try block, so every class registered for a
                // content type must implement IBody, or this line throws ClassCastException.
                IBody iBody = (IBody) getBodyOf(bodyClass);
                if (iBody != null) {
                    description = iBody.getDescription();
                } else {
                    IMLogger.e(TAG, "ContentType:" + contentType + ", Type:" + bodyClass + "  解析失败！");
                }
            }
        }
        if (TextUtils.isEmpty(description)) {
            IMLogger.w(TAG, "消息类型:" + contentType + ", getDescription() 返回为空，或未在 "
                    + MessageFactory.class.getSimpleName() + " 注册Body类型！");
            // A warning is logged before this fallback, so unregistered types and blank
            // descriptions show up in the logs.
            description = "您收到一条新消息";
        }
        return description;
    }

    /**
     * A recalled message always shows recall text, whatever its body holds.
     */
    public String getPreview() {
        if (isRecall()) {
            return getRecallDesc();
        } else {
            return getDesc();
        }
    }

    public String getRecallDesc() {
        String loginId = Config.userSettings().getImUserId();
        if (TextUtils.equals(getFromId(), loginId)) {
            //自己的消息被撤回
            if (TextUtils.isEmpty(getRecallUserId()) || TextUtils.equals(getRecallUserId(), loginId)) {
                return "你撤回了一条消息";
            } else {
                return "你的消息被撤回";
            }
        } else if (TextUtils.equals(getRecallUserId(), loginId)) {
            //撤回了别人的消息
            MMember mMember = DBServiceRouter.get().getMemberService().getMemberByUserId(getChatId(), getFromId());
            return "你撤回了" + (mMember == null ? getFromId() : mMember.getLimitName()) + "的一条消息";
        } else if (TextUtils.equals(getRecallUserId(), getFromId())) {
            //别人撤回自己的消息
            if (fromUserType == 2 || msgType == 0) {
                return "对方撤回了一条消息";
            } else {
                MMember mMember = DBServiceRouter.get().getMemberService().getMemberByUserId(getChatId(), getFromId());
                return (mMember == null ? getFromId() : mMember.getLimitName()) + "撤回了一条消息";
            }
        } else {//别人撤回别人的消息
            return "撤回了一条消息";
        }
    }

    /**
     * Hash comes from messageId alone, which stays consistent with equals because equals also
     * compares fromId. A null messageId hashes to 0.
     */
    @Override
    public int hashCode() {
        return getMessageId() == null ? 0 : getMessageId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Both messageId and fromId must match, compared null-safely, so two messages whose ids
        // and senders are all null are equal.
        if (o instanceof MChatMessage) {
            MChatMessage m = (MChatMessage) o;
            return (TextUtils.equals(m.getMessageId(), getMessageId()) &&
                    TextUtils.equals(m.getFromId(), getFromId()));
        } else {
            return false;
        }
    }

    @Override
    public boolean isRemindMe() {
        // Parses the ALT body on each call and is true only when its remindList contains the
        // logged-in id. Other types, a missing body or a null list give false.
        if (getContentType() == ContentType.TYPE_ALT) {
            AltBody body = getBodyOf(AltBody.class);
            return body != null && body.remindList != null && body.remindList.size() > 0 && body.remindList.contains(Config.userSettings().getImUserId());
        } else {
            return false;
        }
    }

    @Override
    public void setRemindMe(boolean isRemindMe) {
    }

    @Override
    public boolean isAtAll() {
        return 7 == getContentType();
    }

    @Override
    public boolean isAt() {
        return 6 == getContentType();
    }

    /**
     * Returns the ALT body's remindList, or a new empty list for any other case. The list comes
     * from a fresh parse, so editing it never changes the stored body.
     */
    @Override
    public List<String> getAts() {
        List<String> ats = new ArrayList<>();
        if (getContentType() == ContentType.TYPE_ALT) {
            AltBody body = getBodyOf(AltBody.class);
            if (body != null && body.remindList != null) {
                ats = body.remindList;
            }
        }
        return ats;
    }

    /**
     * Builds a compact envelope of type, messageId, ext and body, with body re-parsed from the
     * stored string as a JSON object. The stored body must be an object: an array or malformed
     * text makes Gson throw here, and the exception reaches the caller. csGroupId and the other
     * header fields are left out.
     */
    public String getPayload() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", contentType);
        jsonObject.addProperty("messageId", messageId);
        jsonObject.addProperty("ext", ext);

        JsonObject bodyJson = new Gson().fromJson(this.body, JsonObject.class);
        jsonObject.add("body", bodyJson);
        return jsonObject.toString();
    }

    /**
     * Never returns null. Parsing stops at the first failing field, for example a non-object body.
     * Fields read before it are kept, and the error is only logged. A null or malformed payload
     * gives an empty message.
     */
    public static MChatMessage createByPayload(String payload) {
        // Only type, messageId, ext, body and csGroupId are read; every other field keeps its
        // constructor default. A getPayload round trip therefore restores the four envelope fields
        // and nothing else.
        MChatMessage mChatMessage = new MChatMessage();
        try {
            JsonObject jsonObject = new Gson().fromJson(payload, JsonObject.class);
            if (jsonObject.has("type")) {
                mChatMessage.setContentType(jsonObject.get("type").getAsInt());
            }
            if (jsonObject.has("messageId")) {
                mChatMessage.setMessageId(jsonObject.get("messageId").getAsString());
            }
            // The key is skipped when it holds JSON null, which getPayload writes for a null ext,
            // so that case comes back as null.
            if (jsonObject.has("ext") && !jsonObject.get("ext").isJsonNull()) {
                mChatMessage.setExt(jsonObject.get("ext").getAsString());
            }
            if (jsonObject.has("body")) {
                // Stores the body as re-serialized by JsonObject.toString, so spacing can differ
                // from the incoming text while the content stays the same.
                JsonObject bodyJson = jsonObject.get("body").getAsJsonObject();
                mChatMessage.setBody(bodyJson.toString());
            }
            if (jsonObject.has("csGroupId")) {
                mChatMessage.setCsGroupId(jsonObject.get("csGroupId").getAsString());
            }

        } catch (Exception e) {
            IMLogger.e(TAG, "createByPayload,failed!", e);
        }
        return mChatMessage;
    }

    public String getCsGroupId() {
        return csGroupId;
    }
    public void setCsGroupId(String csGroupId) {
        this.csGroupId = csGroupId;
    }

    @Override
    public String getBody() {
        return body;
    }

    /**
     * Parses the stored body into a new clz instance on every call, with no caching. An empty or
     * null body gives null, and a parse failure is logged and also gives null, so callers must
     * check. Changes to the result stay local until written back with setBody(IBody).
     */
    @Override
    @Nullable
    public <T> T getBodyOf(Class<T> clz) {
        T body = null;
        try {
            if (!TextUtils.isEmpty(getBody())) {
                body = new Gson().fromJson(getBody(), clz);
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "getBodyOf, class:" + clz.getName(), e);
        }
        return body;
    }

    /**
     * Same contract for generic types such as a CustomBody Type; getDesc uses it with the type
     * MessageFactory returns for a bizType.
     */
    @Nullable
    public <T> T getBodyOf(Type type) {
        T body = null;
        try {
            if (!TextUtils.isEmpty(getBody())) {
                body = new Gson().fromJson(getBody(), type);
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "getBodyOf, type:" + type, e);
        }
        return body;
    }

    @Nullable
    public <T> T getBodyOf(TypeToken<T> type) {
        return getBodyOf(type.getType());
    }

    /**
     * Lists every field, including the raw body, so the output can be long and carries message
     * content.
     */
    @Override
    public String toString() {
        return "MChatMessage{" +
                "id=" + id +
                ", chatId='" + chatId + '\'' +
                ", contentType=" + contentType +
                ", messageId='" + messageId + '\'' +
                ", submitId=" + submitId +
                ", sequence=" + sequence +
                ", sessionID='" + sessionID + '\'' +
                ", fromId='" + fromId + '\'' +
                ", toId='" + toId + '\'' +
                ", fromUserType=" + fromUserType +
                ", toUserType=" + toUserType +
                ", msgType=" + msgType +
                ", serverTime=" + serverTime +
                ", ext='" + ext + '\'' +
                ", content='" + content + '\'' +
                ", vipLevel=" + vipLevel +
                ", agentCode='" + agentCode + '\'' +
                ", upgrade=" + upgrade +
                ", isRecall=" + isRecall +
                ", recallUserId='" + recallUserId + '\'' +
                ", recallUserName='" + recallUserName + '\'' +
                ", inVisible=" + inVisible +
                ", sendTime=" + sendTime +
                ", sendState=" + sendState +
                ", readState=" + readState +
                ", sendCode=" + sendCode +
                ", description='" + description + '\'' +
                ", openState=" + openState +
                ", csGroupId='" + csGroupId + '\'' +
                ", body='" + body + '\'' +
                ", loading=" + loading +
                ", playing=" + playing +
                ", isOut=" + isOut +
                ", selfHelp=" + selfHelp +
                ", source=" + source +
                ", needSave=" + needSave +
                ", needSend=" + needSend +
                ", isDelete=" + isDelete +
                ", sid='" + sid + '\'' +
                ", customerSeq=" + customerSeq +
                ", akid='" + akid + '\'' +
                '}';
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

    /**
     * Rewrites the sender in place and returns this for chaining. fromId becomes SELF_HELP_USER_ID
     * and fromUserType becomes 2, so isVirtualGroupMessage turns true, and isFromMe turns false
     * unless the login id is that same id. It does not set the selfHelp flag.
     */
    public MChatMessage toSelfHelp() { // 设置来源服务器
        this.setFromId(SELF_HELP_USER_ID);
        this.setFromUserType(2);
        return this;
    }

    /**
     * Sets only the selfHelp flag and returns this, so it can chain after toSelfHelp.
     */
    public MChatMessage toSelfHelpFlag() {// 设置自助服务标志
        this.setSelfHelp(true);
        return this;
    }

    @Override
    public void resend(boolean now) {
    }

    public boolean isNeedSave() {
        return needSave;
    }

    public void setNeedSave(boolean needSave) {
        this.needSave = needSave;
    }

    public boolean isNeedSend() {
        return needSend;
    }

    public void setNeedSend(boolean needSend) {
        this.needSend = needSend;
    }
}

/*
 * Bridges the live IM SDK to the app's chat model. All registered LiveChatMessageListeners share
 * one SDK IMMessageListener, which is installed on the first registration and detached when the
 * last key is removed. Incoming SDK messages and actions are converted to LiveChatMessageEntity on
 * an io thread and delivered on the main thread to every registered listener. History pages come
 * from RoomMessageService and go through the same payload and ext parsing. Sending a room text
 * builds a Payload carrying a LiveChatMessageExt of sender details and hands the caller a locally
 * built entity at once.
 */
package com.lorranor.live.sdk.im.impl.akc

import android.text.TextUtils
import androidx.annotation.MainThread
import androidx.collection.ArrayMap
import com.welrerio.im.live.IMLiveService
import com.welrerio.im.live.IMMessageListener
import com.welrerio.im.live.IMValueCallback
import com.welrerio.im.live.api.response.Message
import com.welrerio.im.live.api.response.MessageResp
import com.welrerio.im.live.message.receiver.Action
import com.welrerio.im.live.message.receiver.CrDeliver
import com.welrerio.im.live.message.receiver.CrSubmitAck
import com.welrerio.im.live.message.receiver.IMMessage
import com.welrerio.im.live.message.send.Body
import com.welrerio.im.live.message.send.Payload
import com.welrerio.im.live.service.impl.RoomMessageService
import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.android.library.kit.util.JSON
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.bridalix.arch.utils.LoggerUtil
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver
import com.lorranor.live.sdk.im.LiveChatMessageListener
import com.lorranor.live.sdk.im.LiveChatMessageTransmit
import com.lorranor.live.sdk.im.LiveIMModel
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity
import com.lorranor.live.sdk.im.entity.LiveChatMessageExt
import com.lorranor.live.sdk.im.entity.LiveChatMessageTextBody
import com.lorranor.live.sdk.im.entity.LiveIMAKCPayloadEntity
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultExtraEntity
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity
import com.lorranor.live.sdk.im.entity.LiveIMUserInfoEntity
import com.lorranor.live.sdk.im.service.ILiveIMMessageService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import org.json.JSONObject

class LiveIMMessageServiceAKCImpl : ILiveIMMessageService {
    companion object

    /**
     * Keyed by the caller's key, so registering the same key again replaces the earlier listener;
     * notifyMessages reads it on the main thread.
     */
    private val messageListeners = ArrayMap<String, LiveChatMessageListener>()
    /**
     * The one SDK listener that fans out to every entry in messageListeners; it is null before the
     * first registration and after the last removal.
     */
    private var sdkMessageListener: IMMessageListener? = null

    override fun registerMessageListener(uid: String, key: String, listener: LiveChatMessageListener) {
        messageListeners[key] = listener

        // The SDK listener is created and set only once, so later registrations only add to the
        // map.
        if (sdkMessageListener == null) {
            sdkMessageListener = object : IMMessageListener {
                override fun onNewMessages(list: MutableList<IMMessage>?): Boolean {
                    return handleSDKMessages(list)
                }

                // Matching actions are dispatched asynchronously, and the SDK always gets null
                // back from onAction.
                override fun onAction(toId: String, action: Action?): String? {
                    action?.let {
                        handleSDKAction(toId, action)
                    }
                    return null
                }
            }
            IMLiveService.getInstance().setMessageListener(sdkMessageListener)
        }
    }

    override fun removeMessageListener(key: String) {
        messageListeners.remove(key)

        // Once the map is empty the SDK listener is detached, so the next registration installs a
        // fresh one.
        if (messageListeners.isEmpty()) {
            sdkMessageListener = null
            IMLiveService.getInstance().setMessageListener(null)
        }
    }

    @MainThread
    private fun notifyMessages(messages: ArrayList<LiveChatMessageEntity>?) {
        // Null or empty batches are dropped, so listeners never receive an empty list.
        if (messages.isNullOrEmpty()) return

        for (entry in messageListeners) {
            entry.value.onReceivedMessages(messages)
        }
    }


    /**
     * Returns null when the SDK data cannot be read as CrDeliver, when the payload is empty or
     * when parsing yields null; exceptions from the SDK getters end up as these null returns.
     */
    private fun transmitSDKMessage(imMessage: IMMessage): LiveChatMessageEntity? {
        var data: CrDeliver? = null
        try {
            data = imMessage.getData<CrDeliver>()
        } catch (e: Exception) {
        }
        if (data == null) return null

        var payload: String? = null
        try {
            payload = data!!.payload
        } catch (e: Exception) {
        }
        if (TextUtils.isEmpty(payload)) return null

        if (LiveIMModel.isDebuggable()) {
            LoggerUtil.v("LiveIM", "receive msg ---> $payload")
        }
        val payloadEntity: LiveIMAKCPayloadEntity =
            JSON.parseObject(payload, LiveIMAKCPayloadEntity::class.java) ?: return null

        val messageEntity = LiveChatMessageEntity()
        // Role defaults to 40 and changes only if parseMsgExt finds a parsable ext.
        messageEntity.liveUserRole = 40
        messageEntity.senderRealLiveUserRole = 40

        messageEntity.id = payloadEntity.messageId
        messageEntity.uniqueId = messageEntity.id
        messageEntity.sequence = data!!.sequence

        // msgType 0 maps to chatType 1; any other value, such as 1 or 5, maps to 2.
        messageEntity.chatType = if (data!!.msgType == 0) 1 else 2
        messageEntity.chatTo = data!!.to

        messageEntity.sender = data!!.from
        messageEntity.timestamp = data!!.timestamp

        // A payload type of 0 is treated as 1, so an untyped payload is decoded by transmitBody as
        // type 1.
        messageEntity.type = if (payloadEntity.type != 0) payloadEntity.type else 1
        messageEntity.body = LiveChatMessageTransmit.transmitBody(messageEntity.type, payloadEntity._getBodyString())

        // For the local user's own messages, name and avatar come from local info, and parseMsgExt
        // does not overwrite them with ext values.
        val localSelfUserInfo = LiveIMModel.getLocalSelfUserInfo()
        if (localSelfUserInfo != null && TextUtils.equals(messageEntity.sender, localSelfUserInfo.userCode)) {
            messageEntity.senderName = localSelfUserInfo.name
            messageEntity.senderAvatar = localSelfUserInfo.avatar
        }

        payloadEntity.ext?.let {
            parseMsgExt(messageEntity, payloadEntity._getExtString(), localSelfUserInfo)
        }

        // parseMsgExt can leave an empty name, which is then replaced here. For example, a message
        // from "u1" that is not from the local user and whose ext has no nickname ends up named
        // "u1".
        if (TextUtils.isEmpty(messageEntity.senderName)) {
            messageEntity.senderName = messageEntity.sender
        }
        if (TextUtils.isEmpty(messageEntity.senderName))
            messageEntity.senderName = ""

        return messageEntity
    }

    /**
     * 解析消息中的 ext 数据，填充消息的相关属性
     */
    private fun parseMsgExt(
        msg: LiveChatMessageEntity,
        extStr: String,
        meUserInfo: LiveIMUserInfoEntity?
    ): LiveChatMessageEntity {
        // If the ext does not parse, the message keeps the role, name and avatar it already has.
        val extEntity = JSON.parseObject(extStr, LiveChatMessageExt::class.java)
        if (extEntity != null) {
            msg.liveUserRole = extEntity.liveRoomRole
            msg.senderRealLiveUserRole = msg.liveUserRole
            // Ext sender details are applied only to messages from other users, or when no local
            // user is known.
            if (meUserInfo == null
                || TextUtils.equals(meUserInfo.userCode, msg.sender) == false
            ) {
                msg.senderName = extEntity.nickName
                msg.senderAvatar = extEntity.avator
            }
            // A vest overrides role and name even for the local user's own messages, while the
            // avatar stays as already set.
            if (extEntity.isVest && extEntity.vest != null) {
                msg.liveUserRole = 40
                msg.senderName = extEntity.vest.name
                msg.sederIsVest = true
            }
            msg.originNickName = extEntity.originNickName
        }
        if (TextUtils.isEmpty(msg.senderName))
            msg.senderName = ""

        return msg
    }

    private fun transmitSDKAction(toId: String, action: Action): LiveChatMessageEntity {
        if (LiveIMModel.isDebuggable()) {
            LoggerUtil.v("LiveIM", "receive action ---> ${JSON.toJSONString(action)}")
        }
        val messageEntity = LiveChatMessageEntity()
        messageEntity.id = "action_${UUID.randomUUID()}"
        messageEntity.uniqueId = messageEntity.id
        messageEntity.chatType = 2
        messageEntity.timestamp = System.currentTimeMillis()
        messageEntity.sender = "@sys"
        messageEntity.chatTo = toId

        val json = JSONObject(action.payload)
        messageEntity.type = json.optInt("type")
        messageEntity.body = LiveChatMessageTransmit.transmitBody(messageEntity.type, json.optString("body"))

        return messageEntity
    }

    /**
     * Always returns true to the SDK. Conversion runs on an io thread, where messages that fail
     * conversion or have no body are dropped, and the remaining batch is delivered on the main
     * thread.
     */
    private fun handleSDKMessages(sdkMessages: MutableList<IMMessage>?): Boolean {
        if (sdkMessages.isNullOrEmpty()) return true

        Observable.just(sdkMessages)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { imMessages ->
                val messages = ArrayList<LiveChatMessageEntity>()
                for (imMessage in imMessages) {
                    val message = transmitSDKMessage(imMessage)
                    if (message != null && message.body != null) {
                        messages.add(message)
                    }
                }
                messages
            }
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(object : ValueObserver<ArrayList<LiveChatMessageEntity>>() {
                override fun onResult(value: ArrayList<LiveChatMessageEntity>?) {
                    notifyMessages(value)
                }
            })
        return true
    }

    private fun handleSDKAction(toId: String, action: Action): String? {
        // Only actions with this businessID are converted; every other action is ignored.
        if (action.businessID == 30000000L) {
            Observable.just(action)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { sdkAction ->
                    val messages = ArrayList<LiveChatMessageEntity>()
                    val message = transmitSDKAction(toId, sdkAction)
                    if (message != null) {
                        messages.add(message)
                    }
                    messages
                }
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(object : ValueObserver<ArrayList<LiveChatMessageEntity>>() {
                    override fun onResult(value: ArrayList<LiveChatMessageEntity>?) {
                        notifyMessages(value)
                    }
                })
        }
        return null
    }

    override fun getMsgList(
        roomId: String,
        startFromEndPage: Boolean,
        pageSize: Int,
        callback: LiveValueErrorMessageObserver<ArrayList<LiveChatMessageEntity>>?
    ) {
        // Starting from the end passes sequence -1 with direction 1; otherwise it passes sequence
        // 0 with direction 2. Both values go straight to getMessageByRoom.
        val sequence: Long = if (startFromEndPage) -1 else 0
        val direction: Int = if (startFromEndPage) 1 else 2
        RoomMessageService().getMessageByRoom(roomId, sequence, pageSize, direction)
            .safeSubscribe(object : LiveValueErrorMessageObserver<MessageResp>() {
                override fun onResult(value: MessageResp) {
                    val msgs = ArrayList<LiveChatMessageEntity>()
                    // An empty response still reaches the callback as an empty list.
                    if (!AkCollectionUtils.isEmpty(value.msgs)) {
                        val size = value.msgs.size
                        // Entries are walked last to first, so msgs holds them in reverse of the
                        // response order; entries that fail conversion are skipped.
                        for (i in size - 1 downTo 0) {
                            transmitHistoryMsgToChatMsgEntity(value.msgs[i])?.let { msgs.add(it) }
                        }
                    }
                    callback?.onResult(msgs)
                }

                override fun onError(errorMsg: String) {
                    callback?.onError(errorMsg)
                }
            })
    }

    /**
     * Unlike transmitSDKMessage, no default role of 40 is set here and the sender id is never used
     * as a name fallback. A message with no name source ends up with an empty-string name.
     */
    internal fun transmitHistoryMsgToChatMsgEntity(msg: Message): LiveChatMessageEntity? {
        val messageEntity = LiveChatMessageEntity()
        if (TextUtils.isEmpty(msg.payload)) return null

        val payloadEntity: LiveIMAKCPayloadEntity =
            JSON.parseObject(msg.payload, LiveIMAKCPayloadEntity::class.java) ?: return null

        messageEntity.id = payloadEntity.messageId
        messageEntity.uniqueId = messageEntity.id
        messageEntity.sequence = msg.sequence

        messageEntity.chatType = if (msg.msgType == 0) 1 else 2
        messageEntity.chatTo = msg.to

        messageEntity.sender = msg.from
        messageEntity.timestamp = msg.timestamp

        messageEntity.type = if (payloadEntity.type != 0) payloadEntity.type else 1
        messageEntity.body = LiveChatMessageTransmit.transmitBody(messageEntity.type, payloadEntity._getBodyString())

        val localSelfUserInfo = LiveIMModel.getLocalSelfUserInfo()
        // If both the sender and the local user info are null, TextUtils.equals returns true and
        // name and avatar are set to null; the name later becomes an empty string.
        if (TextUtils.equals(
                messageEntity.sender,
                localSelfUserInfo?.userCode
            )
        ) {
            messageEntity.senderName = localSelfUserInfo?.name
            messageEntity.senderAvatar = localSelfUserInfo?.avatar
        }

        payloadEntity.ext?.let {
            parseMsgExt(messageEntity, payloadEntity._getExtString(), localSelfUserInfo)
        }

        if (TextUtils.isEmpty(messageEntity.senderName))
            messageEntity.senderName = ""

        return messageEntity
    }

    override fun sendTextMessageInRoom(
        uid: String,
        textContent: String,
        roomId: String,
        selfUserInfo: LiveIMRoomUserInfoEntity,
        callback: ValueCallback<LiveIMOptionResultExtraEntity<LiveChatMessageEntity>>?
    ) {
        //发送到群聊中
        val payload = Payload()
        payload.type = 0 // 聊天信息
        val body = Body()
        body.content = textContent
        payload.setBody(body)
        // Role, name and avatar come from selfUserInfo, with originNickName added only for role
        // 40. An empty name or avatar is filled from the local user, and a still-empty name falls
        // back to the fixed guest nickname.
        val messageExt = LiveChatMessageExt()
        messageExt.liveRoomRole = selfUserInfo.role
        if (messageExt.liveRoomRole == 40) {
            messageExt.originNickName = selfUserInfo.originNickName
        }
        messageExt.nickName = selfUserInfo.name
        messageExt.avator = selfUserInfo.avatar
        val meUserInfo = LiveIMModel.getLocalSelfUserInfo()
        if (meUserInfo != null) {
            // Exceptions while copying local user fields are swallowed, leaving any empty field to
            // the fallback below.
            runCatching {
                if (TextUtils.isEmpty(messageExt.nickName)) messageExt.nickName = meUserInfo.name
                if (TextUtils.isEmpty(messageExt.avator)) messageExt.avator = meUserInfo.avatar
            }
        }
        if (TextUtils.isEmpty(messageExt.nickName))
            messageExt.nickName = "游客"

        payload.setExt(messageExt)
        val conversation = IMLiveService.getInstance().getConversation(roomId)
        conversation.sendMessage(payload, object : IMValueCallback<CrSubmitAck> {
            // Send errors are only logged, and only when debuggable; the caller's callback is not
            // told of them.
            override fun onError(code: Int, msg: String?) {
                if (LiveIMModel.isDebuggable()) {
                    LoggerUtil.e("LiveIM", "sendTextMessageInRoom error --- code = $code msg = $msg")
                }
            }

            override fun onSuccess(value: CrSubmitAck) {
                // This ack-based entity is built only for logging and is not handed to the
                // callback.
                val entity = buildSentMessage(roomId, textContent, selfUserInfo, value)
                if (LiveIMModel.isDebuggable()) {
                    LoggerUtil.i("LiveIM", "sendTextMessageInRoom success --- ${JSON.toJSONString(entity)}")
                }
            }
        })

        // 立即回调本地构造的消息；发送结果只在上面的发送回调中记录
        callback?.onResult(LiveIMOptionResultExtraEntity(buildSentMessage(roomId, textContent, selfUserInfo, null)))
    }

    /**
     * Builds the entity for a sent text, with a fresh UUID as id rather than any server id.
     * Sequence and timestamp come from the ack, or are 0 and the current time when acp is null, as
     * in the immediate callback. Local user info, when present, takes precedence over selfUserInfo
     * for name and avatar, while the role always comes from selfUserInfo.
     */
    private fun buildSentMessage(
        roomId: String,
        textContent: String,
        selfUserInfo: LiveIMRoomUserInfoEntity,
        acp: CrSubmitAck?
    ): LiveChatMessageEntity {
        val msgEntity = LiveChatMessageEntity()
        msgEntity.id = UUID.randomUUID().toString() // 随机生成一个msgId
        msgEntity.uniqueId = msgEntity.id
        msgEntity.sequence = acp?.sequence ?: 0L
        msgEntity.chatType = 2
        msgEntity.chatTo = roomId
        msgEntity.sender = selfUserInfo.userCode

        msgEntity.timestamp = acp?.timestamp ?: System.currentTimeMillis()
        // Type 1 is paired here with a LiveChatMessageTextBody holding the raw text.
        msgEntity.type = 1
        val body = LiveChatMessageTextBody()
        body.content = textContent
        msgEntity.body = body
        val meUserInfo = LiveIMModel.getLocalSelfUserInfo()
        if (meUserInfo != null) {
            msgEntity.senderName = meUserInfo.name
            msgEntity.senderAvatar = meUserInfo.avatar
        } else {
            msgEntity.senderName = selfUserInfo.name
            msgEntity.senderAvatar = selfUserInfo.avatar
        }
        msgEntity.liveUserRole = selfUserInfo.role
        if (TextUtils.isEmpty(msgEntity.senderName))
            msgEntity.senderName = ""
        return msgEntity
    }
}

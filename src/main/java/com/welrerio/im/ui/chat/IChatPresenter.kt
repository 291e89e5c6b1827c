/*
 * Declares the contract a chat screen's presenter offers its IChatView. It covers setup through
 * setArgs and init, loading and paging of messages, and sending text, media, mentions and order or
 * product cards. It also covers robot, satisfaction and staff-service flows, and teardown through
 * onDestroy. The declared members, properties and mutable fields share state such as chatId, the
 * conversation and merchant details, which callers can read or set.
 */
package com.welrerio.im.ui.chat

import android.widget.EditText

import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq
import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req
import com.welrerio.im.akc.db.protocol.action.body.MSResultBody
import com.welrerio.im.akc.db.protocol.event.MessageEvent
import com.welrerio.im.akc.db.protocol.message.body.LiveBody
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody
import com.welrerio.im.akc.db.protocol.model.MAction
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.welrerio.im.akc.db.protocol.model.MConversation
import com.welrerio.im.ui.base.IPresenter
import com.welrerio.im.ui.chat.annotation.FeedbackType
import com.welrerio.im.ui.chat.viewholder.IHolder
import com.welrerio.im.ui.order.adapter.TwoLevelDetail
import com.bridalix.arch.media.io.MXImageFile
import com.bridalix.arch.media.io.MXVideoFile

import io.reactivex.functions.Consumer

import java.io.File

/**
 * Extends IPresenter parameterised with IChatView, so every implementation is bound to that view
 * type.
 */
interface IChatPresenter : IPresenter<IChatView> {
    fun init()

    /**
     * Takes thirteen arguments. The nullable strings and the nullable sendBodys list may be left
     * out with null, while chatType, locationType, robotStatus and manualCount are plain Ints that
     * must always be passed.
     */
    fun setArgs(
        chatId: String?,
        chatType: Int,
        locationType: Int,
        targetMessageId: String?,
        robotStatus: Int,
        robotNickName: String?,
        beginTime: String?,
        endTime: String?,
        sendBodys: List<ToChatBody>?,
        manualCount: Int,
        serviceNumber: String?,
        productId: String?,
        liveId: String?
    )

    fun setChatMessage(chatMessage: MChatMessage?)
    fun onDestroy()

    /**接收指令*/
    fun receiveMessage(message: MChatMessage)

    fun distributeAction(mAction: MAction?)

    fun loadMessages()

    fun loadHistoryBefore()

    fun loadHistoryAfter()

    /**
     * Read-only from outside, so only the implementation can change it.
     */
    val isAllAfterLoaded: Boolean

    // 是否是机器人
    fun isRobotChat(): Boolean
    fun saveRobotInfo(robotAvatar: String?, robotName: String?)
    fun showRobotHotQuestion()

    // 是否是群聊
    val isGroup: Boolean
    val chatId: String?
    val robotSessionId: String?
    val conversation: MConversation?
    val locationType: Int
    val userType: Int
    val chatMessages: List<MChatMessage>?
    fun handleMessageEvent(event: MessageEvent<*>)
    /**
     * Mutable from callers, unlike the read-only chat properties around it.
     */
    var autoDistribute: Boolean
    fun setChatWidgets()
    fun readConversation()
    /**
     * Vararg, so a single call can pass any number of messages, including none.
     */
    fun recallMessage(vararg messages: MChatMessage)
    fun sendQuitMultiWheel()
    val isWorkTime: Boolean
    val isCustomerService: Boolean
    fun sendTextMessage(msg: String?)
    /**
     * Both this and addMessageBefore accept a null list.
     */
    fun addMessages(messages: List<MChatMessage>?)
    fun addMessageBefore(messages: List<MChatMessage>?)
    fun sendImage(file: MXImageFile)
    fun sendVideo(file: MXVideoFile)
    /**
     * Builds a video from a file path, a cover image file and a Float duration, unlike the
     * overloads taking an MXVideoFile or a ready MChatMessage.
     */
    fun sendVideo(videoPath: String, cover: File, duration: Float)
    fun sendVideo(chatMessage: MChatMessage)
    fun sendAtAllMessage(msg: String?)
    fun sendAtMessage(akIds: List<String>, msg: String?)
    fun replaceMessage(message: MChatMessage)
    fun removeMessage(message: MChatMessage)
    val chatState: Int
    /**
     * Accepts null and reports a Boolean outcome.
     */
    fun addMessage(message: MChatMessage?): Boolean
    fun addReadMessages(chatMessage: MChatMessage)
    fun addInputListener(sendEdit: EditText)
    fun sendToChatBody(toChatBody: ToChatBody)
    fun sendLiveMessage(body: LiveBody?)
    fun sendModifyOrder(body: MSResultBody?)
    /**
     * Returns a nullable IChatPresenter, which lets callers chain this setter with further calls.
     */
    fun setGroupChannel(groupChannel: Int): IChatPresenter?
    fun sendSatisfactionMessage(satisfactionOption: SatisfactionOptionBody?)
    fun resendMsgDialog(akMsg: MChatMessage)
    fun sendMessage(akMsg: MChatMessage)
    /**
     * The overload flags a resend and reports a Boolean result through an optional RxJava
     * Consumer, which may be null.
     */
    fun sendMessage(akMsg: MChatMessage, isReSend: Boolean, consumer: Consumer<Boolean>?)
    fun resendMessage(akMsg: MChatMessage)
    fun addInputStateListener(sendEdit: EditText?)
    fun robotChatSatisfactionConfig(
        @FeedbackType customer: Int,
        callBack: IHolder.Callback?,
        message: MChatMessage?
    )

    fun robotChatMessageSatisfactionV1(
        requestBody: RobotChatMessageSatisfactionV1Req,
        callBack: IHolder.Callback,
        message: MChatMessage
    )

    /**
     * sourceType is limited to the values allowed by DistributeCustomerReq.SourceType.
     */
    fun switchToStaffService(@DistributeCustomerReq.SourceType sourceType: Int)
    /**
     * virtualMessage defaults to true here and in the service-order and product senders, so
     * callers pass false only to override it. The overload taking TwoLevelDetail has no such flag.
     */
    fun sendTwoLevelDetail(detailBody: BizTwoOrderDetailBody?, virtualMessage: Boolean = true)
    fun sendServiceOrderDetail(bizBody: BizServiceOrderDetailBody?, virtualMessage: Boolean = true)
    fun sendTwoLevelDetail(detail: TwoLevelDetail?)
    fun sendThreeLevelOrderDetail(bizBody: BizThreeOrderDetailBody?)
    fun sendProductMessage(bizBody: BizProductBody?, virtualMessage: Boolean = true)     // 发送商品信息
    var manualSendText: Boolean     // 是否手动发送文本消息
    var manualServiceText: String?
    var originalGroupId: String?
    var merchantCode: String?
    var merchantShopCode: String?
    var merchantShopName: String?
    var convertRobotSessionId: String?
    var entrance: Int?
    var twoOrderNo: String?

}

/*
 * Runs one customer-service chat screen on Android, choosing between three modes held in
 * chatState: 0 for no session, 1 for the robot and 2 for a human agent. init loads the local
 * conversation and its messages, then asks the server which mode applies, and the answer decides
 * what is shown and where later sends are routed. Outgoing messages go through sendMessage and
 * smartSendMessage, either to the robot HTTP API or to the IM message channel. Server replies,
 * pushed messages and action lists change the shared chatMessages list, the mode flags and the
 * quick menus, and the view is then redrawn. A background thread started from addReadMessages
 * reports read receipts until onDestroy stops it.
 */
package com.welrerio.im.ui.chat

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.EditText

import com.welrerio.im.akc.api.APIService
import com.welrerio.im.akc.api.request.ReportForSendProductCardReq
import com.welrerio.im.akc.api.request.smart.ConfigWidowReq
import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq
import com.welrerio.im.akc.api.request.smart.FAQSearchReq
import com.welrerio.im.akc.api.request.smart.QueryConversationReq
import com.welrerio.im.akc.api.request.smart.ReqAsOrderCardInfo
import com.welrerio.im.akc.api.request.smart.ReqProductCardInfo
import com.welrerio.im.akc.api.request.smart.ReqTwoOrderCardInfo
import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req
import com.welrerio.im.akc.api.request.smart.RobotChatSatisfactionConfigReq
import com.welrerio.im.akc.api.request.smart.RobotChatSendV2Req
import com.welrerio.im.akc.api.request.smart.RobotHotQuestionReq
import com.welrerio.im.akc.api.request.smart.RobotWelcomeSpeechReq
import com.welrerio.im.akc.api.request.smart.SmartParentGroupInfoReq
import com.welrerio.im.akc.api.response.InviterServiceResp
import com.welrerio.im.akc.api.response.SatisfactionResp
import com.welrerio.im.akc.api.response.smart.ConfigWindowRes
import com.welrerio.im.akc.api.response.smart.DistributeCustomerRes
import com.welrerio.im.akc.api.response.smart.FastServer
import com.welrerio.im.akc.api.response.smart.QueryConversationRes
import com.welrerio.im.akc.api.response.smart.RespAsOrderCardInfo
import com.welrerio.im.akc.api.response.smart.RespProductCardInfo
import com.welrerio.im.akc.api.response.smart.RespTwoOrderCardInfo
import com.welrerio.im.akc.api.response.smart.RobotChatSendV2Res
import com.welrerio.im.akc.api.response.smart.RobotWelcomeSpeechRes
import com.welrerio.im.akc.db.protocol.DBServiceRouter
import com.welrerio.im.akc.db.protocol.IDBMessageService
import com.welrerio.im.akc.db.protocol.action.BussId
import com.welrerio.im.akc.db.protocol.action.body.ASOrderBody
import com.welrerio.im.akc.db.protocol.action.body.Action
import com.welrerio.im.akc.db.protocol.action.body.AfterSalesOrderBody
import com.welrerio.im.akc.db.protocol.action.body.CSClosedConversationBody
import com.welrerio.im.akc.db.protocol.action.body.CSMoreMenuBody
import com.welrerio.im.akc.db.protocol.action.body.CSWillCloseConversationBody
import com.welrerio.im.akc.db.protocol.action.body.ClueActionBody
import com.welrerio.im.akc.db.protocol.action.body.ConvertArtificialBody
import com.welrerio.im.akc.db.protocol.action.body.MSResultBody
import com.welrerio.im.akc.db.protocol.action.body.ModifyAddressBody
import com.welrerio.im.akc.db.protocol.action.body.ModifySizeBody
import com.welrerio.im.akc.db.protocol.action.body.SetFastMenuActionBody
import com.welrerio.im.akc.db.protocol.action.body.TwoOrderBody
import com.welrerio.im.akc.db.protocol.annotations.BizType
import com.welrerio.im.akc.db.protocol.annotations.ContentType
import com.welrerio.im.akc.db.protocol.annotations.ReceiveMenuType
import com.welrerio.im.akc.db.protocol.annotations.Status
import com.welrerio.im.akc.db.protocol.event.MessageEvent
import com.welrerio.im.akc.db.protocol.message.MessageFactory
import com.welrerio.im.akc.db.protocol.message.body.HotIssueBody
import com.welrerio.im.akc.db.protocol.message.body.ImageBody
import com.welrerio.im.akc.db.protocol.message.body.LiveBody
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody
import com.welrerio.im.akc.db.protocol.message.body.SessionActionBody
import com.welrerio.im.akc.db.protocol.message.body.TextBody
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody
import com.welrerio.im.akc.db.protocol.message.body.VideoBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizCallPersonBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedbackBody
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartMenuItemBody
import com.welrerio.im.akc.db.protocol.model.MAction
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.welrerio.im.akc.db.protocol.model.MConversation
import com.welrerio.im.akc.sdk.IMService
import com.welrerio.im.akc.util.Config
import com.welrerio.im.basic.protocol.IMException
import com.welrerio.im.basic.protocol.IMLogger
import com.welrerio.im.basic.protocol.router.IMBus
import com.welrerio.im.core.protocol.OnSendMessageCallback
import com.welrerio.im.core.protocol.exception.IMSendException
import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.LocationType
import com.welrerio.im.ui.base.BasePresenter
import com.welrerio.im.ui.base.observer.SimpleCallback
import com.welrerio.im.ui.chat.annotation.FeedbackType
import com.welrerio.im.ui.chat.model.ChatModel
import com.welrerio.im.ui.chat.viewholder.IHolder
import com.welrerio.im.ui.conversation.ConversationManager
import com.welrerio.im.ui.order.adapter.TwoLevelDetail
import com.welrerio.im.ui.toast.IMToaster
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.protobuf.GeneratedMessageLite
import com.jakewharton.rxbinding2.widget.RxTextView
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.media.io.MXImageFile
import com.bridalix.arch.media.io.MXVideoFile
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXLifecycleObserver
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.obs.protocol.listener.OnObsUploadFilesListener
import com.bridalix.arch.obs.protocol.router.MXOBSServiceRouter
import com.bridalix.arch.utils.StringUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ChatPresenter(view: IChatView?) : BasePresenter<IChatView>(view), IChatPresenter, Runnable {

    /**
     * Number of robot replies after which the contact-staff quick menu appears; robotChatSend
     * compares its success counter against it, and queryConversationStatus shows the menu at once
     * when it is 0.
     */
    private var manualCount = 3
    /**
     * Hand-off queue between the thread calling addReadMessages, which offers items, and the
     * reader thread in run, which polls them; the blocking queue is what lets the two threads
     * share it.
     */
    private val unreadMessages = LinkedBlockingQueue<MChatMessage>()
    /**
     * Set by setArgs, then replaced in init by the stored conversation's msgType; isGroup treats 1
     * as a group chat.
     */
    var chatType: Int = 0

    override var locationType: Int = 0
    /**
     * 1 means a robot may serve this chat: with no session the robot welcome is shown, and with no
     * session smartSendMessage sends through robotChatSend instead of the IM channel.
     */
    var robotState: Int = 0
    override var entrance: Int? = null

    //消息记录组件
    private var targetMessageId: String? = null

    //已读上报线程是否运行
    private var isRunning: Boolean = false

    //自动分配人工客服
    override var autoDistribute: Boolean = false
    /**
     * Service hours passed in by setArgs; disposeMessageFromApi copies them into call-person
     * cards, and empty values are written as "".
     */
    private var beginTime: String? = null
    private var endTime: String? = null

    //批量上报已读的线程
    private var readThread: Thread? = null

    /**
     * Last FAQ search text, written inside the search flatMap and read in onSuccess to find the
     * parts of each suggestion to highlight.
     */
    private var keyword: String? = null

    override var chatId: String? = null
        set(value) {
            field = value
        }
    /**
     * 0 = no session, 1 = robot, 2 = human agent; smartSendMessage, isRobotChat, conversationName
     * and the menu methods all branch on it. Every change is logged by the setter.
     */
    override var chatState = 0
        set(value) {
            IMLogger.i(TAG, "setChatState, chatState:$value")
            field = value
        }
    override var userType: Int = 0
    override var conversation: MConversation? = null

    //商家编码，非空时为商家会话
    override var merchantCode: String? = ""

    private var groupChannel = 0

    /**
     * The in-memory list the view draws from; addMessage, the history loaders and every receive
     * and send path change it, and each change is followed by a refresh of the view.
     */
    override var chatMessages: MessageList<MChatMessage>? = MessageList()

    /**
     * When set, distributeCustomer sends it to the server instead of robotSessionId; in init, with
     * groupChannel 2, a non-blank value also makes clue messages load before the status query.
     */
    override var convertRobotSessionId: String? = null

    override var manualServiceText: String? = ""

    /**
     * Set once loadHistoryAfter gets an empty page, after which it returns at once without
     * querying.
     */
    override var isAllAfterLoaded: Boolean = false

    /**
     * Set once loadHistoryBefore gets an empty page after filtering, so pull-to-refresh makes no
     * further requests.
     */
    private var isAllBeforeLoaded = false

    /**
     * Bodies from setArgs that are sent once by sendAttachMessages; sendToChatBodys clears this
     * same list afterwards.
     */
    private var sendBodys: List<ToChatBody>? = null

    /**
     * The getter never returns an empty name: a null or empty value reads as the fixed default
     * label, so titles always show some text.
     */
    var robotNickName: String? = null
        get(){
            return if (TextUtils.isEmpty(field)){
                "服务助手"
            }else{
                field
            }
        }

    /**
     * Every assignment, including null from a failed welcome response, redraws the view so
     * messages stamped with the session reflect the change.
     */
    override var robotSessionId: String? = null
        set(value) {
            field = value
            getView()?.refreshDataView()
        }

    /**
     * Marks a history-before request in flight; loadHistoryBefore returns early while it is true,
     * so two pulls cannot prepend the same page twice.
     */
    private var isLoadHistory = false

    /**
     * Set at the start of sendAttachMessages; showRobotHotQuestion checks it so the attached cards
     * are not sent a second time after the hot questions.
     */
    private var attachMessagesSent = false

    /**
     * Set by the resend dialog and reset by every MsgCallback outcome; onSendMessageFailed reads
     * it to decide whether a rejected manual resend triggers a new agent assignment.
     */
    private var isManualOperateResend: Boolean = false

    override var isWorkTime: Boolean = true

    private var productId: String? = null

    private var serviceNumber: String? = null

    private var liveId: String? = null

    /**
     * Clue number sent with the status query and agent assignment; handleClueInfo and
     * sendToChatBodys fill it from the product, after-sale or order number according to
     * locationType.
     */
    private var clueNumber: String? = ""

    override var originalGroupId: String? = ""

    override var twoOrderNo: String? = ""

    val unreadRemindMeMessages = MessageList<MChatMessage>()

    override var merchantShopCode: String? = ""
    override var merchantShopName: String? = ""

    //智能客服降级 转到人工客服  回复给用户的文案
    override var manualSendText = false

    //进入会话后需要发送的消息
    private var chatMessage: MChatMessage? = null

    /**
     * Bodies loaded by ChatModel.queryClueMessages in init; sendClueMessage sends them once a
     * human agent is reached and then sets this back to null.
     */
    private var waitSendBody: List<Any>? = null

    /**
     * True while a distributeCustomer request is in flight; switchToStaffService refuses to start
     * a second one, and both callbacks reset it first.
     */
    private var distribute = false //正在分配中
    /**
     * Set when a wait-in-line message arrives; the next non-wait message in receiveMessage then
     * treats the agent as connected and resets it.
     */
    private var isWaitingInLine = false //进入人工客服等待接待


    /**
     * Text message built from the server's message when the assignment call fails because agents
     * are off duty; it is added to the list but never sent.
     */
    private var mNotWorkTimeMessage: MChatMessage? = null

    /**
     * 机器人消息回复次数
     */
    private var mSendChatMsgToRobotCount = 0

    /**
     * Stores the launch arguments only and has no effects on its own; init must run afterwards.
     * merchantCode, twoOrderNo and groupChannel are set through their own members, not here.
     */
    override fun setArgs(chatId: String?, chatType: Int, locationType: Int, targetMessageId: String?, robotStatus: Int,
                         robotNickName: String?, beginTime: String?, endTime: String?, sendBodys: List<ToChatBody>?,
                         manualCount: Int, serviceNumber: String?, productId: String?, liveId: String?) {
        this.chatId = chatId
        this.chatType = chatType
        // A locationType of 0 means none was given, so the message-list location is used; the
        // value is sent with the status, config, welcome and robot requests.
        this.locationType = if (locationType == 0) LocationType.MESSAGE_LIST else locationType
        this.targetMessageId = targetMessageId
        this.robotState = robotStatus
        this.beginTime = beginTime
        this.endTime = endTime
        this.robotNickName = robotNickName
        this.sendBodys = sendBodys
        this.productId = productId
        this.liveId = liveId
        this.manualCount = manualCount
        this.serviceNumber = serviceNumber
    }

    /**
     * Stops and finishes the Activity when chatId is empty or no stored conversation matches it,
     * since every later step needs both; getView() is cast to Activity for that.
     */
    override fun init() {
        if (TextUtils.isEmpty(chatId)) {
            IMToaster.showShort(getView()?.context, "抱歉,系统异常(01),请稍后重试！", 0)
            IMLogger.e(TAG, "ChatId is null")
            (getView() as Activity).finish()
            return
        }
        // The stored conversation is authoritative: its msgType and userType below replace
        // whatever setArgs supplied.
        conversation = DBServiceRouter.get().conversationService.getConversationByChatId(chatId)
        if (conversation == null) {
            IMToaster.showShort(getView()?.context, "抱歉,系统异常(02),请稍后重试！", 0)
            IMLogger.e(TAG, "query conversation failed!, chatId = $chatId")
            (getView() as Activity).finish()
            return
        }
        // Hides stored messages of content type 403 for this conversation before the local query
        // loads the list.
        hideMessage()
        chatType = conversation!!.msgType
        userType = conversation!!.userType
        queryMessage()
        // Must run before queryConversationStatus because clueNumber is part of the
        // QueryConversationReq.
        handleClueInfo()
        // Only for a group-channel 2 chat with a conversion session: the status query waits until
        // the clue messages are loaded, so waitSendBody is ready when the type-2 branch calls
        // sendClueMessage.
        if (groupChannel == 2 && !convertRobotSessionId.isNullOrBlank()) {
            ChatModel.get().queryClueMessages(view!!, convertRobotSessionId) {
                this.waitSendBody = it
                queryConversationStatus()
            }
        } else {
            queryConversationStatus()
        }
    }

    private fun queryMessage() {
        addMessages(ChatModel.get().getMessage(chatId, isMerchant))
    }

    /**
     * Picks the clue number from locationType: a product needs both productId and liveId, an
     * after-sale needs serviceNumber and an order needs twoOrderNo; when a check fails, clueNumber
     * keeps its earlier value, "" by default.
     */
    private fun handleClueInfo() {
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(liveId) && locationType == LocationType.PRODUCT_DETAIL) {
            clueNumber = productId
            IMLogger.i(TAG, "2线索 ---> locationType:$locationType,clueNumber:$clueNumber")
        }
        if (!TextUtils.isEmpty(serviceNumber) && locationType == LocationType.AFTERSALE_DETAIL) {
            clueNumber = serviceNumber
            IMLogger.i(TAG, "4线索 ---> locationType,$locationType,clueNumber:$clueNumber")
        }
        if (!TextUtils.isEmpty(twoOrderNo) && locationType == LocationType.ORDER_DETAIL) {
            clueNumber = twoOrderNo
            IMLogger.i(TAG, "3线索 ---> locationType,$locationType,clueNumber:$clueNumber")
        }
    }

    /**
     * Asks the server for the current session kind and sets up the screen from the reply: type 0
     * no session, 1 robot, 2 human agent. Shop code and name are kept for smartSendMessage; the
     * more-questions menu follows taskEngineStatus unless auto-assignment returned first.
     */
    fun queryConversationStatus() {
        IMLogger.i(TAG, "queryConversationStatus, robotState：$robotState,robotNickName: $robotNickName")
        APIService.getInstance().csApi
                .queryConversation(QueryConversationReq(Config.userSettings().imUserId, merchantCode, chatId, locationType, robotState, clueNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MXNetObserver<QueryConversationRes>(view!!) {
                    override fun onSuccess(it: QueryConversationRes?) {
                        if (it != null) {
                            merchantShopCode = it.merchantShopCode
                            merchantShopName = it.merchantShopName
                        }
                        when (it?.type) {
                            // No session: with auto-assignment the agent request starts and the
                            // rest is skipped. With a robot the welcome card, welcome speech and
                            // hot questions appear and mode becomes 1; without one, only the title
                            // and attached cards.
                            0 -> {
                                IMLogger.i(TAG, "queryConversationStatus, 没有会话!")
                                if (autoDistribute()) return
                                if (robotState == 1) {
                                    showRobotConversation()
                                    showRobotWelcomeSpeech()
                                    chatState = 1
                                    getView()?.updateTitle(robotNickName)
                                    if (manualCount == 0) {
                                        showStaffService(true)
                                    }
                                } else {
                                    getView()?.updateTitle(conversation?.chatName)
                                    sendAttachMessages()
                                }
                            }
                            // A robot session exists: its id is kept, so sends go through
                            // robotChatSend, and attached cards are sent at once because no
                            // welcome flow will run.
                            1 -> {
                                IMLogger.e(TAG, "queryConversationStatus, 有机器人会话!")
                                if (autoDistribute()) return
                                if (manualCount == 0) {
                                    showStaffService(true)
                                }
                                chatState = 1
                                robotSessionId = it!!.sessionId
                                getView()?.updateTitle(robotNickName)
                                sendAttachMessages()
                            }
                            // Human session: mode 2, pending clue bodies sent, and for group
                            // channel 2 the rating invite is checked as well.
                            2 -> {
                                IMLogger.e(TAG, "queryConversationStatus, 人工会话!")
                                initStaffService()
                                sendClueMessage()
                                if (groupChannel == 2) {
                                    sendInvitationComment()
                                }
                            }
                            else -> {
                                IMLogger.e(TAG, "queryConversationStatus, 未知会话类型:$chatState")
                            }
                        }
                        showMoreQuestion(it?.taskEngineStatus ?: false)
                    }

                    override fun onFailed(e: MXNetException) {
                        // This server error code is handled as if a human session existed; any
                        // other failure only shows its message.
                        if ("700003" == e.code) {
                            initStaffService()
                        } else {
                            IMToaster.showShortInfo(getView()?.context, e.message)
                        }
                    }
                })
    }

    /**
     * 自动分配人工客服
     */
    private fun autoDistribute(): Boolean {
        // Returns true after starting an assignment, so the caller skips the robot setup; a null
        // entrance means source type 0, otherwise entrance is converted by
        // DistributeCustomerReq.transformToType.
        if (autoDistribute) {
            IMLogger.i(TAG, "正在自动分配人工..")
            initStaffService()
            if (entrance == null) {
                distributeCustomer(null, 0)
            } else {
                distributeCustomer(null, DistributeCustomerReq.transformToType(entrance!!))
            }
            return true
        }
        return false
    }

    /**
     * Puts a stored page at the front of the list; an empty or null page changes nothing and does
     * not scroll.
     */
    override fun addMessages(messages: List<MChatMessage>?) {
        if (!messages.isNullOrEmpty()) {
            chatMessages?.addAll(0, messages)
            addMessageBefore(messages)
            getView()?.scrollToEnd()
        }
    }

    override fun addMessageBefore(messages: List<MChatMessage>?) {
        val size = messages?.size ?: 0
        if (size > 0) {
            val messageList = arrayListOf<MChatMessage?>()
            messageList.add(messages?.first())
            for (i in 1 until size) {
                val message = messages?.get(i)
                if (isShowTime(messageList[messageList.size - 1], message)) {
                    messageList.add(message)
                }
            }
            getView()?.refreshDataView()
        }
    }

    /**
     * True when the gap to the previous message exceeds TIME_SHOW; wait-in-line messages never
     * count. Example: prev 1,000,000 ms and now 1,400,000 ms give 400,000 > 300,000, so true.
     */
    private fun isShowTime(prev: MChatMessage?, now: MChatMessage?): Boolean {
        return if (now!!.contentType != ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
            now.serverTime - prev!!.serverTime > TIME_SHOW
        } else false
    }

    /**
     * Called from onDestroy: reloads the conversation from the database, clears its unread count
     * and saves it again; does nothing when chatId is empty or the row is missing.
     */
    override fun readConversation() {
        IMLogger.i(TAG, "readConversation")
        if (!TextUtils.isEmpty(chatId)) {
            conversation = DBServiceRouter.get().conversationService.getConversationByChatId(chatId)
            if (conversation != null) {
                conversation!!.unreadCount = 0
                DBServiceRouter.get().conversationService.saveConversation(conversation)
            }
        }
    }

    /**
     * An empty argument falls back to the value already stored under the same key, so passing null
     * or "" never wipes a saved avatar or name.
     */
    override fun saveRobotInfo(robotAvatar: String?, robotName: String?) {
        IMLogger.i(TAG, "saveRobotInfo,save before: robotAvatar:$robotAvatar, robotName:$robotName")
        val avatar: String? = if (TextUtils.isEmpty(robotAvatar))
            Config.userSettings().preferences.getString("AKC_SMART_ROBOT_AVATAR", "")
        else robotAvatar
        val name = if (TextUtils.isEmpty(robotName))
            Config.userSettings().preferences.getString("AKC_SMART_ROBOT_NAME",
                    "")
        else robotName
        Config.userSettings().preferences.edit()
                .putString("AKC_SMART_ROBOT_AVATAR", avatar)
                .putString("AKC_SMART_ROBOT_NAME", name)
                .apply()
        IMLogger.i(TAG, "saveRobotInfo,save after: robotAvatar:$robotAvatar, robotName:$robotName")
    }

    /**
     * Only mode 1 counts; the robot feedback calls and the more-questions menu check this first.
     */
    override fun isRobotChat(): Boolean {
        IMLogger.i(TAG, "isRobotChat，chatState：$chatState")
        return chatState == 1
    }

    override val isCustomerService: Boolean
        get() = userType == 2

    override val isGroup: Boolean
        get() = chatType == 1

    /**
     * In staff mode the conversation's chat name; in any other mode the robot name, which the
     * getter never leaves empty.
     */
    fun conversationName() : String{
        return if (chatState == 2) {
            conversation?.chatName ?: ""
        } else {
            robotNickName ?: ""
        }
    }

    /**
     * Compares by messageId and replaces every matching entry in place, redrawing after each
     * replacement.
     */
    override fun replaceMessage(message: MChatMessage) {
        chatMessages?.forEachIndexed { i, mChatMessage ->
            if (TextUtils.equals(mChatMessage.messageId, message.messageId)) {
                chatMessages!![i] = message
                IMLogger.i(TAG, "replaceMessage, message body:${message.body}, item index: $i")
                getView()?.refreshDataView()
            }
        }
    }

    /**
     * Local welcome card with sender type 1000, the same type used for robot messages; it is added
     * to the list only and not saved.
     */
    fun showRobotConversation() {
        val message = MessageFactory.newMessage(chatId, 0, 0, ContentType.SMART_SYS_WELCOME)
        message.setFromUserType(1000)
        addMessage(message)
    }

    val isMerchant: Boolean
        get() = !TextUtils.isEmpty(merchantCode)

    /**
     * In staff mode it does nothing; otherwise it shows the contact-staff menu as soon as one
     * option equals the fixed label, and it ignores the other options.
     */
    fun showFastCallCS(options: List<String>?) {
        if (chatState == 2) {
            return
        }
        if (options != null && !options.isEmpty()) {
            for (string in options) {
                if ("找不到人工" == string) {
                    showStaffService(true)
                    return
                }
            }
        }
    }

    /**
     * Falls back to robot mode when robotState is 1, else to no session, so later sends route
     * through robotChatSend or the IM channel.
     */
    fun switchToSmartOrNoneService() {
        if (robotState == 1) {
            IMLogger.i(TAG, "switchToSmartOrNoneService, 切换到智能客服机器人")
            chatState = 1
        } else {
            IMLogger.i(TAG, "switchToSmartOrNoneService, 切换到无会话状态")
            chatState = 0
        }
    }

    /**
     * Looks the message up through indexOf, so equals decides the match, and returns the instance
     * held in the list; recall handling changes that instance so the displayed row is updated.
     */
    fun getMessageInList(message: MChatMessage?): MChatMessage? {
        val messageList = chatMessages
        return if (messageList != null && messageList.indexOf(message) > -1) {
            messageList[messageList.indexOf(message)]
        } else null
    }

    /**
     * Sets the state, writes the message to the database and redraws; a null message is ignored.
     */
    fun setMessageStatus(message: MChatMessage?, @Status status: Int) {
        if (message != null) {
            message.sendState = status
            DBServiceRouter.get().messageService.saveOrUpdateMessage(message)
            getView()?.refreshDataView()
        }
    }

    fun setMessageFailed(message: MChatMessage?, errMessage: String?) {
        setMessageFailed(message, 10000, errMessage)
    }

    /**
     * Only stored messages are marked: a display-only message (isNeedSave false) or null is left
     * alone. The state becomes -1 and the code and text are saved; the two-argument overload uses
     * code 10000.
     */
    fun setMessageFailed(message: MChatMessage?, errCode: Int, errMessage: String?) {
        if (message != null && message.isNeedSave) {
            message.sendState = -1
            message.errorCode = errCode
            message.errorDesc = errMessage
            DBServiceRouter.get().messageService.saveOrUpdateMessage(message)
            getView()?.refreshDataView()
            getView()?.checkDataScrollToEnd()
        }
    }

    /**
     * Only the close-warning and closed actions are handled, and only when their supGid equals the
     * current chatId, so an action for another chat does nothing here.
     */
    override fun distributeAction(mAction: MAction?) {
        val action = mAction ?: return
        IMLogger.i(TAG, "distributeAction, action [ $action ]")
        when (action.businessId) {
            BussId.ACTION_CS_WILL_CLOSE_CONVERSATION -> {
                val body = action.getBodyOf(CSWillCloseConversationBody::class.java) ?: return
                if (!TextUtils.equals(chatId, body.supGid)) return
                sendWillCloseConversation(body.leaveTime)
            }
            BussId.ACTION_CS_CLOSED_CONVERSATION -> {
                val body = action.getBodyOf(CSClosedConversationBody::class.java) ?: return
                if (!TextUtils.equals(chatId, body.supGid)) return
                sendCloseConversation()
            }
            else -> {
            }
        }
    }

    /**
     * Builds a local system notice from the minute count and adds it on the UI thread, where the
     * list and view are changed; it is not saved or sent.
     */
    fun sendWillCloseConversation(minute: Int) {
        IMLogger.i(TAG, "sendWillCloseConversation, minute:$minute")
        val message = MessageFactory.newMessage(Config.userSettings().imUserId, 0, 0, ContentType.TYPE_SYSTEM)
        message.setChatId(conversation?.chatId)
        message.content = IMKing.getWillCloseConversation(minute)
        (view as Activity).runOnUiThread { addMessage(message) }
    }

    fun sendCloseConversation() {
        IMLogger.i(TAG, "sendCloseConversation")
        val message = MessageFactory.newMessage(Config.userSettings().imUserId, 0, 0, ContentType.TYPE_SYSTEM)
        message.setChatId(conversation?.chatId)
        message.content = IMKing.getCloseConversation()
        (view as Activity).runOnUiThread { addMessage(message) }
    }

    /**
     * Posts to the UI thread, sets the state to 1 and persists it, and scrolls to the end only
     * when the user has not scrolled away.
     */
    private fun onSendMessageSuccess(message: MChatMessage) {
        view?.run {
            (this as Activity).runOnUiThread {
                IMLogger.i(TAG, "发送消息成功！")
                setMessageStatus(message, 1)
                if (!this.isScrolled) {
                    this.checkDataScrollToEnd()
                }
            }
        }
    }

    /**
     * A rejection code HTTP_ERROR_NO_ACCEPT from IMSendException means no agent accepted; then the
     * message's error is cleared and distributeCustomer is called again with the same message,
     * which is resent on success.
     */
    private fun onSendMessageFailed(message: MChatMessage, isReSend: Boolean, exception: Throwable) {
        IMLogger.e(TAG, "发送消息失败！ isReSend:$isReSend ,isManualOperateResend:$isManualOperateResend")
        val isReCall = exception is IMSendException && exception.errorCode == HTTP_ERROR_NO_ACCEPT
        // Example: a first send (isReSend false) that is rejected goes to reassignment; an
        // automatic resend (isReSend true, manual flag false) is marked failed; a dialog resend
        // goes to reassignment again.
        if (isReCall && (!isReSend || isManualOperateResend)) {
            if (isManualOperateResend) { //如果手动重发失败，重新分配
                IMLogger.e(TAG, "发送失败 重新发送 ---> 重新分配...")
            } else { //续接分配
                IMLogger.e(TAG, "发送失败 ---> 重新分配...")
            }
            message.errorCode = 0
            message.errorDesc = ""
            if (entrance == null) {
                (view?.context as Activity).runOnUiThread { distributeCustomer(message, 0) }
            } else {
                (view?.context as Activity).runOnUiThread { distributeCustomer(message, DistributeCustomerReq.transformToType(entrance!!)) }
            }
        } else {
            (view?.context as Activity).runOnUiThread {
                IMLogger.e(TAG, "发送失败", exception)
                setMessageFailed(message, exception.message)
            }
        }
    }

    /**
     * Timeouts never go to reassignment; the message is only marked failed with a retry text on
     * the UI thread.
     */
    private fun onSendMessageTimeout(message: MChatMessage) {
        IMLogger.e(TAG, "发送消息超时！")
        (view?.context as Activity).runOnUiThread { setMessageFailed(message, "消息发送超时,请重试！") }
    }


    /**
     * The more-questions menu is added only in robot mode but can be hidden in any mode; tapping
     * it hides old question cards, quits the multi-round flow and asks for hot questions.
     */
    fun showMoreQuestion(show: Boolean) {
        if (show) {
            if (isRobotChat()) {
                getView()?.addMenu(FastServer(FAST_MORE_QUESTION) {
                    hideQuestionMenuMessageList()
                    sendQuitMultiWheel()
                    showRobotHotQuestion()
                })
            }
        } else {
            getView()?.hideMenu(FAST_MORE_QUESTION)
        }
    }

    /**
     * 切另一个问题时 隐藏遗留问题菜单卡片
     * 全量更新发送类型是100的消息（是否是问题卡片）
     */
    fun hideQuestionMenuMessageList() {
        // Finds question-menu cards still visible (isHide -1), sets isHide to 1 in their body,
        // saves them in one batch and redraws; no write happens when none match.
        val updateList: MutableList<MChatMessage> = ArrayList()
        chatMessages?.forEach {
            if (it.contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
                val bodyOf: CustomBody<SmartMenuItemBody>? = it.getBodyOf(SmartMenuItemBody.BIZ_TYPE)
                if (bodyOf != null) {
                    val menuItemBody = bodyOf.bizBody
                    if (menuItemBody != null && ReceiveMenuType.QUESTION_MENU.type == menuItemBody.type && menuItemBody.isHide == -1) {
                        IMLogger.i(TAG, "hideQuestionMenuMessageList-->" + it.messageId)
                        menuItemBody.isHide = 1
                        it.setBody(bodyOf)
                        updateList.add(it)
                    }
                }
            }
        }
        if (updateList.size > 0) {
            IMLogger.i(TAG, "hideQuestionMenuMessageList --db更新卡片状态数量--->" + updateList.size)
            DBServiceRouter.get().messageService.saveOrUpdateMessage(updateList)
            getView()?.refreshDataView()
        }
    }

    /**
     * Tapping the menu either sends manualServiceText as an ordinary text message, when
     * manualSendText is set, or asks for an agent with source type 2.
     */
    fun showStaffService(isShow: Boolean) {
        if (isShow) {
            getView()?.addMenu(FastServer(FAST_STAFF_SERVICE) {
                if (manualSendText) {
                    //降级文案回复
                    sendTextMessage(manualServiceText)
                } else {
                    switchToStaffService(2)
                }
            }
            )
        } else {
            getView()?.hideMenu(FAST_STAFF_SERVICE)
        }
    }

    /**
     * Adds the rating menu only in staff mode on group channel 2. A successful invite (inviteState
     * true) hides the menu; otherwise any falseMessage is shown and the menu stays.
     */
    private fun showServiceSatisfaction(isShow: Boolean, serviceData: InviterServiceResp?) {
        if (isShow) {
            if (chatState == 2 && groupChannel == 2) {
                getView()?.addMenu(FastServer(FAST_SERVICE_RATING) {
                    IMLogger.i(TAG, "showServiceSatisfaction,click")
                    view?.let {
                        ChatModel.get().satisfactionByUser(it, serviceData?.staffAkid) { result: SatisfactionResp? ->
                            IMLogger.i(TAG, "showServiceSatisfaction, click result=$result")
                            if (result != null) {
                                //成功调用时，禁用菜单, 失败时给出提示
                                if (result.inviteState == true) {
                                    it.hideMenu(FAST_SERVICE_RATING)
                                } else if (!StringUtils.isEmpty(result.falseMessage)) {
                                    IMToaster.showShortAlert(getView()?.context, result.falseMessage)
                                }
                            }
                        }
                    }
                })
            }
        } else {
            getView()?.hideMenu(FAST_SERVICE_RATING)
        }
    }

    /**
     * Same rating menu as showServiceSatisfaction, but it only needs staff mode, so it also works
     * after a transfer to a merchant, where groupChannel may not be 2.
     */
    private fun showServiceSatisfactionByCurConversation(isShow: Boolean, serviceData: InviterServiceResp?) {
        if (isShow) {
            if (chatState == 2) {
                getView()?.addMenu(FastServer(FAST_SERVICE_RATING) {
                    IMLogger.i(TAG, "showServiceSatisfactionByCurConversation,click")
                    view?.let {
                        ChatModel.get().satisfactionByUser(it, serviceData?.staffAkid) { result: SatisfactionResp? ->
                            IMLogger.i(TAG, "showServiceSatisfactionByCurConversation, click result=$result")
                            if (result != null) {
                                //成功调用时，禁用菜单, 失败时给出提示
                                if (result.inviteState == true) {
                                    it.hideMenu(FAST_SERVICE_RATING)
                                } else if (!StringUtils.isEmpty(result.falseMessage)) {
                                    IMToaster.showShortAlert(getView()?.context, result.falseMessage)
                                }
                            }
                        }
                    }
                })
            }
        } else {
            getView()?.hideMenu(FAST_SERVICE_RATING)
        }
    }

    /**
     * Returns this so it can be chained; groupChannel decides clue loading in init, the rating
     * menu and the channel of product card reports.
     */
    override fun setGroupChannel(groupChannel: Int): IChatPresenter {
        this.groupChannel = groupChannel
        return this
    }

    /**
     * The message stored here is sent by sendAttachMessages each time that method runs.
     */
    override fun setChatMessage(chatMessage: MChatMessage?) {
        this.chatMessage = chatMessage
    }

    /**
     * 发送线索相关消息
     */
    private fun sendClueMessage() {
        // Sends the pending clue bodies in order as real, stored messages; any other body type is
        // skipped. The list is then set to null so a later staff entry sends nothing again.
        waitSendBody?.run {
            forEach {
                when (it) {
                    is BizTwoOrderDetailBody -> {
                        sendTwoLevelDetail(it, false)
                    }
                    is BizServiceOrderDetailBody -> {
                        sendServiceOrderDetail(it, false)
                    }
                    is BizProductBody -> {
                        sendProductMessage(it, false)
                    }
                    is TextBody -> {
                        sendTextMessage(it.content)
                    }
                }
            }
        }
        waitSendBody = null
    }

    /**
     * Asks whether the current chat may invite a rating, using this chat's groupChannel; a null
     * reply hides the rating menu, otherwise showBtn decides.
     */
    private fun sendInvitationComment() {
        view?.let {
            IMLogger.i(TAG, "sendInvitationComment ----> 用户邀评")
            ChatModel.get().querySatisfactionInviteAble(it, chatId, groupChannel) { inviteBody ->
                if (inviteBody == null) {
                    showServiceSatisfaction(false, null)
                    return@querySatisfactionInviteAble
                }
                showServiceSatisfaction(inviteBody.showBtn == true, inviteBody)
            }
        }
    }

    /**
     * Used after a transfer to a merchant: checks the given conversation with channel 2 and uses
     * the variant that does not require groupChannel 2.
     */
    private fun queryInviteAble(conversation: MConversation) {
        view?.let {
            IMLogger.i(TAG, "queryInviteAble ----> 查询邀评")
            ChatModel.get().querySatisfactionInviteAble(it, conversation.chatId, 2) { inviteBody ->
                if (inviteBody == null) {
                    showServiceSatisfactionByCurConversation(false, null)
                    return@querySatisfactionInviteAble
                }
                showServiceSatisfactionByCurConversation(inviteBody.showBtn == true, inviteBody)
            }
        }
    }

    /**
     * Only requests the window config; the widgets appear when getConfig's callback runs.
     */
    override fun setChatWidgets() {
        getConfig()
    }

    /**
     * Loads messages after the newest server-numbered message's serverTime (0 when none) and
     * appends them unfiltered, unlike loadHistoryAfter.
     */
    override fun loadMessages() {
        val message = getLastMessageId()
        var sequence = 0L
        var serverTime = 0L
        if (message != null) {
            sequence = message.sequence + 1
            serverTime = message.serverTime
        }
        IMLogger.i(TAG, "loadMessages, chatId=$chatId, seq=$sequence, time=$message")
        IMService.get().messageService.loadMessagesHistoryAfter(chatId, serverTime)
                .subscribe(object : SimpleCallback<List<MChatMessage>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        IMLogger.e(TAG, "loadMessages, failed!", e)
                    }

                    override fun onNext(t: List<MChatMessage>) {
                        IMLogger.i(TAG, "loadMessages, size=" + t.size)
                        chatMessages?.addAll(t)
                        getView()?.refreshDataView()
                        getView()?.checkDataScrollToEnd()
                    }
                })
    }

    /**
     * Scans from the end and returns the newest message whose sequence is above 0, skipping
     * local-only ones. Example: sequences [5, 6, 0] return the message with 6; an empty list
     * returns null.
     */
    fun getLastMessageId(): MChatMessage? {
        val messages: List<MChatMessage>? = chatMessages ?: return null
        for (i in messages!!.size - 1 downTo 0) {
            val message = messages[i]
            if (message.sequence > 0) {
                return message
            }
        }
        return null
    }

    /**
     * 请求商品信息或售后运单信息
     */
    //根据传入的信息发送消息
    fun sendAttachMessages() {
        // Flag first so a hot-question callback arriving later does not call this again. Each
        // source is independent: product, after-sale and order cards are requested, launch bodies
        // and the stored message are sent, and a target message loads its surrounding history.
        attachMessagesSent = true
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(liveId)) {
            requestProductInfo(productId, liveId)
        }
        if (!TextUtils.isEmpty(serviceNumber)) {
            requestServiceOrderInfo(serviceNumber)
        }
        if (!TextUtils.isEmpty(twoOrderNo)) {
            requestTwoOrderInfo(twoOrderNo)
        }
        if (sendBodys != null) {
            sendToChatBodys(sendBodys)
        }
        if (chatMessage != null) {
            sendMessage(chatMessage!!)
        }
        // Loads the page around the target's serverTime, puts it in front and scrolls to the
        // target's index within that page.
        if (!TextUtils.isEmpty(targetMessageId)) {
            val targetMessage: MChatMessage? = DBServiceRouter.get().messageService.getMessageByMessageId(targetMessageId)
            IMService.get().messageService
                    .loadMessagesHistoryMiddle(chatId, targetMessage!!.serverTime)
                    .subscribe(object : MXSimpleObserver<List<MChatMessage>>() {
                        override fun onNext(data: List<MChatMessage>) {
                            if (data.isNotEmpty()) {
                                chatMessages?.addAll(0, data)
                                addMessageBefore(data)
                                val position = data.indexOf(targetMessage)
                                getView()?.selection(position)
                            }
                        }
                    })
        }
        // Runs before the async requests above finish, so the spinner stops at once.
        getView()?.setRefreshing(false)
    }

    /**
     * On success the fast menu and widgets come from the reply; a null reply or failure passes
     * null widgets so the view can fall back.
     */
    private fun getConfig() {
        APIService.getInstance()
                .csApi
                .configSmartCsWindow(ConfigWidowReq(merchantCode, locationType))
                .compose(MXNetTransformer())
                .subscribe(object : MXNetObserver<ConfigWindowRes>(view!!) {

                    override fun onSuccess(data: ConfigWindowRes?) {
                        if (data != null) {
                            getView()?.setFastMenu(data.title, data.fastServerList)
                            getView()?.setChatWidgets(data.csChatWidgetList)
                        } else {
                            getView()?.setChatWidgets(null)
                        }
                    }

                    override fun onFailed(e: MXNetException) {
                        IMLogger.e(TAG, "getConfig, failed!", e)
                        getView()?.setChatWidgets(null)
                    }
                })
    }

    /**
     * A product card needs both ids; when the server returns nothing only a warning is logged and
     * no card is sent.
     */
    private fun requestProductInfo(productId: String?, activityId: String?) {
        APIService.getInstance()
                .csApi
                .getProductCardInfo(ReqProductCardInfo(productId, activityId, Config.userSettings().imUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MXNetObserver<RespProductCardInfo>(view!!) {

                    override fun onSuccess(data: RespProductCardInfo?) {
                        if (data == null) {
                            IMLogger.w(TAG, "requestProductInfo, 未获取到商品信息！")
                            return
                        }
                        sendProductMessage(data.toBody())
                    }

                    override fun onFailed(e: MXNetException) {
                        IMLogger.e(TAG, "requestProductInfo, failed！", e)
                    }

                })
    }

    /**
     * Returns true as soon as the request is started, whatever its outcome; the card is sent from
     * the callback.
     */
    private fun requestServiceOrderInfo(serverNumber: String?): Boolean {
        APIService.getInstance()
                .csApi
                .getAsOrderCardInfo(ReqAsOrderCardInfo(serverNumber, Config.userSettings().imUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MXNetObserver<RespAsOrderCardInfo>(view!!) {

                    override fun onSuccess(data: RespAsOrderCardInfo?) {
                        if (data == null) {
                            IMLogger.e(TAG, "requestServiceOrderInfo, 未获取到售后订单信息！")
                            return
                        }
                        sendServiceOrderDetail(data.toBody())
                    }

                    override fun onFailed(e: MXNetException) {
                        IMLogger.e(TAG, "requestServiceOrderInfo, failed！", e)
                    }

                })
        return true
    }

    /**
     * Enters staff mode, keeps the current title when the chat name is blank, then sends the
     * attached cards.
     */
    private fun initStaffService() {
        IMLogger.e(TAG, "initStaffService")
        chatState = 2
        val conv = conversation
        if (conv != null) {
            val cvnName = conv.chatName
            if (!cvnName.isNullOrBlank()) {
                getView()?.updateTitle(cvnName)
            }
        }
        sendAttachMessages()
    }

    /**
     * 显示智能客服的欢迎语
     */
    private fun showRobotWelcomeSpeech() {
        // Stores the returned session id first so the welcome and the hot-question card carry it;
        // the welcome message is shown and saved only when its text is not blank.
        APIService.getInstance().csApi
                .robotWelcomeSpeech(RobotWelcomeSpeechReq(Config.userSettings().imUserId, merchantCode, locationType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MXNetObserver<RobotWelcomeSpeechRes>(view!!) {
                    override fun onFailed(e: MXNetException) {
                        IMLogger.e(TAG, "showRobotWelcomeSpeech, failed！")
                    }

                    override fun onSuccess(data: RobotWelcomeSpeechRes?) {
                        robotSessionId = data?.sessionId
                        if (!data?.welcomeSpeech.isNullOrBlank()) {
                            val message = MessageFactory.newMessage(chatId, 0, 0, ContentType.SMART_CHAT_BEGIN, TextBody(data?.welcomeSpeech))
                            message.setSessionID(data?.sessionId)
                            message.setFromUserType(1000)
                            message.setChatId(chatId)
                            message.setFromId(chatId)
                            addMessage(message)
                            DBServiceRouter.get().messageService.saveOrUpdateMessage(message)
                        } else {
                            IMLogger.w(TAG, "showRobotWelcomeSpeech, 未获取到欢迎语！")
                        }
                        // Runs whether or not a welcome text came back; on request failure neither
                        // the hot questions nor the attached cards are requested from here.
                        showRobotHotQuestion()
                    }
                })

    }

    /**
     * A non-empty list becomes a saved hot-issue card stamped with the robot session. Afterwards
     * the attached cards are sent unless sendAttachMessages already ran, so on the robot path they
     * follow the welcome.
     */
    override fun showRobotHotQuestion() {
        APIService.getInstance().csApi
                .robotHotQuestion(RobotHotQuestionReq(Config.userSettings().imUserId, merchantCode, locationType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MXNetObserver<List<String>>(view!!) {
                    override fun onFailed(e: MXNetException) {
                        IMLogger.e(TAG, "showRobotHotQuestion, failed！")
                    }

                    override fun onSuccess(data: List<String>?) {
                        if (data == null || data.isEmpty()) {
                            IMLogger.w(TAG, "showRobotHotQuestion, 未获取到热门问题！")
                        } else {
                            val message = MessageFactory.newMessage(chatId, 1000, 0, ContentType.SMART_CHAT_HOT_ISSUE, HotIssueBody(data))
                            message.setSessionID(robotSessionId)
                            message.setFromUserType(1000)
                            addMessage(message)
                            DBServiceRouter.get().messageService.saveOrUpdateMessage(message)
                        }
                        if (!attachMessagesSent) {
                            sendAttachMessages()
                        }
                    }
                })
    }

    /**
     * Ignored unless the chat is in robot mode; the result is handled by
     * ChatPresenterSatisfactionObserver with the callback and request body.
     */
    override fun robotChatMessageSatisfactionV1(requestBody: RobotChatMessageSatisfactionV1Req, callBack: IHolder.Callback, message: MChatMessage) {
        if (!isRobotChat()) return
        APIService.getInstance().csApi
                .robotChatMessageSatisfactionV1(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatPresenterSatisfactionObserver(callBack, requestBody, this, view!!))
    }

    /**
     * A null message returns before subscribe is called, so no request is made; robot mode is
     * required as well.
     */
    override fun robotChatSatisfactionConfig(@FeedbackType customer: Int, callBack: IHolder.Callback?, message: MChatMessage?) {
        if (!isRobotChat()) return
        APIService.getInstance().csApi
                .robotChatSatisfactionConfig(RobotChatSatisfactionConfigReq(Config.userSettings().imUserId, locationType, merchantCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatPresenterSatisfactionConfigObserver(message ?: return, this, view!!))
    }

    /**
     * Adds a robot prompt asking why the user is unhappy and a feedback card with the given body,
     * both saved in one batch and then appended.
     */
    internal fun feedbackMessage(body: SmartFeedbackBody?) {
        if (body == null) return
        val messageList: MutableList<MChatMessage> = ArrayList()
        var message = MessageFactory.newMessage(chatId, 0, 0, ContentType.TYPE_TEXT, TextBody("可以告诉我不满意的原因吗？我会努力改进的哦~"))
        message.setSessionID(robotSessionId)
        message.setFromUserType(1000)
        message.setChatId(chatId)
        message.setFromId(chatId)
        messageList.add(message)
        message = MessageFactory.newMessage(chatId, 0, 0, ContentType.SMART_CHAT_FEEDBACK_MESSAGE, body)
        message.setSessionID(robotSessionId)
        message.setFromUserType(1000)
        message.setChatId(chatId)
        message.setFromId(chatId)
        messageList.add(message)
        DBServiceRouter.get().messageService.saveOrUpdateMessage(messageList)
        chatMessages?.addAll(messageList)
        getView()?.refreshDataView()
        getView()?.checkDataScrollToEnd()
    }

    /**
     * Sends through the robot API instead of the IM channel; source 1 marks the message as
     * robot-bound. The callback counts replies, marks the message sent and applies before-actions,
     * delivered messages and after-actions in that order.
     */
    private fun robotChatSend(message: MChatMessage, consumer: Consumer<Boolean>?) {
        message.setChatId(chatId)
        message.source = 1
        val robotChatSendV2Req = RobotChatSendV2Req(Config.userSettings().imUserId, merchantCode, locationType, chatId)
        val m = RobotChatSendV2Req.Message()
        // The stored JSON body is parsed into a JsonObject so the payload carries it as an object,
        // not as a string.
        m.payload = RobotChatSendV2Req.Payload(message.contentType, message.messageId, message.ext, message.csGroupId, Gson().fromJson(message.body, JsonObject::class.java))
        robotChatSendV2Req.message = m
        APIService.getInstance().csApi
                .robotChatSendV2(robotChatSendV2Req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MXNetObserver<RobotChatSendV2Res>(view!!) {
                    override fun onFailed(e: MXNetException) {
                        setMessageFailed(message, e.message)
                        try {
                            consumer?.accept(false)
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }

                    override fun onSuccess(data: RobotChatSendV2Res?) {
                        IMLogger.i(TAG, "robotChatSend, data is null:" + (data == null))
                        // Counts only successful sends. Example with manualCount 3: the third
                        // success shows the staff menu, and later ones add it again.
                        mSendChatMsgToRobotCount++
                        //大于人工次数，显示人工转接
                        if (mSendChatMsgToRobotCount >= manualCount) {
                            showStaffService(true)
                        }
                        if (message.isNeedSave) {
                            IMLogger.i(TAG, "robotChatSend, setSendState")
                            message.sendState = 1
                            DBServiceRouter.get().messageService.saveOrUpdateMessage(message)
                            getView()?.refreshDataView()
                            getView()?.checkDataScrollToEnd()
                        }
                        if (data != null) {
                            val actions = data.actions
                            // Splits the actions by isBeforeMessage; a missing group is null,
                            // which disposeActionFromApi treats as nothing to do.
                            val actionMap = actions.groupBy { it.isBeforeMessage }
                            val beforeActions = actionMap[true]
                            val afterActions = actionMap[false]
                            disposeActionFromApi(beforeActions, "before")
                            disposeMessageFromApi(data.delivers)
                            disposeActionFromApi(afterActions, "after")
                        }
                        // Exceptions from the caller's consumer are caught here so they cannot
                        // reach the Rx callback.
                        try {
                            consumer?.accept(true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * ----------------------智能客服相关api------------------------
     *
     */

    private fun disposeActionFromApi(actions: List<Action>?, isBefore: String) {
        // Runs server-driven UI actions in list order. A body that fails to parse hits "?:
        // return", which leaves the whole method, so later actions in the list are not run;
        // exceptions are logged and also end the loop.
        IMLogger.i(TAG, "disposeActionFromApi ---> $isBefore")
        if (actions.isNullOrEmpty()) return
        try {
            for (temp in actions) {
                IMLogger.i(TAG, "disposeActionFromApi,[Action] businessID:" + temp.businessID)
                when (temp.businessID) {
                    BussId.BUSS_ID_TURN_TO_THE_ARTIFICIAL -> {
                        val body = temp.getBodyOf(ConvertArtificialBody::class.java) ?: return
                        // An entrance of 0 is replaced by 4; a merchant code hands the chat to the
                        // view for a merchant transfer, otherwise a platform agent is requested
                        // through switchToStaffService.
                        val entrance = if (body.entrance == 0) 4 else body.entrance!!
                        if (!body.merchantCode.isNullOrBlank()) { //转接给商家
                            getView()?.convertToMerchant(body.supGroupId, body.merchantCode, body.tipsDesc, robotSessionId, entrance, true)
                        } else {
                            switchToStaffService(DistributeCustomerReq.transformToType(entrance))
                        }
                    }
                    BussId.BUSS_ID_QUERY_SECONDARY_LIST_MENU -> {
                        val body = temp.getBodyOf(TwoOrderBody::class.java) ?: return
                        IMLogger.i(TAG, "orderSource：" + body.orderSource)
                        getView()?.showTwoDialog(body.orderSource)
                    }
                    BussId.BUSS_ID_LOGISTICS -> {
                    }
                    BussId.BUSS_ID_TRAINING_IN_ROTATION -> {
                        val body = temp.getBodyOf(CSMoreMenuBody::class.java) ?: return
                        if(!body.status){
                            hideQuestionMenuMessageList()
                        }
                        showMoreQuestion(body.status)
                    }
                    BussId.BUSS_ID_QUERY_THREE_LIST_MENU -> {
                        //弹出售后订单列表
                        val body = temp.getBodyOf(ASOrderBody::class.java) ?: return
                        IMLogger.i(TAG, "after sales service:" + body.twoOrderNo)
                        getView()?.showThreeOrder(body.twoOrderNo, body.type, body.title)
                    }
                    BussId.BUSS_ID_MODIFY_ORDER_ADDRESS -> {
                        val body = temp.getBodyOf(ModifyAddressBody::class.java) ?: return
                        IMKing.showOrderDetail(getView()?.context, body.twoOrderNo)
                    }
                    BussId.BUSS_ID_MODIFY_ORDER_SPECIFICATIONS -> {
                        val body = temp.getBodyOf(ModifySizeBody::class.java) ?: return
                        IMLogger.i(TAG, "twoOrderNo：" + body.twoOrderNo)
                        getView()?.showThreeOrder(body.twoOrderNo)
                    }
                    BussId.BUSS_ID_AFTER_SALES_SERVICE -> {
                        //弹出售后服务卡片
                        val body = temp.getBodyOf(AfterSalesOrderBody::class.java) ?: return
                        getView()?.showAfterOrderList(body.twoOrderNo)
                    }
                    BussId.BUSS_ID_SEND_TWO_ORDER -> { //二级大单
                        val detailBody = temp.getBodyOf(BizTwoOrderDetailBody::class.java) ?: return
                        // The delay flag becomes the virtualMessage argument. Example: delay true
                        // shows a display-only card that is not saved or sent; delay false saves
                        // and sends it, with hasSend set.
                        detailBody.businessId = "20000012"
                        sendTwoLevelDetail(detailBody, detailBody.delay)
                    }
                    BussId.BUSS_ID_SEND_SERVICE_ORDER -> {
                        val detailBody = temp.getBodyOf(BizServiceOrderDetailBody::class.java) ?: return
                        detailBody.businessId = "20000014"
                        sendServiceOrderDetail(detailBody, detailBody.delay)
                    }
                    //后台回复的机器人消息
                    BussId.BUSS_ID_SEND_TEXT -> {
                        val bodyOf: TextBody = temp.getBodyOf(TextBody::class.java) ?: return
                        // The robot text is built with needSend false, so sendMessage adds and
                        // records it but smartSendMessage returns before any network call.
                        val message = MessageFactory.newMessage(chatId, 0, 0, ContentType.TYPE_TEXT, bodyOf).apply {
                            setSessionID(robotSessionId)
                            setFromUserType(1000)
                            setChatId(chatId)
                            setFromId(chatId)
                            setNeedSend(false)
                        }
                        sendMessage(message)
                    }
                    BussId.BUSS_ID_SEND_CLUE_DIALOG -> {
                        //线索弹窗
                        val bodyOf: ClueActionBody? = temp.getBodyOf(ClueActionBody::class.java)
                        if (bodyOf == null) {
                            IMLogger.d(TAG, "disposeActionFromApi,[Action] 线索弹窗：body = null")
                            return
                        }
                        IMLogger.d(TAG, "disposeActionFromApi,[Action] 线索弹窗：" + bodyOf.businessId)
                        bodyOf.businessId = "20000016"
                        view!!.showClueDialog(bodyOf)

                    }
                    BussId.BUSS_ID_SET_FAST_MENU -> {
                        //设置快捷入口
                        val setFastMenuActionBody = temp.getBodyOf<SetFastMenuActionBody?>(SetFastMenuActionBody::class.java)
                                ?: return
                        // status true adds a menu titled by the action whose tap sends content as
                        // a text message; false hides the menu with that title.
                        if (setFastMenuActionBody.status) {
                            IMLogger.d(TAG, "disposeActionFromApi,[Action] 显示快捷入口:" + setFastMenuActionBody.title)
                            val fastServer: FastServer = FastServer(setFastMenuActionBody.title) {
                                sendTextMessage(setFastMenuActionBody.content)
                            }
                            getView()?.run {
                                addMenu(fastServer)
                            }
                        } else {
                            IMLogger.d(TAG, "disposeActionFromApi,[Action] 隐藏快捷入口:" + setFastMenuActionBody.title)
                            getView()?.run {
                                hideMenu(setFastMenuActionBody.title)
                            }
                        }
                    }
                    // Question cards are hidden before the body is read, so they are hidden even
                    // when the body is missing; the new session id then goes through the setter,
                    // which redraws.
                    BussId.BUSS_ID_UPDATE_SESSION_ID -> {
                        //全量更新发送类型是100的消息（是否是问题卡片）
                        hideQuestionMenuMessageList()
                        val body = temp.getBodyOf(SessionActionBody::class.java) ?: return
                        IMLogger.d(TAG, "disposeActionFromApi,[Action] sessionId过期，更新：" + body.content)
                        robotSessionId = body.content
                    }
                    else -> {
                        IMLogger.e(TAG, "disposeActionFromApi,action There is no matching buss id :" + temp.businessID)
                    }
                }
            }
        } catch (e: Exception) {
            IMLogger.e(TAG, "disposeMessageFromApi, failed! ", e)
        }
    }

    /**
     * Turns delivered robot replies into chat messages; entries without payload are skipped. An
     * exception keeps the messages built so far. The batch is appended, saved and shown together.
     */
    private fun disposeMessageFromApi(delivers: List<RobotChatSendV2Res.Deliver>?) {
        IMLogger.i(TAG, "disposeMessageFromApi")
        if (delivers.isNullOrEmpty()) return
        val messageList = MessageList<MChatMessage>()
        try {
            for (temp in delivers) {
                if (null == temp.payload) continue
                val message = MessageFactory.newMessage(temp.to, temp.toType, temp.msgType, ContentType.TYPE_TEXT)
                message.body = temp.payload.body.toString()
                message.messageId = temp.payload.messageId
                message.sessionID = temp.sessionID
                message.setFromUserType(temp.fromType)
                message.setFromId(temp.from)
                message.serverTime = temp.timestamp.toLong()
                // payload.type picks the content type: 0 text, 1 image, 2 audio, 3 video, 3002
                // menu; 100 and 3001 become custom messages; any other value keeps the TYPE_TEXT
                // from creation.
                when (temp.payload.type) {
                    0 -> {
                        message.contentType = ContentType.SMART_CHAT_REPLY_TEXT
                    }
                    1 -> {
                        message.contentType = ContentType.SMART_CHAT_REPLY_IMAGE
                    }
                    2 -> {
                        message.contentType = ContentType.SMART_CHAT_REPLY_AUDIO
                    }
                    3 -> {
                        message.contentType = ContentType.SMART_CHAT_REPLY_VIDEO
                    }
                    // Only when the custom body's bizType is BIZ_3001_TURN_TO_THE_ARTIFICIAL are
                    // the service hours copied in, empty when not set.
                    100 -> {
                        message.contentType = ContentType.TYPE_CUSTOM_MESSAGE //自定义消息，内部业务有智能问题菜单
                        val simpleBody = message.getBodyOf(CustomSimpleBody::class.java)
                        if (null != simpleBody && simpleBody.bizType == BizType.BIZ_3001_TURN_TO_THE_ARTIFICIAL) {
                            val menuBody: CustomBody<BizCallPersonBody>? = message.getBodyOf(object : TypeToken<CustomBody<BizCallPersonBody>>() {})
                            if (null != menuBody) {
                                menuBody.bizBody?.endTime = if (TextUtils.isEmpty(endTime)) "" else endTime
                                menuBody.bizBody?.beginTime = if (TextUtils.isEmpty(beginTime)) "" else beginTime
                                message.setBody(menuBody)
                            }
                        }
                    }
                    // Always treated as a call-person card: the service hours are written into it
                    // and the body is set again, even when parsing returned null.
                    3001 -> {
                        val menuBody: CustomBody<BizCallPersonBody>? = message.getBodyOf(object : TypeToken<CustomBody<BizCallPersonBody>>() {})
                        menuBody?.bizBody?.endTime = if (TextUtils.isEmpty(endTime)) "" else endTime
                        menuBody?.bizBody?.beginTime = if (TextUtils.isEmpty(beginTime)) "" else beginTime
                        message.setBody(menuBody)
                        message.contentType = ContentType.TYPE_CUSTOM_MESSAGE //统一按自定义消息处理
                    }
                    3002 -> {
                        message.contentType = ContentType.SMART_CHAT_REPLY_MENU
                    }
                }
                message.setChatId(chatId)
                messageList.add(message)
            }
        } catch (e: Exception) {
            IMLogger.e(TAG, "disposeMessageFromApi, failed! ", e)
        }
        IMLogger.i(TAG, "messageSize-->" + messageList.size)
        // Runs before the batch is appended, so the old question cards get hidden while the new
        // ones, not yet in chatMessages, stay visible.
        handleMenuTypeMessage(messageList)
        if (!messageList.isEmpty()) {
            chatMessages?.addAll(messageList)
            DBServiceRouter.get().messageService.saveOrUpdateMessage(messageList)
            getView()?.refreshDataView()
            getView()?.checkDataScrollToEnd()
        }
    }

    /**
     * 处理100类型的消息（菜单，卡片）
     */
    fun handleMenuTypeMessage(messageList: MessageList<MChatMessage>) {
        // When any incoming message is a question-menu card, every visible question card already
        // in chatMessages is marked hidden and saved; redrawing is left to the caller.
        val updateList: MutableList<MChatMessage> = ArrayList()
        messageList.forEach {
            if (!it.payload.isNullOrBlank() && (it.contentType == ContentType.TYPE_CUSTOM_MESSAGE)) {
                val bodyOf: CustomBody<SmartMenuItemBody>? = it.getBodyOf(SmartMenuItemBody.BIZ_TYPE)
                if (bodyOf?.bizBody != null && ReceiveMenuType.QUESTION_MENU.type == bodyOf.bizBody?.type) { //问题菜单卡片
                    IMLogger.i(TAG, "handleMenuTypeMessage 最新消息类型--100-->问题菜单卡片")
                    chatMessages?.forEach {
                        if (it.contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
                            val bodyOf: CustomBody<SmartMenuItemBody>? = it.getBodyOf(SmartMenuItemBody.BIZ_TYPE)
                            if (bodyOf != null) {
                                val menuItemBody = bodyOf.bizBody
                                if (menuItemBody != null && ReceiveMenuType.QUESTION_MENU.type == menuItemBody.type && menuItemBody.isHide == -1) {
                                    IMLogger.i(TAG, "handleMenuTypeMessage-->" + it.messageId)
                                    menuItemBody.isHide = 1
                                    it.setBody(bodyOf)
                                    updateList.add(it)
                                }
                            }
                        }
                    }
                }
            }
        }
        if (updateList.size > 0) {
            IMLogger.i(TAG, "handleMenuTypeMessage 最新消息类型--100-->db更新卡片状态数量--->" + updateList.size)
            DBServiceRouter.get().messageService.saveOrUpdateMessage(updateList)
        }
    }

    /**
     * Ignored in staff mode or while an assignment is running; otherwise entrance is recorded from
     * the source type and assignment starts with no pending message.
     */
    override fun switchToStaffService(@DistributeCustomerReq.SourceType sourceType: Int) {
        if (chatState != 2 && !distribute) {
            IMLogger.i(TAG, "switchToStaffService, 正在切换到人工客服...")
            entrance = DistributeCustomerReq.transformToType(sourceType)
            distributeCustomer(null, sourceType)
        }
    }

    /**
     * Returns false only when the list exists and its add reports false, which receiveMessage
     * treats as a duplicate; with a null list it still redraws and returns true.
     */
    override fun addMessage(message: MChatMessage?): Boolean {
        return if (chatMessages != null && !chatMessages!!.add(message)) {
            false
        } else {
            IMLogger.i(TAG, "addMessage, Sequence=" + message?.sequence)
            getView()?.refreshDataView()
            getView()?.checkDataScrollToEnd()
            true
        }
    }

    /**
     * Removes from the list and deletes the database row by messageId, so the message does not
     * come back on reload.
     */
    override fun removeMessage(message: MChatMessage) {
        IMLogger.i(TAG, "removeMessage")
        chatMessages?.remove(message)
        DBServiceRouter.get().messageService.delete(message.messageId)
        getView()?.refreshDataView()
    }

    /**
     * Each body becomes a message. Two-level order-detail custom bodies are display-only, not
     * saved or sent, and on the order-detail screen their order number becomes clueNumber; all
     * others are sent.
     */
    fun sendToChatBodys(sendBodys: List<ToChatBody>?) {
        IMLogger.i(TAG, "sendToChatBodys")
        if (sendBodys.isNullOrEmpty())
            return
        sendBodys.forEach {
            val message = MessageFactory.newMessage(chatId, userType, chatType, it.msgType, it.bodyObject)
            if (message.contentType == ContentType.TYPE_CUSTOM_MESSAGE) { //虚拟消息：不存储，直接展示
                val bodyOf = message.getBodyOf(CustomSimpleBody::class.java)
                if (null != bodyOf && bodyOf.bizType == BizType.BIZ_3003_ORDER_TWO_LEVEL_DETAIL) {
                    message.isNeedSave = false
                    message.sendState = 1
                    (view as Activity).runOnUiThread { addMessage(message) }
                    //更新线索编号
                    if (locationType == LocationType.ORDER_DETAIL) {
                        val bodyTwo: CustomBody<BizTwoOrderDetailBody>? = message.getBodyOf(BizTwoOrderDetailBody.BIZ_TYPE)
                        bodyTwo?.bizBody?.twoOrderNo?.let {
                            clueNumber = it
                            IMLogger.i(TAG, "线索 ---> locationType,$locationType,clueNumber:$clueNumber")
                        }
                    }
                    // Skips the send only for this body; the loop goes on.
                    return@forEach
                }
            }
            sendMessage(message)
        }
        (sendBodys as MutableList<ToChatBody>).clear()
        getView()?.scrollToEnd()
    }

    /**
     * Shows a satisfaction message already stored under the option's messageId; when none is
     * stored nothing happens.
     */
    override fun sendSatisfactionMessage(satisfactionOption: SatisfactionOptionBody?) {
        IMLogger.i(TAG, "sendSatisfactionMessage")
        if (satisfactionOption != null) {
            val message: MChatMessage? = DBServiceRouter.get().messageService.getMessageByMessageId(satisfactionOption.messageId)
                    ?: return
            addMessage(message)
        }
    }

    /**
     * First send: isReSend false tells the failure handler this may trigger reassignment.
     */
    override fun sendMessage(akMsg: MChatMessage) {
        sendMessage(akMsg, false, null)
    }

    /**
     * Automatic resend: a rejection after this is marked failed instead of being reassigned,
     * unless the resend was started from the dialog.
     */
    override fun resendMessage(akMsg: MChatMessage) {
        sendMessage(akMsg, true, null)
    }

    /**
     * 发送消息
     * @param akMsg：消息体
     * @param isReSend：是否是重新发送
     */
    override fun sendMessage(akMsg: MChatMessage, isReSend: Boolean, consumer: Consumer<Boolean>?) {
        // Adds stored messages before sending so they show as pending, uploads attachments first
        // when needed, otherwise routes at once. Stored messages update the conversation preview;
        // product cards are also reported. Errors are only logged.
        IMLogger.i(TAG, "sendMessage, isReSend:$isReSend, Message:$akMsg")
        try {
            if (akMsg.isNeedSave) {
                addMessage(akMsg)
            }
            // ChatPresenterSendObserver receives the upload result and continues the send with the
            // same flags and consumer.
            if (akMsg.needUploadFile()) { //判断是否需要先上传附件
                IMService.get().messageService.uploadMessageAttachment(akMsg)
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ChatPresenterSendObserver(akMsg, this, isReSend, consumer))
            } else {
                smartSendMessage(akMsg, isReSend, consumer)
            }
            if (akMsg.isNeedSave) {
                conversation?.update(akMsg)
                DBServiceRouter.get().conversationService.saveConversation(conversation)
            }
            //发送商品卡片时上报
            if (akMsg.contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
                val bodyOf = akMsg.getBodyOf(CustomSimpleBody::class.java)
                if (null != bodyOf && bodyOf.bizType == BizType.BIZ_3008_PRODUCT) {
                    val reqBody = ReportForSendProductCardReq()
                    // Channel 2 with the chat id for group channel 2; else 3 with the robot
                    // session when a robot may serve; else 1 with the chat id.
                    if (groupChannel == 2) {
                        reqBody.channel = (2)
                        reqBody.parentGroupId = (chatId)
                    } else if (robotState == 1) { //智能客服机器人
                        reqBody.channel = (3)
                        reqBody.sessionId = (robotSessionId)
                    } else {
                        reqBody.channel = (1)
                        reqBody.parentGroupId = (chatId)
                    }
                    val cardBody: CustomBody<BizProductBody>? = akMsg.getBodyOf(BizProductBody.BIZ_TYPE)
                    if (cardBody != null) {
                        cardBody.bizBody?.let {
                            reqBody.productId = (it.productId)
                        }
                    }
                    reqBody.userAkid = (Config.userSettings().imUserId)
                    // Fire-and-forget report: subscribed with no callbacks, so its result never
                    // affects the send.
                    APIService.getInstance().csApi.reportForSendProductCard(reqBody)
                            .compose(MXNetTransformer<Any>())
                            .subscribe()
                }
            }
        } catch (e: Exception) {
            IMLogger.e(TAG, "sendMessage, failed!", e)
        }
    }

    /**
     * Returns at once for messages marked not to be sent. Otherwise the channel and shop fields
     * are merged into ext, replacing same-named keys, and the message is routed by content type
     * and chatState.
     */
    internal fun smartSendMessage(message: MChatMessage, isReSend: Boolean, consumer: Consumer<Boolean>?) {
        IMLogger.i(TAG, "smartSendMessage")
        if (!message.isNeedSend) {
            IMLogger.v(TAG, "smartSendMessage, message not need send [ contentType: ${message.contentType}]")
            return
        }
        //设置消息来源
        val jsonObject: JsonObject = (if (message.ext != null)
            Gson().fromJson(message.ext, JsonObject::class.java)
        else
            JsonObject()).also {
            it.addProperty("channel", APIService.getInstance().getWebChannel())
            it.addProperty("merchantShopCode", merchantShopCode)
            it.addProperty("merchantShopName", merchantShopName)
        }
        message.ext = jsonObject.toString()
        // Feedback replies always go to the robot. No session uses the robot when robotState is 1,
        // else IM; robot mode uses the robot; staff mode uses IM; any other state is only logged.
        when {
            //评价消息：机器人单独处理
            message.contentType == ContentType.SMART_CHAT_FEEDBACK_MESSAGE -> {
                Log.i(TAG, "smartSendMessage, 评价消息回复!")
                robotChatSend(message, consumer)
            }
            //无会话
            chatState == 0 -> {
                //如果是机器人会话，单独处理
                if (robotState == 1) {
                    robotChatSend(message, consumer)
                } else { //非机器人会话状态，走MQ
                    IMService.get().sendMessage(message, isReSend, MsgCallback(message, isReSend, consumer))
                }
            }
            //机器人聊天
            chatState == 1 -> {
                robotChatSend(message, consumer)
            }
            //人工客服聊天
            chatState == 2 -> {
                IMService.get().sendMessage(message, isReSend, MsgCallback(message, isReSend, consumer))
            }
            else -> {
                IMLogger.e(TAG, "smartSendMessage, chatState ${chatState} don't support!")
            }
        }
    }

    /**
     * Turns the IM send result into the presenter's success, failure and timeout handling, then
     * tells the caller's consumer true or false.
     */
    inner class MsgCallback(private val message: MChatMessage, private val isReSend: Boolean, private val consumer: Consumer<Boolean>?) : OnSendMessageCallback {
        override fun onResponse(gml: GeneratedMessageLite<*, *>?) {
            onSendMessageSuccess(message)
            // Reset only after onSendMessageSuccess or onSendMessageFailed has used the flag, so
            // it covers exactly one send.
            isManualOperateResend = false
            try {
                consumer?.accept(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFailed(exception: IMException) {
            onSendMessageFailed(message, isReSend, exception)
            isManualOperateResend = false
            try {
                consumer?.accept(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTimeout() {
            onSendMessageTimeout(message)
            isManualOperateResend = false
            try {
                consumer?.accept(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 消息重发弹框
     * @param akMsg : 消息体
     */
    override fun resendMsgDialog(akMsg: MChatMessage) {
        // Confirming sets the manual-resend flag before resending, so a rejection of this resend
        // starts a new agent assignment.
        val builder: AlertDialog.Builder = AlertDialog.Builder(getView()?.context)
        builder.setTitle("提示")
                .setMessage("确定重发该消息？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    isManualOperateResend = true
                    resendMsg(akMsg)
                }
        val dialog: Dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 消息重发
     * @param chatMessage : 消息体
     */
    private fun resendMsg(chatMessage: MChatMessage) {
        // Removes the old copy from the list and database first so the resend does not show twice,
        // then marks the message outgoing and pending with the current server time.
        IMLogger.i(TAG, "resendMsg,$chatMessage")
        //防止消息重复两条
        chatMessages?.remove(chatMessage)
        getView()?.refreshDataView()
        DBServiceRouter.get().messageService.delete(chatMessage.messageId)
        chatMessage.setOut(true)
        chatMessage.sendState = 0
        chatMessage.serverTime = Config.userSettings().imServerTime
        // A video missing its uploaded id or cover URL is uploaded again; any other message goes
        // through resendMessage, which adds it back if it is stored.
        if (chatMessage.contentType == ContentType.TYPE_VIDEO) {
            val body = chatMessage.getBodyOf(VideoBody::class.java)
            if (body == null || TextUtils.isEmpty(body.videoId) || TextUtils.isEmpty(body.coverUrl)) {
                addMessage(chatMessage)
                sendVideo(chatMessage)
            } else {
                resendMessage(chatMessage)
            }
        } else {
            resendMessage(chatMessage)
        }
    }

    /**
     * Results go to ChatPresenterRecallObserver with the same messages.
     */
    override fun recallMessage(vararg messages: MChatMessage) {
        IMLogger.i(TAG, "recallMessage")
        IMService.get().messageService.recallMessage(*messages)
                .subscribe(ChatPresenterRecallObserver(messages, this))
    }

    /**
     * The file name is the current time in milliseconds plus ".jpg"; the first two entries of
     * file.size become the image body's dimensions.
     */
    override fun sendImage(file: MXImageFile) {
        IMLogger.i(TAG, "sentImage")
        val dimen = file.size
        val imageBody = ImageBody(file.uri, file.getName(System.currentTimeMillis().toString() + ".jpg"), dimen[0], dimen[1])
        val message = MessageFactory.newImageMessage(chatId, userType, chatType, imageBody)
        sendMessage(message)
    }

    /**
     * Text, @ and live messages all use the current chatId, userType and chatType and go through
     * sendMessage, so the mode routing applies to them too.
     */
    override fun sendTextMessage(msg: String?) {
        IMLogger.i(TAG, "sendTextMessage")
        val message = MessageFactory.newTextMessage(chatId, userType, chatType, msg)
        sendMessage(message)
    }

    override fun sendAtMessage(akIds: List<String>, msg: String?) {
        IMLogger.i(TAG, "sendAtMessage")
        val message = MessageFactory.newAltMessage(chatId, userType, chatType, akIds, msg)
        sendMessage(message)
    }

    override fun sendAtAllMessage(msg: String?) {
        IMLogger.i(TAG, "sendAtAllMessage")
        val message = MessageFactory.newAltAllMessage(chatId, userType, chatType, msg)
        sendMessage(message)
    }

    override fun sendLiveMessage(body: LiveBody?) {
        IMLogger.i(TAG, "sendLiveMessage")
        val message = MessageFactory.newMessage(chatId, userType, chatType, ContentType.TYPE_LIVE, body)
        sendMessage(message)
    }

    override fun sendToChatBody(toChatBody: ToChatBody) {
        IMLogger.i(TAG, "sendToChatBody")
        val message = MessageFactory.newMessage(chatId, userType, chatType, toChatBody.msgType, toChatBody.bodyObject)
        sendMessage(message)
    }

    /**
     * Cards built from a picked order are display-only: the detail is wrapped in a body and passed
     * on with virtualMessage true.
     */
    override fun sendTwoLevelDetail(detail: TwoLevelDetail?) {
        IMLogger.i(TAG, "sendTwoLevelDetail")
        detail ?: return
        sendTwoLevelDetail(BizTwoOrderDetailBody(
                detail.twoOrderNo, detail.adOrderNo, detail.statusDoc, detail.brandName, detail.realPay,
                detail.brandUrl, detail.activityName, detail.productPic, detail.orderTime,
                detail.productCount, detail.inputOrderSource, detail.orderSource
        ), true)
    }

    /**
     * virtualMessage true shows the card with state 1, not saved or sent. Otherwise it is saved,
     * and sent at once unless delay is set. hasSend is set whenever delay is false.
     */
    override fun sendTwoLevelDetail(detailBody: BizTwoOrderDetailBody?, virtualMessage: Boolean) {
        IMLogger.i(TAG, "sendTwoLevelDetail")
        detailBody ?: return
        if (!detailBody.delay) {
            detailBody.hasSend = true
        }
        val body = CustomBody(3003, detailBody)
        val message = MessageFactory.newMessage(chatId, userType, userType, ContentType.TYPE_CUSTOM_MESSAGE, body)
        if (virtualMessage) { //虚拟消息：仅展示，不存储不发送
            message.sendState = 1
            message.isNeedSave = false
        } else {
            message.sendState = 0
            message.isNeedSave = true
            if (!detailBody.delay) {
                sendMessage(message)
            }
        }
        addMessage(message)
    }

    /**
     * Same as the order card but with no delay handling: a non-virtual product card is always
     * saved and sent.
     */
    override fun sendProductMessage(bizBody: BizProductBody?, virtualMessage: Boolean) {
        IMLogger.i(TAG, "sendProductMessage")
        bizBody ?: return
        val body = CustomBody(3008, bizBody)
        val message = MessageFactory.newMessage(chatId, userType, userType, ContentType.TYPE_CUSTOM_MESSAGE, body)
        if (virtualMessage) { //虚拟消息：仅展示，不存储不发送
            message.sendState = 1
            message.isNeedSave = false
        } else {
            message.sendState = 0
            message.isNeedSave = true
            sendMessage(message)
        }
        addMessage(message)
    }

    /**
     * Same rules as the order-detail card: delay holds back the send and hasSend, and virtual
     * cards are display-only.
     */
    override fun sendServiceOrderDetail(bizBody: BizServiceOrderDetailBody?, virtualMessage: Boolean) {
        IMLogger.i(TAG, "sendServiceOrderDetail")
        bizBody ?: return
        if (!bizBody.delay) {
            bizBody.hasSend = true
        }
        val body = CustomBody(3009, bizBody)
        val message = MessageFactory.newMessage(chatId, userType, userType, ContentType.TYPE_CUSTOM_MESSAGE, body)
        if (virtualMessage) { //虚拟消息：仅展示，不存储不发送
            message.sendState = 1
            message.isNeedSave = false
        } else {
            message.sendState = 0
            message.isNeedSave = true
            if (!bizBody.delay) {
                sendMessage(message)
            }
        }
        addMessage(message)
    }

    /**
     * Always a real send: added to the list, then sendMessage saves and routes it.
     */
    override fun sendThreeLevelOrderDetail(bizBody: BizThreeOrderDetailBody?) {
        IMLogger.i(TAG, "sendThreeLevelOrderDetail")
        bizBody ?: return
        val body = CustomBody(3011, bizBody)
        val message = MessageFactory.newMessage(chatId, userType, userType, ContentType.TYPE_CUSTOM_MESSAGE, body)
        addMessage(message)
        sendMessage(message)
    }


    /**
     * Both video overloads add the message first, so it shows as pending, then sendVideo(message)
     * uploads and sends it.
     */
    override fun sendVideo(file: MXVideoFile) {
        IMLogger.i(TAG, "sendVideo,file:$file")
        val body = VideoBody(file)
        val message = MessageFactory.newMessage(chatId, userType, chatType, ContentType.TYPE_VIDEO, body)
        addMessage(message)
        sendVideo(message)
    }

    override fun sendVideo(videoPath: String, cover: File, duration: Float) {
        IMLogger.i(TAG, "sendVideo,videoPath:$videoPath,cover:$cover,duration:$duration")
        val body = VideoBody(videoPath, cover, duration)
        val message = MessageFactory.newMessage(chatId, userType, chatType, ContentType.TYPE_VIDEO, body)
        addMessage(message)
        sendVideo(message)
    }

    /**
     * Uploads the video and cover, then routes the message. A missing body returns silently; the
     * conversation preview is updated before the upload starts.
     */
    override fun sendVideo(chatMessage: MChatMessage) {
        IMLogger.i(TAG, "sendVideo")
        val body = chatMessage.getBodyOf(VideoBody::class.java)
        if (body == null) {
            IMLogger.e(TAG, "sendVideo,body is null!")
            return
        }
        conversation?.update(chatMessage)
        DBServiceRouter.get().conversationService.saveConversation(conversation)
        // No local file to upload: the message is marked -1, saved, and a failed-send event is
        // posted, so handleMessageEvent updates the row through the event path.
        if (TextUtils.isEmpty(body.videoPath)) {
            IMLogger.e(TAG, "sendVideo,videoPath is null!")
            chatMessage.sendState = -1
            DBServiceRouter.get().messageService.saveOrUpdateMessage(chatMessage)
            IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MESSAGE_SEND, MessageEvent.FAILED, chatMessage))
            return
        }
        IMLogger.i(TAG, "sendVideo,upload...")
        // The list order decides the result order: urls[0] is taken as the video URL and urls[1]
        // as the cover URL.
        MXOBSServiceRouter.get().uploadFile(mutableListOf(body.videoPath, body.coverPath), object : OnObsUploadFilesListener {

            override fun onUploadFailed(throwable: Throwable) {
                setMessageFailed(chatMessage, "Video,upload failed!")
            }

            override fun onUploadSuccess(urls: List<String>) {
                body.url = urls[0]
                body.coverUrl =  urls[1]
                chatMessage.setBody(body)
                // Calls smartSendMessage directly because the message is already in the list;
                // sendMessage would add it again.
                smartSendMessage(chatMessage, false, null)
            }
        })

    }


    /**
     * 历史消息拉取
     */
    override fun loadHistoryBefore() {
        // Stops the spinner and returns when all history is loaded or a load is running. The
        // oldest message's serverTime is the cursor; 0, or an empty list, ends without a request.
        IMLogger.i(TAG, "loadHistoryBefore")
        if (isAllBeforeLoaded || isLoadHistory) {
            getView()?.setRefreshing(false)
            return
        }
        val message = chatMessages?.firstOrNull()
        val sequence = message?.serverTime ?: 0
        if (sequence == 0L) {
            getView()?.setRefreshing(false)
            return
        }
        // Set before subscribing and cleared in both onNext and onError, so a failed load does not
        // block later pulls.
        isLoadHistory = true
        IMService.get().messageService.loadMessagesHistoryBefore(chatId, sequence)
                .subscribe(object : MXLifecycleObserver<List<MChatMessage>>(view!!) {
                    override fun onNext(data: List<MChatMessage>) {
                        super.onNext(data)
                        val msgList: List<MChatMessage>? = ChatModel.get().filterMessages(data, isMerchant)
                        isLoadHistory = false
                        getView()?.setRefreshing(false)
                        if (!msgList.isNullOrEmpty()) {
                            chatMessages?.addAll(0, msgList)
                            addMessageBefore(data)
                            // Selecting index msgList.size keeps the previously top message in
                            // view after the older page is put in front.
                            getView()?.selection(msgList.size)
                        } else {
                            isAllBeforeLoaded = true
                            IMLogger.i(TAG, "loadHistoryBefore,ChatName: ${conversation?.chatName} all history loaded.")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        IMLogger.e(TAG, "loadHistoryBefore,failed!", e)
                        isLoadHistory = false
                        getView()?.setRefreshing(false)
                    }
                })
    }

    /**
      * 历史消息之后拉取
      */
    override fun loadHistoryAfter() {
        // Uses the newest message's serverTime as the cursor and filters the page for merchant
        // chats; an empty page ends paging and clears targetMessageId.
        IMLogger.i(TAG, "loadHistoryAfter")

        if (isAllAfterLoaded)
            return
        val message = chatMessages?.lastOrNull() ?: return
        IMService.get().messageService.loadMessagesHistoryAfter(chatId, message.serverTime)
                .map(ChatModel.get().getMessageFilter(isMerchant))
                .subscribe(object : MXLifecycleObserver<List<MChatMessage>?>(view!!) {
                    override fun onNext(data: List<MChatMessage>?) {
                        super.onNext(data)
                        if (!data.isNullOrEmpty()) {
                            chatMessages?.addAll(data)
                            getView()?.refreshDataView()
                        } else {
                            isAllAfterLoaded = true
                            targetMessageId = null
                        }
                    }
                })
    }

    /**
     * The analytics session id from Mark's preset properties; no view or context, a null value or
     * any exception all give "".
     */
    private val sessionId: String
        get() = try {
            val sessionId = if (view != null && view!!.context != null)
                Mark.get().getPresetProperties(view!!.context, "\$session_id")
            else null
            sessionId?.toString() ?: ""
        } catch (e: Exception) {
            IMLogger.e(TAG, "getSessionId failed!", e)
            ""
        }

    /**
     * ----originalGroupId : 商家转平台原始唯一标识
     */
    fun distributeCustomer(message: MChatMessage?, @DistributeCustomerReq.SourceType sourceType: Int) {
        // Asks the server to assign a human agent, sending the clue and robot session. An off-duty
        // error replaces the pending message with a notice; otherwise the reply may start a
        // platform transfer, show a tip, or switch this chat to the assigned group.
        IMLogger.i(TAG, "distributeCustomer, 开始分配客服...sourceType:{$sourceType},originalGroupId:$originalGroupId,clueNumber:$clueNumber")
        distribute = true
        // A conversion session id, when present, is sent instead of the current robot session.
        val robotSessionId = if (convertRobotSessionId == null) robotSessionId else convertRobotSessionId
        IMService.get().conversationService.distributeCustomer(
                Config.userSettings().imUserId, locationType, chatId, robotSessionId, sourceType, sessionId, originalGroupId, clueNumber) //转平台要添加，转商家原来的可以不加
                .subscribe(object : MXNetObserver<DistributeCustomerRes>(view!!) {

                    //接口请求失败
                    override fun onFailed(e: MXNetException) {
                        distribute = false
                        // Off-duty: the pending message is removed from list and database, the
                        // server's text is shown as a local notice and isWorkTime is cleared. Any
                        // other error marks the message failed.
                        if (HTTP_ERROR_NO_WORK_TIME == e.code) {
                            IMLogger.i(TAG, "distributeCustomer, 客服不在工作时间！")
                            message?.let { removeMessage(it) }
                            mNotWorkTimeMessage = MessageFactory.newTextMessage(Config.userSettings().imUserId, 0, 0, e.message)
                            addMessage(mNotWorkTimeMessage)
                            isWorkTime = false
                        } else {
                            IMLogger.e(TAG, "distributeCustomer, 客服分配失败!", e)
                            setMessageFailed(message, e.message)
                        }
                    }

                    override fun onSuccess(data: DistributeCustomerRes?) {
                        distribute = false
                        if (data == null) {
                            IMLogger.e(TAG, "distributeCustomer, data is null")
                            setMessageFailed(message, "客服分配失败, Response data is null！")
                            return
                        }
                        // A merchant chat (groupChannel 2) that gets a different channel and
                        // another group id is handed to the view as a platform transfer. The
                        // pending message is removed here and given a new messageId and submitId
                        // for the new group.
                        if (groupChannel != data.groupChannel //当前会话groupchannel与分配得到的groupchannel不同（商家客服与平台客服）
                                && chatId != data.distributedParentGroupId
                                && groupChannel == 2
                        ) { //商家客服转平台客服需要重新分配
                            IMLogger.i(TAG, "distributeCustomer, 商家客服=>平台客服！")
                            if (message != null) {
                                message.isInVisible = true
                                DBServiceRouter.get().messageService.saveOrUpdateMessage(message)
                                removeMessage(message)
                                message.isInVisible = false
                                message.setChatId(data.distributedParentGroupId)
                                message.setToId(data.distributedParentGroupId)
                                message.messageId = UUID.randomUUID().toString()
                                message.submitId = MessageFactory.getSubmitId()
                            }
                            getView()?.convertToPlatform(message, data.groupChannel, data.distributedParentGroupId, data.distributeParentGroupName, data.tipsDesc,convertRobotSessionId)
                            return
                        }
                        isWorkTime = true
                        // A tip ends handling here: it is shown as a transfer notice while mode
                        // and chatId stay unchanged.
                        if (data.showTips && !TextUtils.isEmpty(data.tipsDesc)) {
                            IMLogger.i(TAG, "distributeCustomer, tips:" + data.tipsDesc)
                            val tipMessage = MessageFactory.newMessage(chatId, userType, chatType, ContentType.TYPE_SYS_TRANSFER_CUSTOMER_SERVICE, TransferCustomerServiceBody()
                                    .also { it.content = data.tipsDesc })
                            tipMessage.content = data.tipsDesc
                            chatMessages?.add(tipMessage)
                            getView()?.refreshDataView()
                            getView()?.checkDataScrollToEnd()
                            return
                        }
                        // Status 2 and 3 both switch to staff mode under the assigned group id and
                        // resend the pending message there. Only status 2 adds the joined notice,
                        // hides the robot menus and checks the rating invite; other statuses mark
                        // the message failed or add a busy notice.
                        when (data.status) {
                            2 -> {
                                IMLogger.i(TAG, "distributeCustomer, 客服分配成功！")
                                entrance = 0
                                if (!TextUtils.isEmpty(data.distributedParentGroupId) && !TextUtils.isEmpty(data.distributeParentGroupName)) {
                                    val tipMessage = MessageFactory.newMessage(data.distributedParentGroupId,
                                            userType, chatType, ContentType.TYPE_SYSTEM, null)
                                    tipMessage.content = "亲爱的顾客，已为您接入${data.distributeParentGroupName}，请问有什么可以帮到您的？"
                                    chatMessages!!.add(tipMessage)
                                    getView()?.refreshDataView()
                                    getView()?.checkDataScrollToEnd()
                                    onEnterCallPerson()
                                }
                                // Without an assigned group id the switch cannot happen, so the
                                // pending message is marked failed and mode stays as it was.
                                if (TextUtils.isEmpty(data.distributedParentGroupId)) {
                                    //转接数据有问题
                                    setMessageFailed(message, "抱歉，当前客服服务组正忙, 请稍后再试！")
                                    return
                                }
                                IMLogger.i(TAG, "distributeCustomer, 成功切换到人工客服！distributedParentGroupId: ${data.distributedParentGroupId}")
                                chatState = 2
                                // chatId changes before resendMsg, so the resend targets the new
                                // group.
                                chatId = data.distributedParentGroupId
                                if (message != null) {
                                    message.setChatId(chatId)
                                    message.setToId(chatId)
                                    resendMsg(message)
                                }
                                getView()?.updateTitle(data.distributeParentGroupName)
                                sendClueMessage()
                                sendInvitationComment()
                            }
                            3 -> {
                                entrance = 0
                                if (TextUtils.isEmpty(data.distributedParentGroupId)) {
                                    //转接数据有问题
                                    setMessageFailed(message, "抱歉，当前客服服务组正忙, 请稍后再试！")
                                    return
                                }
                                IMLogger.i(TAG, "distributeCustomer, 成功切换到人工客服！distributedParentGroupId: ${data.distributedParentGroupId}")
                                chatState = 2
                                chatId = data.distributedParentGroupId
                                if (message != null) {
                                    message.setChatId(chatId)
                                    message.setToId(chatId)
                                    resendMsg(message)
                                }
                                getView()?.updateTitle(data.distributeParentGroupName)
                                sendClueMessage()
                            }
                            else -> {
                                // With a pending message the failure text goes onto it; without
                                // one a system notice is added for the returned group id.
                                IMLogger.e(TAG, "distributeCustomer, 未知状态：" + data.status)
                                if (message != null) {
                                    setMessageFailed(message, "抱歉，当前客服正忙，请稍后再试！status:(${data.status}）")
                                } else {
                                    val tipMessage = MessageFactory.newMessage(data.distributedParentGroupId,
                                            userType, chatType, ContentType.TYPE_SYSTEM, null)
                                    tipMessage.content = "抱歉，当前客服正忙，请稍后再试！status:(${data.status})"
                                    chatMessages!!.add(tipMessage)
                                    getView()?.refreshDataView()
                                    getView()?.checkDataScrollToEnd()
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Sends a typing signal at most once per second of quiet input, and only outside robot mode
     * with a chat id present.
     */
    override fun addInputStateListener(sendEdit: EditText?) {
        RxTextView.beforeTextChangeEvents(sendEdit!!)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .filter {
                    //非机器人会话状态且 chatId 非空时，才发送“正在输入”
                    chatState != 1 && !TextUtils.isEmpty(chatId)
                }.flatMap {
                    IMService.get().messageService.sendInputtingMessage(chatId)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatPresenterInputStateListener())
    }

    /**
     * After 500 ms of quiet typing, searches the robot FAQ with the typed text and shows matches
     * with the text marked in red. Empty input hides the suggestions and input starting with @ is
     * not searched.
     */
    override fun addInputListener(sendEdit: EditText) {
        IMLogger.i(TAG, "addInputListener")
        RxTextView.textChanges(sendEdit)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter { charSequence: CharSequence ->
                    IMLogger.i(TAG, "textChanges，filter：chatState：$chatState")
                    val keyword = charSequence.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(keyword)) {
                        (view as Activity).runOnUiThread { view?.onHideSmartThinkView() }
                        return@filter false
                    }
                    //去除AT消息
                    !keyword.startsWith("@")
                }.flatMap {
                    keyword = it.toString()
                    IMLogger.i(TAG, "addInputListener,keyword:$keyword")
                    // Request errors become an empty stream, so one failure does not end the
                    // text-change subscription.
                    APIService.getInstance().csApi
                            .robotFAQSearch(FAQSearchReq(Config.userSettings().imUserId, "", keyword, locationType))
                            .onErrorResumeNext(Observable.empty())
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MXNetObserver<List<String>>(view!!) {
                    override fun onFailed(e: MXNetException) {}
                    override fun onSuccess(data: List<String>?) {
                        IMLogger.i(TAG, "addInputListener,keyword:$keyword,data:${data?.size ?: 0}")
                        var listData: ArrayList<SpannableString>? = null
                        if (data != null) {
                            listData = ArrayList<SpannableString>()
                            val colorSpan: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF1010"))
                            data.forEach {
                                val desc = SpannableString(it)
                                val keywords = keyword!!
                                // Marks every match, overlaps included, because the search
                                // restarts at start + 1. Example: keyword "aa" in "aaa" marks 0–2
                                // and 1–3.
                                var start = it.indexOf(keywords)
                                while (start > -1) {
                                    desc.setSpan(ForegroundColorSpan(colorSpan.foregroundColor), start, start + keywords.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    start = it.indexOf(keywords, start + 1)
                                }
                                listData.add(desc)
                            }
                        }
                        getView()?.onShowSmartThinkView(listData)
                    }
                })
    }

    /**
     * Starts the reader thread on the first call. A message is queued only when unread (readState
     * 0), numbered by the server (sequence > 0) and not already queued.
     */
    override fun addReadMessages(chatMessage: MChatMessage) {
        if (readThread == null) {
            isRunning = true
            readThread = Thread(this)
            readThread!!.start()
        }
        if (!unreadMessages.contains(chatMessage) && chatMessage.readState == 0 && chatMessage.sequence > 0) {
            unreadMessages.add(chatMessage)
            IMLogger.i(TAG, "addReadMessages, sequence = ${chatMessage.sequence}")
        }
    }

    /**
     * Loops until isRunning is cleared. Each turn waits up to 1000 ms for a message, so it notices
     * the stop within about a second. A taken message is reported with a blocking call, and on a
     * true result marked read and saved.
     */
    override fun run() {
        val ids = arrayListOf<Long>()
        val messages = arrayListOf<MChatMessage>()
        IMLogger.i(TAG, "run...")
        while (isRunning) {
            try {
                val polled: MChatMessage? = unreadMessages.poll(1000, TimeUnit.MILLISECONDS)
                polled?.let {
                    ids.add(it.sequence)
                    messages.add(it)
                }
                // Because the lists are cleared after each report and a turn takes at most one
                // message, each batchReadMessage call carries one sequence.
                if (ids.size > 0) {
                    IMLogger.i(TAG, "run, ids:$ids")
                    try {
                        val result: Boolean = IMService.get().messageService.batchReadMessage(ids).blockingFirst()
                        if (result) {
                            messages.forEach {
                                it.readState = 1
                            }
                            DBServiceRouter.get().messageService.saveOrUpdateMessage(messages)
                        }
                    } catch (e: Exception) {
                        IMLogger.e(TAG, "run, batchReadMessage failed!", e)
                    } finally {
                        ids.clear()
                        messages.clear()
                    }
                }
            } catch (e: Exception) {
                IMLogger.e(TAG, "run, failed!", e)
            }
        }
        IMLogger.i(TAG, "run, exit!")
    }

    /**
     * Hides stored messages of content type 403 in this conversation; does nothing before
     * conversation is loaded.
     */
    private fun hideMessage() {
        conversation?.let {
            val conversationId: String? = it.chatId
            val messageDao: IDBMessageService = DBServiceRouter.get().messageService
            messageDao.hideMessageByContentType(conversationId, 403)
        }
    }

    /**
     * Login re-sends the attached cards. A send event updates the state only for this chat and a
     * non-empty list. A recall marks the displayed instance and removes it when it is invisible.
     */
    override fun handleMessageEvent(event: MessageEvent<*>) {
        when (event.type) {
            MessageEvent.ACTION_LOGIN -> {
                if (IMService.get().isAppLogged) {
                    IMLogger.i(TAG, " ACTION_LOGIN success")
                    sendAttachMessages()
                }
            }
            MessageEvent.ACTION_MESSAGE_SEND -> {
                val message = event.data as MChatMessage
                val messageList = chatMessages!!
                if (messageList.isNotEmpty() && TextUtils.equals(message.getChatId(), chatId)) {
                    setMessageStatus(message, event.status)
                    if (!getView()!!.isScrolled) {
                        getView()?.checkDataScrollToEnd()
                    }
                }
            }
            MessageEvent.ACTION_MESSAGE_RECALL -> {
                val data = event.data ?: return
                val message = data as MChatMessage
                if (!TextUtils.equals(message.getChatId(), chatId)) {
                    return
                }
                val tmp = getMessageInList(message) ?: return
                tmp.isRecall = true
                tmp.recallUserId = message.recallUserId
                tmp.recallUserName = message.recallUserName
                if (tmp.isInVisible) {
                    chatMessages!!.remove(tmp)
                }
                getView()?.refreshDataView()
            }
        }
    }

    /**
     * A local welcome from the agent id (fromUserType 2) in the current conversation; it is added
     * to the list but not saved.
     */
    fun showWelcome(fromId: String?) {
        val message = MessageFactory.newMessage(Config.userSettings().imUserId, 0, 0, ContentType.TYPE_SYSTEM_WELCOME)
        message.setChatId(conversation!!.chatId)
        message.setFromUserType(2)
        message.setFromId(fromId)
        addMessage(message)
    }

    /**
     * Every wait-in-line message is marked invisible, removed from the list and saved, so at most
     * the new one remains on screen.
     */
    private fun removeWaitMessage() {
        IMLogger.i(TAG, "removeWaitMessage")
        val messageList: MutableList<MChatMessage> = java.util.ArrayList()
        chatMessages?.forEach {
            if (it.contentType == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
                it.isInVisible = true
                messageList.add(it)
            }
        }
        chatMessages?.removeAll(messageList)
        DBServiceRouter.get().messageService.saveOrUpdateMessage(messageList)
    }

    /**
     * Drops messages filtered for this user type or merchant mode and those for another chat. Wait
     * and agent-joined messages switch to staff mode; a transfer moves this chat to the target
     * group. The message is then added unless it is a duplicate.
     */
    override fun receiveMessage(message: MChatMessage) {
        IMLogger.i(TAG, "receiveMessage, currentChatId=" + chatId
                + ", sequence=" + message.sequence
                + ", chatId=" + message.getChatId()
                + ", contentType=" + message.contentType)

        // When userType is 1 only wait-in-line messages get past this check.
        if (userType == 1 && message.contentType != ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
            return
        }

        if (!ChatModel.get().isShow(message, isMerchant, false)) {
            IMLogger.i(TAG, "receiveMessage, contentType=" + message.contentType + " 消息被过滤！")
            return
        }
        if (!TextUtils.equals(message.getChatId(), chatId)) {
            IMLogger.e(TAG, "receiveMessage, chatId 不匹配! currentChatId=" + chatId + ", chatId=" + message.getChatId()
                    + ", sequence=" + message.sequence
                    + ", contentType=" + message.contentType)
            return
        }

        // A new wait message replaces older ones and hides the robot menus; the next non-wait
        // message ends the wait.
        if (message.contentType == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
            IMLogger.i(TAG, "receiveMessage，等待客服接待！")
            removeWaitMessage()
            onEnterCallPerson()
            isWaitingInLine = true
        }
        // 开始接待 到会话消息
        if (isWaitingInLine && message.contentType != ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
            // First real message after waiting: the trailing wait row is removed, content type 401
            // is hidden in the database, mode becomes 2, and the agent welcome and rating check
            // follow.
            IMLogger.i(TAG, " -------------------- 客服进线 -------------------- ")
            isWaitingInLine = false
            val waitMessage: MChatMessage? = chatMessages?.lastOrNull()
            if (waitMessage != null && waitMessage.contentType == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
                chatMessages?.remove(waitMessage)
                DBServiceRouter.get().messageService.hideMessageByContentType(message.getChatId(), 401)
            }
            chatState = 2
            showWelcome(message.getFromId())
            onEnterCallPerson()
            getView()?.updateTitle(conversation?.chatName)
            sendInvitationComment()
        }

        //到会话
        if (message.contentType == ContentType.TYPE_SYS_TRANSFER_CUSTOMER_SERVICE) {
            // A transfer whose target equals the current chatId is ignored. Otherwise chatId moves
            // to the target, and a conversation is created and saved from the old one's fields
            // when none is cached.
            val body = message.getBodyOf(TransferCustomerServiceBody::class.java)
            if (body == null) {
                IMLogger.e(TAG, "receiveMessage, 客服转接, body is null!")
                return
            }
            if (body.toGroup == chatId) {
                IMLogger.w(TAG, "receiveMessage, 客服转接, 已转接为${body.toInfo.name}(${chatId}), 无须再次转接!")
                return
            }
            chatId = body.toGroup
            var cvn: MConversation? = ConversationManager.getInstance().getConversation(body.toGroup)
            if (cvn == null) {
                IMLogger.i(TAG, "receiveMessage, 客服转接至${body.toInfo.name}(${body.toGroup}) , cvn == null")
                cvn = MConversation().also {
                    it.chatId = body.toGroup
                    it.chatName = body.toInfo.name
                    conversation?.let { old ->
                        it.userType = old.userType
                        it.msgType = old.msgType
                        it.startTime = old.startTime
                        it.endTime = old.endTime
                    }
                }
                conversation = cvn
                DBServiceRouter.get().conversationService.saveConversation(cvn)
            } else {
                conversation = cvn
            }
            IMLogger.i(TAG, "receiveMessage, 客服转接至${body.toInfo.name}(${body.toGroup}) , channel：${cvn.getGroupChannel()}")
            updateTitle(cvn)
            // Transfer type 2 checks the rating invite for the new conversation; type 1 hides the
            // rating menu; other types change nothing else.
            when (body.currentTransferType()) {
                2 -> {
                    IMLogger.i(TAG, "receiveMessage: 平台转商家")
                    conversation?.let { queryInviteAble(it) }
                }
                1 -> {
                    IMLogger.i(TAG, "receiveMessage: 商家转平台")
                    getView()?.hideMenu(FAST_SERVICE_RATING) //商家转平台 隐藏邀评btn
                }
            }
        }

        //大单邀评
        if (message.contentType == ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION) {
            IMLogger.i(TAG, "receiveMessage: ${message.contentType}"+"---> hideMenu 服务评价")
            getView()?.hideMenu(FAST_SERVICE_RATING)
        }
        // Checked last, so the mode and menu changes above have already run even when the message
        // turns out to be a duplicate.
        if (!addMessage(message)) {
            IMLogger.e(TAG, "receiveMessage，收到重复消息, chatId=" + message.getChatId()
                    + ", sequence=" + message.sequence)
            return
        }
        if (getView() != null && !getView()!!.isScrolled) {
            getView()!!.checkDataScrollToEnd()
        }

    }


    /**
     * Uses conversationName when it is not empty, which by the getter is always the case outside
     * staff mode; only a staff chat with no name asks the server for the group info.
     */
    fun updateTitle(conversation: MConversation) {
        IMLogger.i(TAG, "updateTitle, chatId=" + conversation.chatId)
        val conversationName = conversationName()
        if (!TextUtils.isEmpty(conversationName)) {
            getView()?.updateTitle(conversationName)
            return
        }
        val body = SmartParentGroupInfoReq()
        body.groupIds.add(conversation.chatId)
        APIService.getInstance()
                .csApi
                .querySmartParentGroupInformation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatPresenterTitleObserver(conversation, this, view!!))
    }

    /**
     * 当服务到会话时，通用处理
     */
    private fun onEnterCallPerson() {
        // Hides the more-questions and staff menus when an agent takes over; errors are logged and
        // not passed on.
        try {
            IMLogger.i(TAG, "onEnterCallPerson")
            showMoreQuestion(false)
            showStaffService(false)
            getView()?.refreshDataView()
        } catch (e: Exception) {
            IMLogger.e(TAG, "onEnterCallPerson failed!", e)
        }
    }

    override
    /**
     * Sends a custom body of type 3004 with an empty object; with isNeedSave false it is not added
     * to the list, only routed by the current mode.
     */
    fun sendQuitMultiWheel() {
        //退出多轮
        val body = CustomBody(3004, Any())
        val message = MessageFactory.newMessage(chatId, userType, chatType, ContentType.TYPE_CUSTOM_MESSAGE, body)
        message.isNeedSave = false
        sendMessage(message)
    }

    override
    /**
     * Same pattern as sendQuitMultiWheel with type 3005 and the result body: sent but not added or
     * saved.
     */
    fun sendModifyOrder(body: MSResultBody?) {
        body ?: return
        IMLogger.i(TAG, "sendModifyOrder,body [ $body ]")
        val customBody = CustomBody(3005, body)
        val message = MessageFactory.newMessage(chatId, userType, chatType, ContentType.TYPE_CUSTOM_MESSAGE, customBody)
        message.isNeedSave = false
        sendMessage(message)
    }


    /**
     * The order card from this reply is display-only (virtual), so it is neither saved nor sent;
     * returns true as soon as the request starts.
     */
    private fun requestTwoOrderInfo(twoOrderNo: String?): Boolean {
        APIService.getInstance()
                .csApi
                .getTwoOrderCardInfo(ReqTwoOrderCardInfo(twoOrderNo, Config.userSettings().imUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MXNetObserver<RespTwoOrderCardInfo>(view!!) {

                    override fun onSuccess(data: RespTwoOrderCardInfo?) {
                        if (data == null) {
                            IMLogger.e(TAG, "requestTwoOrderInfo, 未获取到二级单订单信息！")
                            return
                        }
                        sendTwoLevelDetail(data.toBody(), true)
                    }

                    override fun onFailed(e: MXNetException) {
                        IMLogger.e(TAG, "requestTwoOrderInfo, failed！", e)
                    }

                })
        return true
    }


    /**
     * Clears the conversation's unread count and stops the reader loop; the thread ends after its
     * current poll or report.
     */
    override fun onDestroy() {
        super.onDestroy()
        IMLogger.i(TAG, "onDestroy")
        readConversation()
        isRunning = false
        IMLogger.i(TAG, " -------------------- 退出聊天 -------------------- ")

    }

    /**
     * Menu labels double as ids for addMenu and hideMenu. HTTP_ERROR_NO_ACCEPT is compared with
     * IMSendException.errorCode and HTTP_ERROR_NO_WORK_TIME with MXNetException.code. TIME_SHOW is
     * 300000 ms, five minutes.
     */
    companion object {
        private const val TAG = "ChatPresenter"
        private const val FAST_MORE_QUESTION = "换个问题问问"
        private const val FAST_STAFF_SERVICE = "联系人工客服"
        private const val FAST_SERVICE_RATING = "服务评价"
        private const val HTTP_ERROR_NO_ACCEPT = 80000002
        private const val HTTP_ERROR_NO_WORK_TIME = "600001"

        //显示时间的间隔
        private const val TIME_SHOW = 300000L
    }

}

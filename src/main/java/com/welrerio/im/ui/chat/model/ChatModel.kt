/*
 * ChatModel is a single shared instance that decides which chat messages are shown and wraps three
 * customer-service network requests. The filtering path runs from getMessageFilter or getMessage
 * through filterMessages to the index-based isShow, which turns a message's position into a
 * needFilter flag for the content-type rules. Each request method builds a parameter map that
 * includes the current user id from Config, subscribes through APIService's csApi, and hands the
 * outcome to the caller's Consumer. Callers must handle null, because a failed request or a null
 * response both reach the Consumer as null.
 */
package com.welrerio.im.ui.chat.model

import com.welrerio.im.akc.api.APIService
import com.welrerio.im.akc.api.response.InviterServiceResp
import com.welrerio.im.akc.api.response.QueryAutoSendMessagesResp
import com.welrerio.im.akc.api.response.SatisfactionResp
import com.welrerio.im.akc.db.protocol.DBServiceRouter
import com.welrerio.im.akc.db.protocol.annotations.ContentType
import com.welrerio.im.akc.db.protocol.message.body.TextBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.welrerio.im.akc.util.Config
import com.welrerio.im.basic.protocol.IMLogger
import com.welrerio.im.ui.base.IView
import com.google.gson.Gson
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ChatModel {

    companion object {
        private const val TAG = "ChatModel"

        /**
         * 406消息失效时间
         */
        private const val TIMEOUT_406 = 12 * 60 * 60 * 1000

        /**
         * Returns the instance held by Singleton, which the JVM creates once on first access.
         */
        @JvmStatic
        fun get(): ChatModel {
            return Singleton.instance
        }
    }

    private object Singleton {
        val instance = ChatModel()
    }

    /**
     * Wraps filterMessages as an RxJava Function so it can be used in a map step on a message
     * stream.
     */
    fun getMessageFilter(isMerchant: Boolean): Function<List<MChatMessage>?, List<MChatMessage>?> {
        return Function { chatMessages -> filterMessages(chatMessages, isMerchant) }
    }

    /**
     * A null input gives null, and a non-null input gives a new list, which is empty if no message
     * passes isShow.
     */
    fun filterMessages(
        chatMessages: List<MChatMessage>?,
        isMerchant: Boolean
    ): List<MChatMessage>? {
        var mList: MutableList<MChatMessage>? = null

        chatMessages?.let {
            mList = mutableListOf()
            // Each message is judged with its index and the list size, because position decides
            // whether wait messages are hidden.
            chatMessages.forEachIndexed { index, chatMessage ->
                if (isShow(chatMessage, isMerchant, index, chatMessages.size)) {
                    mList?.add(chatMessage)
                }
            }
        }
        return mList
    }

    fun isShow(
        chatMessage: MChatMessage, isMerchant: Boolean, curIndex: Int, totalCount: Int
    ): Boolean {

        // needFilter is true only for messages that are neither first nor last. With 5 messages,
        // indexes 1 to 3 are filtered and 0 and 4 are not. With 1 or 2 messages, nothing is
        // position-filtered.
        return isShow(chatMessage, isMerchant, (curIndex > 0) && (curIndex < totalCount - 1))
    }

    fun isShow(
        chatMessage: MChatMessage, isMerchant: Boolean, needFilter: Boolean
    ): Boolean {
        // The rules are checked in order, so the satisfaction age check applies whatever
        // needFilter is, and a message matches at most one branch.
        return if (chatMessage.contentType == ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION) {
            //邀请评价
            val leaveTime: Long =
                Config.userSettings().imServerTime - chatMessage.serverTime
            // TIMEOUT_406 is 12 × 60 × 60 × 1000 = 43,200,000 ms. A message 3,600,000 ms older
            // than the server time is shown. One 50,000,000 ms old is hidden. A negative age, when
            // the message time is ahead of imServerTime, also counts as shown.
            if (leaveTime < TIMEOUT_406) {
                IMLogger.i(
                    TAG,
                    "[邀请评价] isShow = true ( $leaveTime < $TIMEOUT_406 )"
                )
                true
            } else {
                IMLogger.i(
                    TAG,
                    "[邀请评价] isShow = false ( $leaveTime < $TIMEOUT_406 )"
                )
                false
            }
        } else if (needFilter && (chatMessage.contentType == ContentType.TYPE_CUSTOMER_SERVICE_WAIT)) {
            //客服等待消息filter
            IMLogger.i(
                TAG,
                "[客服等待消息filter] isShow chatId , ${chatMessage.chatId}, isInVisible: ${chatMessage.isInVisible}"
            )

            false
        } else if (chatMessage.contentType == ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER) {
            isMerchant
        } else {
            // Every other content type is always shown.
            true
        }
    }

    /**
     * 获取会话消息
     * @param chatId 会话id
     * @param isMerchant 是否是商家
     */
    fun getMessage(
        chatId: String?,
        isMerchant: Boolean
    ): List<MChatMessage>? {
        // Messages read from the database service are passed through the same filter, so a null
        // read gives null.
        val messages = DBServiceRouter.get()
            .messageService
            .getMessageLimit(chatId)
        return filterMessages(messages, isMerchant)
    }

    /**
     * 获取线索消息
     * @param view 调用方
     * @param convertRobotSessionId 机器人会话id
     * @param consumer 返回结果
     */
    fun queryClueMessages(
        view: IView,
        convertRobotSessionId: String?,
        consumer: Consumer<MutableList<Any>?>
    ) {
        IMLogger.i("ChatModel", "queryAutoSendMessagesResp")

        // The request carries a fixed orderSource of 1, the web channel, the robot session id and
        // the current user id.
        val params = HashMap<String, Any?>()

        params["orderSource"] = 1
        params["webChannel"] = APIService.getInstance().webChannel
        params["sessionId"] = convertRobotSessionId
        params["akid"] = Config.userSettings().imUserId

        APIService.getInstance()
            .csApi
            .queryAutoSendMessages(params)
            .compose(MXNetTransformer())
            .subscribe(
                object : MXNetObserver<QueryAutoSendMessagesResp>(view) {
                    override fun onSuccess(result: QueryAutoSendMessagesResp?) {
                        result?.let {

                            // Any text is added first and any clue object after it, so the
                            // Consumer receives them in that order.
                            val messages: MutableList<Any> = mutableListOf()

                            if (!StringUtils.isEmpty(it.text)) {
                                val textBody = TextBody()
                                textBody.content = it.text
                                messages.add(textBody)
                            }
                            // clueType selects the class that the clue JSON is parsed into. Types
                            // 1 and 2 are order-detail bodies, and type 3 is a product body.
                            when (it.clueType) {
                                1 -> {
                                    val gson = Gson()
                                    val message = gson.fromJson(it.clue, BizTwoOrderDetailBody::class.java)
                                    // For order-detail clues, delay, showMore and hasSend are
                                    // reset to false before adding, whatever the JSON held. A null
                                    // parse result is skipped.
                                    message?.let { m ->
                                        m.delay = false
                                        m.showMore = false
                                        m.hasSend = false
                                        messages.add(m)
                                    }
                                }

                                2 -> {
                                    val gson = Gson()
                                    val message = gson.fromJson(it.clue, BizServiceOrderDetailBody::class.java)
                                    message?.let { m ->
                                        m.delay = false
                                        m.showMore = false
                                        m.hasSend = false
                                        messages.add(m)
                                    }
                                }
                                3 -> {//商品
                                    val gson = Gson()
                                    val message = gson.fromJson(it.clue, BizProductBody::class.java)
                                    // A product body is added as parsed, without resetting any
                                    // flags.
                                    message?.let { m ->
                                        messages.add(m)
                                    }
                                }
                                else -> IMLogger.e(
                                    TAG,
                                    "queryAutoSendMessagesResp, don't support type=${it.clueType}"
                                )
                            }
                            // The list is delivered even when the clue type is unsupported or the
                            // parse gave null, so it may hold only the text or be empty.
                            consumer.accept(messages)
                        } ?: run {
                            // A null response is reported as null, the same value sent on failure,
                            // so the caller cannot tell the two apart.
                            IMLogger.e(TAG, "queryAutoSendMessagesResp, resp = null")
                            consumer.accept(null)
                        }
                    }

                    override fun onFailed(e: MXNetException) {
                        IMLogger.e(TAG, "queryAutoSendMessagesResp failed!$e")
                        consumer.accept(null)
                    }

                })
    }

    /**
     * 邀请评价
     * @param view 调用方
     * @param chatId 会话id
     * @param groupChannel 会话渠道
     * @param consumer 返回结果
     */
    fun querySatisfactionInviteAble(
        view: IView,
        chatId: String?,
        groupChannel: Int,
        consumer: Consumer<InviterServiceResp?>
    ) {
        // Here the chat id is sent as supGroupId, with inviterType fixed at 0 and the session's
        // channel.
        val params = HashMap<String, Any?>()
        params["supGroupId"] = chatId
        params["akid"] = Config.userSettings().imUserId
        params["inviterType"] = 0
        params["channel"] = groupChannel
        // This call sets its own threads: the request runs on the io scheduler and the result is
        // delivered on the Android main thread.
        APIService.getInstance()
            .csApi
            .satisfactionInviteAble(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : MXNetObserver<InviterServiceResp>(view) {
                    override fun onSuccess(result: InviterServiceResp?) {
                        // The response is passed on unchanged, and it may be null.
                        consumer.accept(result)
                    }

                    override fun onFailed(e: MXNetException) {
                        super.onError(e)
                        IMLogger.e(TAG, "queryFast, failed!", e)
                        // On failure the Consumer receives null after the error is logged.
                        consumer.accept(null)
                    }
                })
    }

    /**
     * 邀请评价
     * @param view 调用方
     * @param chatId 会话id
     * @param consumer 返回结果
     */
    fun satisfactionByUser(
        view: IView,
        chatId: String?,
        consumer: Consumer<SatisfactionResp?>
    ) {
        IMLogger.i(
            TAG,
            "satisfactionByUser"
        )
        // Unlike the invite check, the chat id is sent as csId here and no channel is included.
        val params = HashMap<String, Any?>()
        params["csId"] = chatId
        params["akid"] = Config.userSettings().imUserId
        params["inviterType"] = 0

        APIService.getInstance()
            .csApi
            .satisfactionByUser(params)
            .compose(MXNetTransformer())
            .subscribe(
                object : MXNetObserver<SatisfactionResp>(view) {
                    override fun onSuccess(result: SatisfactionResp?) {
                        IMLogger.i(TAG, "satisfactionByUser, result=$result")
                        // The result is logged and passed on as received, so it may be null.
                        consumer.accept(result)
                    }

                    override fun onFailed(e: MXNetException) {
                        IMLogger.e(TAG, "satisfactionByUser, failed!", e)
                        // On failure the Consumer receives null, the same value as a null
                        // response.
                        consumer.accept(null)
                    }
                })
    }
}

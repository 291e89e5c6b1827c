/*
 * Handles the result of submitting a robot satisfaction rating. A non-null result reports success
 * to the holder callback, adds a local robot reply when feedback is 2, offers fast
 * customer-service options and refreshes the view. A null result reports failure and shows an
 * alert.
 */
package com.welrerio.im.ui.chat

import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req
import com.welrerio.im.akc.db.protocol.annotations.ContentType
import com.welrerio.im.akc.db.protocol.message.MessageFactory
import com.welrerio.im.akc.db.protocol.message.body.TextBody
import com.welrerio.im.ui.chat.viewholder.IHolder
import com.welrerio.im.ui.toast.IMToaster
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver

class ChatPresenterSatisfactionObserver(
    private val callBack: IHolder.Callback,
    private val requestBody: RobotChatMessageSatisfactionV1Req,
    private val chatPresenter: ChatPresenter,
    view: IChatView
) : MXNetObserver<Boolean>(view) {

    override fun onSuccess(data: Boolean?) {
        // Any non-null Boolean counts as success here, including false.
        if (data != null) {
            callBack.feedbackCallBack(true, requestBody.feedback)
            if (requestBody.feedback == 2) {
                val message = MessageFactory.newMessage(
                    chatPresenter.chatId, 0, 0, ContentType.TYPE_TEXT, TextBody("收到您的反馈，我会努力学习，尽快改进哦～")
                ).apply {
                    sessionID = chatPresenter.robotSessionId
                    // robot user type
                    fromUserType = 1000
                    // The chat id is set before fromId copies it, so the sender id equals the chat
                    // id, which together with fromUserType 1000 marks the reply as coming from the
                    // robot.
                    chatId = chatPresenter.chatId
                    fromId = chatId
                    // The reply is marked as not needing a send before it goes through
                    // sendMessage.
                    isNeedSend = false
                }
                chatPresenter.sendMessage(message)
            }

            // This runs on every success, not just when feedback is 2.
            chatPresenter.showFastCallCS(requestBody.opinionList)
            chatPresenter.view?.refreshDataView()
        } else {
            callBack.feedbackCallBack(false, requestBody.feedback)
            IMToaster.showShortAlert(chatPresenter.view?.context, "评价失败")
        }
    }

    override fun onFailed(throwable: MXNetException) {}
}

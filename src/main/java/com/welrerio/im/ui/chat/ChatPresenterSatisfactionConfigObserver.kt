/*
 * Turns the robot-chat satisfaction config into a feedback prompt by wrapping each opinion string
 * in a SmartFeedback. The resulting SmartFeedbackBody is tied to the message and passed to
 * presenter.feedbackMessage.
 */
package com.welrerio.im.ui.chat

import com.welrerio.im.akc.api.response.smart.RobotChatSatisfactionConfigRes
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedback
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedbackBody
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver

class ChatPresenterSatisfactionConfigObserver(
    private val message: MChatMessage, private val presenter: ChatPresenter, view: IChatView
) : MXNetObserver<RobotChatSatisfactionConfigRes>(view) {

    override fun onSuccess(data: RobotChatSatisfactionConfigRes?) {
        // Null data or a null opinion list produces no feedback, while an empty list still yields
        // a body with no tags.
        data?.opinionList?.let { tagsContent ->
            val tags = ArrayList<SmartFeedback>()
            tagsContent.forEach {
                tags.add(SmartFeedback(it))
            }
            val body = SmartFeedbackBody(tags)
            body.message = message
            presenter.feedbackMessage(body)

        }
    }

    override fun onFailed(throwable: MXNetException) {}
}

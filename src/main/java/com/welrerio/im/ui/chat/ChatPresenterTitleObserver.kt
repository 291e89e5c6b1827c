/*
 * Refreshes the chat title from parent group info. Only the first entry is used, and only if its
 * groupId equals the conversation's chatId. Name, avatar, merchant code, robot status and channel
 * are copied over, the conversation is saved, and the title is updated. The service-rating menu is
 * hidden when there is no merchant code.
 */
package com.welrerio.im.ui.chat

import com.welrerio.im.akc.api.response.smart.SmartParentGroupInfoRes
import com.welrerio.im.akc.db.protocol.DBServiceRouter
import com.welrerio.im.akc.db.protocol.model.MConversation
import com.welrerio.im.basic.protocol.IMLogger
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.StringUtils

class ChatPresenterTitleObserver(
    private val conversation: MConversation, private val presenter: ChatPresenter,
    view: IChatView
) : MXNetObserver<List<SmartParentGroupInfoRes>>(view) {

    override fun onSuccess(data: List<SmartParentGroupInfoRes>?) {
        // A null or empty list leaves parentInfoRes null and ends in the error log.
        val parentInfoRes = data?.firstOrNull()
        // Info for a different group is not applied to this conversation.
        if (parentInfoRes != null && parentInfoRes.groupId == conversation.chatId) {
            conversation.chatName = parentInfoRes.name
            conversation.avatar = parentInfoRes.avatar
            conversation.merchantCode = parentInfoRes.merchantCode
            conversation.robotStatus = parentInfoRes.robotStatus
            conversation.groupChannel = parentInfoRes.groupChannel
            // The conversation is saved before the view changes, so the stored copy already holds
            // the new name when the title updates.
            DBServiceRouter.get().conversationService.saveConversation(conversation)

            IMLogger.i("ChatPresenter", "updateTitle, chatName=${conversation.chatName}")
            presenter.view?.updateTitle(conversation.chatName) //更新标题
            // Without a merchant code, the service-rating menu entry is removed.
            if (StringUtils.isEmpty(conversation.merchantCode)) {
                presenter.view?.hideMenu("服务评价")
            }
        } else {
            IMLogger.e("ChatPresenter", "updateTitle, error!")
        }
    }

    override fun onFailed(e: MXNetException) {
        // A network failure goes through the base onError first and is then logged; the title
        // stays as it was.
        super.onError(e)
        IMLogger.e("ChatPresenter", "updateTitle, failed!", e)
    }
}

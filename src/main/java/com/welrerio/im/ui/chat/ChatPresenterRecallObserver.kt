/*
 * After a recall succeeds, the conversation preview is updated when a recalled message was its
 * last message. The view then refreshes and a success toast is shown.
 */
package com.welrerio.im.ui.chat

import android.text.TextUtils
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.welrerio.im.ui.toast.IMToaster
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver

class ChatPresenterRecallObserver(
    private val chatMessages: Array<out MChatMessage>,
    private val presenter: ChatPresenter,
) : MXSimpleObserver<Any>() {

    override fun onNext(data: Any) {
        for (msg in chatMessages) {
            // The loop stops at the first recalled message whose id matches the conversation's
            // last message id, so only that message's preview is applied.
            if (TextUtils.equals(msg.messageId, presenter.conversation?.lastMessageId)) {
                presenter.conversation?.preview = msg.preview
                break
            }
        }
        presenter.view?.refreshDataView()
        IMToaster.showShortInfo(presenter.view?.context, "消息撤回成功")
    }

    /**
     * A failed recall leaves the messages and the conversation preview as they were and says so.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        IMToaster.showShortAlert(presenter.view?.context, "消息撤回失败")
    }
}

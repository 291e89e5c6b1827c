/*
 * Answers the channel request for the IM unread message count of the logged-in user. The user id
 * comes from app settings. With no user it answers 0 at once. Otherwise it asks the server through
 * CommonModel and passes the count or the error message to the callback.
 */
package com.bridalix.akc.channel.impl

import com.bridalix.akc.common.AKCNetObserver
import com.bridalix.akc.common.model.CommonModel
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.AppSettings

/**
 * IM消息：未读消息数量
 */
class MessageChannel : IMXChannel {

    /**
     * Answers with the logged-in user's unread message count; 0 when there is no user or the
     * server sends none.
     */
    fun getIMUnreadMsgCount(request: MXChannelRequest<Any>, callback: MXChannelCallback) {
        val userId = AppSettings.getUserId()
        // Null or empty id: answer 0 without a network call.
        if (userId.isNullOrEmpty()) {
            callback.onSuccess(0)
            return
        }
        // The callback is answered once, from onSuccess or onFailed.
        CommonModel.get().queryUnReadMessage(userId).subscribe(object : AKCNetObserver<Int>() {
            override fun onSuccess(data: Int?) {
                // A response with no count is treated as 0.
                callback.onSuccess(data ?: 0)
            }

            override fun onFailed(e: MXNetException) {
                // The failure goes back as message text only.
                callback.onError(e.message)
            }
        })
    }
}

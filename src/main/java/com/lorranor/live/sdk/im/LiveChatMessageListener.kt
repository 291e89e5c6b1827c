package com.lorranor.live.sdk.im

import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity

/**
 * Each call delivers a batch of messages, not a single one.
 */
interface LiveChatMessageListener {

    /**
     * 接收到IM消息
     *
     * @param chatMessage IM消息体
     * */
    fun onReceivedMessages(chatMessage: List<@JvmSuppressWildcards LiveChatMessageEntity>)
}

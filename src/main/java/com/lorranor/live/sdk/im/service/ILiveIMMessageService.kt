package com.lorranor.live.sdk.im.service

import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver
import com.lorranor.live.sdk.im.LiveChatMessageListener
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultExtraEntity
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity

import java.util.ArrayList

/**
 * IM服务消息模块
 */
interface ILiveIMMessageService {
    /**
     * 发送消息
     */
    fun sendTextMessageInRoom(uid: String,
                            textContent: String,
                            roomId: String,
                            selfUserInfo: LiveIMRoomUserInfoEntity,
                            callback: ValueCallback<LiveIMOptionResultExtraEntity<LiveChatMessageEntity>>?)


    /**
     * 监听消息
     */
    fun registerMessageListener(
        uid: String,
        key: String,
        listener: LiveChatMessageListener
    )

    /**
     * 移除消息监听
     */
    fun removeMessageListener(
        key: String
    )

    /**
     * 获取直播间历史聊天记录
     * @param callback 回调结果
     * @param roomId 直播间id
     * @param fromEndPage 是否从末页查询
     */
    fun getMsgList(
        roomId: String,
        fromEndPage: Boolean,
        pageSize: Int,
        callback: LiveValueErrorMessageObserver<ArrayList<LiveChatMessageEntity>>?
    )
}

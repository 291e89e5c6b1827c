package com.lorranor.live.sdk.im.service

import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultEntity
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultExtraEntity
import com.lorranor.live.sdk.im.entity.LiveIMRoomMuteInfo

/**
 * IM服务聊天室模块
 */
interface ILiveIMRoomService {
    /**
     * 加入直播间聊天室
     */
    fun joinChatRoom(uid: String,
                     liveNo: String,
                     roomId: String,
                     callback: ValueCallback<LiveIMOptionResultEntity>?)


    /**
     * 退出直播间聊天室
     */
    fun quitChatRoom(roomId: String,
                     callback: ValueCallback<LiveIMOptionResultEntity>?)

    /**
     * 禁言或解除禁言整个房间
     */
    fun chatRoomMuteAll(liveNo: String,
                        roomId: String,
                        mute: Boolean,
                        callback: ValueCallback<LiveIMOptionResultEntity>?)


    /**
     * 获取房间禁言列表中是否存在当前用户
     */
    fun chatRoomUserIsMute(uid: String,
                           liveNo: String,
                           roomId: String,
                           callback: ValueCallback<LiveIMOptionResultExtraEntity<Boolean>>?)

    /**
     * 获取整个房间和当前用户的禁言状态
     */
    fun chatRoomMeAndAllIsMute(uid: String,
                               liveNo: String,
                               roomId: String,
                               callback: ValueCallback<LiveIMOptionResultExtraEntity<LiveIMRoomMuteInfo>>?)


    /**
     * 获取房间禁言列表
     */
    fun chatRoomMutedUserList(liveNo: String,
                          roomId: String,
                          callback: ValueCallback<LiveIMOptionResultExtraEntity<LiveIMRoomMuteInfo>>?)


    /**
     * 禁言或解除禁言房间内的某个渠道
     */
    fun chatRoomMuteUser(uid: String,
                         liveNo: String,
                         roomId: String,
                         mute: Boolean,
                         callback: ValueCallback<LiveIMOptionResultEntity>?)
}

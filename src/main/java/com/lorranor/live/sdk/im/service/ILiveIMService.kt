package com.lorranor.live.sdk.im.service

import com.lorranor.live.sdk.im.LiveIMConnectListener

/**
 * IM直播服务接口
 */
interface ILiveIMService {
    /**
     * 判断IM是否登录
     * @param uid 用户信息
     */
    fun isLogin(uid: String): Boolean

    /**
     * 用户信息服务
     */
    fun userService(): ILiveIMUserService

    /**
     * 聊天室服务
     */
    fun roomService(): ILiveIMRoomService

    /**
     * IM消息服务
     */
    fun messageService(): ILiveIMMessageService

    /**
     * 设置IM连接状态监听
     */
    fun setIMConnectListener(listener: LiveIMConnectListener?)
}

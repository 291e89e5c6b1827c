package com.lorranor.live.sdk.im.service

import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity

/**
 * IM 用户信息服务
 */
interface ILiveIMUserService {
    /**
     * 更新自己的用户信息到服务器上
     */
    fun updateSelfUserInfo()


    /**
     * 获取自己在直播间内的用户信息
     */
    fun obtainMyUserInfo(
        uid: String,
        roomId: String,
        callback: ValueCallback<LiveIMRoomUserInfoEntity>?
    )
}

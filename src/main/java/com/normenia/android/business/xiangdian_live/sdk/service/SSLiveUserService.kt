package com.normenia.android.business.xiangdian_live.sdk.service

import com.normenia.android.business.xiangdian_live.sdk.SSLiveCallback
import com.lorranor.live.sdk.business.entity.LiveUserInfoEntity

/**
 * The live SDK's user: signing in with the host's user, the signed-in state for that user, signing
 * out, and the user's details.
 */
interface SSLiveUserService {
    fun login(params: Map<String, Any>, callback: SSLiveCallback<LiveUserInfoEntity?>?)

    fun isLogin(thirdUid: String): Boolean

    fun logout()

    fun liveSdkUserInfo(): LiveUserInfoEntity?

    fun updateUserInfo(thirdUid: String, nickName: String, avatar: String)
}

/*
 * Logs the user into the live SDK with the app's own user id and token. loginTesting is the entry
 * point: it skips the SDK call when the user is already logged in and has a non-empty SDK token.
 * Otherwise it runs ssLogin, which calls back only on success. isLogoTag is a shared guard against
 * overlapping attempts; it is set before work begins and cleared when the check passes or the SDK
 * answers.
 */
package com.prirofen.akapp.sisilive

import android.util.ArrayMap
import com.prirofen.akapp.utils.log.AKLog
import com.welrerio.common.App
import com.normenia.android.business.xiangdian_live.sdk.SSLive
import com.normenia.android.business.xiangdian_live.sdk.SSLiveCallback
import com.bridalix.android.library.kit.util.T
import com.bridalix.arch.utils.StringUtils
import com.lorranor.live.sdk.business.entity.LiveUserInfoEntity

object SSLiveUserUtils {
    /**
     * While true, further loginTesting calls return at once and never invoke their callback.
     */
    private var isLogoTag = false

    /**
     * Lets callers set or clear the guard from outside the login flow.
     */
    fun setLogoTag(isLogoTag: Boolean) {
        this.isLogoTag = isLogoTag
    }

    fun loginTesting(callback: LiveLoginCallback?) {
        AKLog.i("SSLiveUserUtils", "loginTesting")
        if (isLogoTag) {
            return
        }
        isLogoTag = true
        // Both checks must pass; a logged-in state with an empty token still goes through a fresh
        // SDK login.
        if (isLogin() && !StringUtils.isEmpty(getLiveSDKToken())) {
            callback?.callback()
            isLogoTag = false
        } else {
            val userId = App.getAppConfig().userId
            val token = App.getAppConfig().token
            ssLogin(userId, token, callback)
        }
    }

    /**
     * When called directly, this does not set the guard, but it still clears it once the SDK
     * answers.
     */
    fun ssLogin(userID: String, token: String, callback: LiveLoginCallback?) {
        AKLog.i("SSLiveUserUtils", "ssLogin, userID=$userID")
        val params:MutableMap<String,Any> = ArrayMap()
        params["trusteeshipMode"] = 20
        params["userId"] = userID
        params["loginChannel"] = 10
        params["thirdUserToken"] = token
        SSLive.singleInstance.login(
            params,
            object : SSLiveCallback<LiveUserInfoEntity?> {
                override fun onResult(
                    success: Boolean,
                    code: Int,
                    msg: String?,
                    extra: LiveUserInfoEntity?
                ) {
                    if (success) {
                        AKLog.i("SSLiveUserUtils", "ssLogin, success!")
                        callback?.callback()
                    } else {
                        AKLog.e("SSLiveUserUtils", "ssLogin, failed! $msg")
                        // A failure is only logged and its message passed to T.s; the callback is
                        // not called.
                        T.s(msg)
                    }
                    // Cleared on both outcomes, so the next loginTesting can try again.
                    isLogoTag = false
                }
            })
    }

    fun logout() {
        SSLive.singleInstance.logout()
    }

    fun isLogin(): Boolean {
        return SSLive.singleInstance
            .isLogin(App.getAppConfig().userId)
    }

    fun getLiveSDKToken(): String? {
        val entity = SSLive.singleInstance.liveSdkUserInfo()
        return entity?.token
    }

    interface LiveLoginCallback {
        fun callback()
    }
}

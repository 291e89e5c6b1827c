/*
 * Logs a third-party user into the live SDK and keeps the session in LivePref. A successful login
 * stores the third uid, the SDK user code, the token and the user object; a failed one deletes
 * those same four keys. liveSdkUserInfo and updateUserInfo read those stored keys, while login
 * state and logout are delegated to LiveModel.
 */
package com.normenia.android.business.xiangdian_live.sdk.impl

import android.text.TextUtils

import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.common.LivePref
import com.normenia.android.business.xiangdian_live.sdk.SSLiveCallback
import com.normenia.android.business.xiangdian_live.sdk.service.SSLiveUserService
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.bridalix.android.library.net.util.MXNetRequestObserver
import com.lorranor.live.sdk.business.LiveController
import com.lorranor.live.sdk.business.entity.LiveGlobalConfigEntity
import com.lorranor.live.sdk.business.entity.LiveUserInfoEntity
import com.lorranor.live.sdk.im.LiveIMModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 直播用户相关服务实现类
 */
class SSLiveUserServiceImpl : SSLiveUserService {

    /**
     * 登录
     */
    override fun login(params: Map<String, Any>, callback: SSLiveCallback<LiveUserInfoEntity?>?) {
        // A missing or empty userId fails at once with code 500, and no request is made.
        val thirdUid = params["userId"] as String?
        if (TextUtils.isEmpty(thirdUid)) {
            callback?.onResult(false, 500, "userId 为空", null)
            return
        }
        // 获取用户信息
        LiveController.getInstance().thirdPartLogin(params)
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(object: MXNetRequestObserver<LiveUserInfoEntity>(){
                // The last observeOn decides the thread, so these callbacks run on the main
                // thread. The prefs are written before the caller is told of success, so the
                // caller can read them inside its callback.
                override fun onSuccess(t: LiveUserInfoEntity) {
                    // thirdUid is non-null here because of the empty check above.
                    handleLoginResult(thirdUid!!, t)
                    callback?.onResult(true, 200, "", t)
                }

                override fun onFailure(errorCode: Int, errorMessage: String) {
                    // Clears any earlier session, so a stale token or user is not left behind
                    // after a failed login.
                    LivePref.get().deleteValue("pref_key_third_uid")
                    LivePref.get().deleteValue("pref_key_uid")
                    LivePref.get().deleteValue("pref_key_token")
                    LivePref.get().deleteValue("pref_key_self_userinfo")
                    callback?.onResult(false, errorCode, errorMessage, null)
                }
            })
        // 获取全局配置
        LiveController.getInstance().globalConfig().safeSubscribe(object :
            ValueObserver<LiveGlobalConfigEntity>() {
            // The config request is started alongside login, not after it; a null config leaves
            // the stored value unchanged.
            override fun onResult(config: LiveGlobalConfigEntity?) {
                if (config != null) {
                    LivePref.get().putObjectValue("pref_global_config", config)
                }
            }
        })
    }

    private fun handleLoginResult(thirdUid: String, t: LiveUserInfoEntity) {
        LivePref.get().putStringValue("pref_key_third_uid", thirdUid)
        LivePref.get().putStringValue("pref_key_uid", t.userCode)
        LivePref.get().putStringValue("pref_key_token", t.token)
        LivePref.get().putObjectValue("pref_key_self_userinfo", t)
    }

    /** 是否登录*/
    override fun isLogin(thirdUid: String): Boolean {
        return LiveModel.get().isLogin(thirdUid)
    }

    /** 退出登录*/
    override fun logout() {
        LiveModel.get().logout()
    }

    /**直播sdk用户信息*/
    override fun liveSdkUserInfo(): LiveUserInfoEntity? {
        val entity = LivePref.get().getObjectValue<LiveUserInfoEntity>(
            "pref_key_self_userinfo",
            LiveUserInfoEntity::class.java
        )
        return entity as LiveUserInfoEntity?
    }

    /**
     * 更新用户信息
     * 业务方更新用户信息时，需要调用本方法通知直播刷新用户信息
     * @param nickName 用户昵称
     * @param avatar 用户头像
     */
    override fun updateUserInfo(thirdUid: String, nickName: String, avatar: String) {
        // 仅更新当前登录用户信息
        if(!TextUtils.equals(thirdUid, LivePref.get().getStringValue("pref_key_third_uid"))){
            return
        }
        // The object is changed in place and then written back under the same key that login uses.
        val entity = LiveModel.get().userInfo()
        if(entity != null){
            // runCatching swallows any exception, so if saving fails the IM refresh is skipped and
            // the caller is not told.
            kotlin.runCatching {
                entity.nickName = nickName
                entity.avatar = avatar
                LivePref.get().putObjectValue("pref_key_self_userinfo", entity)
                LiveIMModel.get().userService().updateSelfUserInfo()
            }
        }
    }
}

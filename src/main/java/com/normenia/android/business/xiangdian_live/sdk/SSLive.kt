/*
 * Acts as the single entry point to the live SDK and implements both SSLiveService and
 * SSLiveUserService. Login, login checks, logout, user info and user updates all go to one
 * SSLiveUserServiceImpl. init hands the configuration to a new SSLiveInitializer. The route,
 * audience and business services are created once with the singleton and returned as they are,
 * while apiService fetches LiveController's own instance on each call.
 */
package com.normenia.android.business.xiangdian_live.sdk

import com.normenia.android.business.xiangdian_live.sdk.impl.SSLiveAudienceServiceImpl
import com.normenia.android.business.xiangdian_live.sdk.impl.SSLiveBusinessServiceImpl
import com.normenia.android.business.xiangdian_live.sdk.impl.SSLiveInitializer
import com.normenia.android.business.xiangdian_live.sdk.impl.SSLiveRouteServiceImpl
import com.normenia.android.business.xiangdian_live.sdk.impl.SSLiveUserServiceImpl
import com.normenia.android.business.xiangdian_live.sdk.service.SSLiveAudienceService
import com.normenia.android.business.xiangdian_live.sdk.service.SSLiveBusinessService
import com.normenia.android.business.xiangdian_live.sdk.service.SSLiveRouteService
import com.normenia.android.business.xiangdian_live.sdk.service.SSLiveService
import com.normenia.android.business.xiangdian_live.sdk.service.SSLiveUserService
import com.lorranor.live.sdk.business.LiveController
import com.lorranor.live.sdk.business.entity.LiveUserInfoEntity
import kotlin.LazyThreadSafetyMode

/**
 * @name 直播SDK钥匙孔，对SDK基本操作的封装
 */
class SSLive private constructor() : SSLiveService, SSLiveUserService {

    companion object{
        /**
         * SYNCHRONIZED lazy init means concurrent first accesses still create only one SSLive.
         */
        val singleInstance : SSLive by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ SSLive() }
    }

    /**
     * Built together with the singleton, so every call goes to the same service objects for the
     * life of the process.
     */
    private val userService = SSLiveUserServiceImpl()

    private val audienceService = SSLiveAudienceServiceImpl()

    private val routeService = SSLiveRouteServiceImpl()

    private val businessService = SSLiveBusinessServiceImpl()

    override fun init(configuration: SSLiveInitConfiguration) {
        // Each call builds a fresh initializer from the given configuration and runs it.
        SSLiveInitializer(configuration).init()
    }

    override fun login(params: Map<String, Any>, callback: SSLiveCallback<LiveUserInfoEntity?>?) {
        userService.login(params, callback)
    }

    override fun isLogin(thirdUid: String): Boolean {
        return userService.isLogin(thirdUid)
    }

    override fun logout() {
        userService.logout()
    }

    override fun liveSdkUserInfo(): LiveUserInfoEntity? {
        return userService.liveSdkUserInfo()
    }

    override fun updateUserInfo(thirdUid: String, nickName: String, avatar: String) {
        userService.updateUserInfo(thirdUid, nickName, avatar)
    }

    override fun apiService(): LiveController {
        return LiveController.getInstance()
    }

    override fun routeService(): SSLiveRouteService {
        return routeService
    }

    override fun audienceService(): SSLiveAudienceService {
        return audienceService
    }

    override fun businessService(): SSLiveBusinessService {
        return businessService
    }
}

/*
 * Serves a shared channel layer with poster links, user-data maps, remote-config switches, the
 * current context or top container, visibility checks, logout and the WeChat app id. Most calls
 * forward to routers: the poster service, the app business delegate and the settings store. User
 * info is read from stored settings and app config. When refresh is forced, a network fetch is
 * first saved into those same stores, and then the same map is rebuilt. Channel type 1 is resolved
 * through FlutterBoost, while types 0 and 2 use the app's current activity.
 */
package com.bridalix.akc.channel

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import com.welrerio.common.App
import com.welrerio.common.entity.UserInfo
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.akc.channel.entity.UserInfoResult
import com.bridalix.akc.channel.service.UserInfoService
import com.bridalix.akc.protocol.channel.AKCChannelServiceRouter
import com.bridalix.akc.protocol.poster.AkcPosterServiceRouter
import com.bridalix.akc.protocol.poster.entity.ContentExtra
import com.bridalix.akc.protocol.poster.entity.PosterInfoV2
import com.bridalix.akc.protocol.poster.entity.ResponseGeneratePoster
import com.bridalix.akc.protocol.poster.entity.ScodeBizContentExtraObj
import com.bridalix.akc.protocol.poster.listener.OnPosterUrlCallback
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.protocol.IMXChannelDelegate
import com.bridalix.arch.channel.protocol.IMXChannelViewContainer
import com.bridalix.arch.channel.protocol.entity.PosterParams
import com.bridalix.arch.channel.protocol.entity.PosterResult
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import io.reactivex.functions.Consumer
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID

class MXChannelDelegate:IMXChannelDelegate {

    override fun getPosterUrl(
        params: PosterParams,
        consumer: Consumer<PosterResult>?
    ) {
        val contentType = params.contentType
        val contentId = params.contentId

        // Null or blank content type or id returns without calling the consumer, so a caller
        // waiting on it gets no result at all.
        if (contentType.isNullOrBlank() || contentId.isNullOrBlank()) {
            MXLog.e(TAG, "getPosterUrl, 参数错误")
            return
        }
        AkcPosterServiceRouter.get().generatePoster(
            contentType = contentType,
            contentId = contentId,
            materialId = params.materialId,
            src = params.src,
            sid = params.sid,
            skuId = params.skuId,
            retry = 0,
            posterCode = params.posterCode,
            contentExtra = ContentExtra(params.contentExtra),
            contentExtraObj = ScodeBizContentExtraObj(params.contentExtraObj),
            onPosterUrlCallback = object : OnPosterUrlCallback {
                override fun onResult(resultMap: ResponseGeneratePoster?) {
                    // A null response still answers the consumer, with empty url and scode
                    // strings, so the caller is not left waiting.
                    if (resultMap == null){
                        MXLog.e(TAG, "getPosterUrl, resultMap is null")
                        consumer?.accept(PosterResult(contentId, "", ""))
                        return
                    }
                    // Only the first poster entry is used. A null or empty list gives a null url
                    // and scode, which are passed into PosterResult unchanged.
                    val posterInfoV2: PosterInfoV2? = resultMap.posterInfos?.firstOrNull()
                    val posterUrl = posterInfoV2?.imageUrl
                    val scode = posterInfoV2?.scode

                    MXLog.i(
                        TAG,
                        "getPosterUrl, contentId=${params.contentId}, materialId=${params.materialId}, posterUrl=$posterUrl, scode=$scode"
                    )

                    consumer?.accept(PosterResult(contentId, posterUrl, scode))
                }
            }
        )
    }

    override fun getUserInfo(
        force: Boolean,
        consumer: Consumer<Map<String, Any>>
    ) {
        // Without force the consumer is answered synchronously from stored values and no network
        // request is made.
        if (!force){
            consumer.accept(getUserInfo())
            return
        }
        // On success the response is saved before the map is rebuilt, so the map carries the fresh
        // values. On failure the map is built from what was stored before, so the consumer is
        // called once either way.
        UserInfoService.userGetInfo().subscribe(object : MXNetObserver<UserInfoResult>() {
            override fun onSuccess(data: UserInfoResult?) {
                getSaveUserInfo(data)
                consumer.accept(getUserInfo())
            }

            override fun onFailed(e: MXNetException) {
                MXLog.e(TAG, e)
                consumer.accept(getUserInfo())
            }
        })
    }

    override fun getApolloCanary(key: String): Boolean? {
        return AKCChannelServiceRouter.get().appBizDelegate?.getApolloCanary(key)
    }

    override fun getApolloConfig(key: String, params: Map<String, String>?): Any? {
        return AKCChannelServiceRouter.get().appBizDelegate?.getApolloConfig(key, params)
    }

    override fun getContext(channelType: Int): Context {
        return when (channelType) {
            // Falls back from FlutterBoost's current activity to the app's current activity, and
            // then to the application context, so a Context is always returned.
            1 -> FlutterBoost.instance().currentActivity() ?: MXApp.getCurrentActivity() ?: MXApp.getContext()
            else -> MXApp.getCurrentActivity() ?: MXApp.getContext()
        }
    }

    override fun getTopContainer(channelType: Int): IMXChannelViewContainer<*>? {
        return when (channelType) {
            // The current activity counts only if it implements the container interface; any other
            // activity yields null.
            0, 2 -> (MXApp.getCurrentActivity() as? IMXChannelViewContainer<*>)
            1 -> FlutterBoost.instance().topContainer as? IMXChannelViewContainer<*>
            else -> null
        }
    }

    /**
     * Returns false only for a paused, destroyed or finishing Activity, or a pausing Fragment. A
     * null container, for example from an unknown channel type, counts as visible.
     */
    override fun isVisibleToUser(channelType: Int): Boolean {
        val containerActivity = getTopContainer(channelType)

        if (containerActivity is Activity){
            if (containerActivity.isPausing() || containerActivity.isDestroyed || containerActivity.isFinishing) {
                return false
            }
        }
        if (containerActivity is Fragment){
            if (containerActivity.isPausing()) {
                return false
            }
        }
        return true
    }

    override fun logout(context: Context) {
        AKCChannelServiceRouter.get().appBizDelegate?.logout(context)
    }

    override fun wxAppID(): String {
        return AkcSettingsRouter.get().wxAppId
    }

    @Suppress("UNCHECKED_CAST")
    private fun getUserInfo(): Map<String, Any> {
        // Insertion order is kept by LinkedHashMap. Values may be null even though the result is
        // typed Map<String, Any> through the unchecked cast at the end, so readers of the map must
        // allow null values.
        val map = LinkedHashMap<String, Any?>()
        map["userId"] = AppSettings.getUserId()
        map["subUserId"] = AppSettings.getSubUserId()
        map["token"] = AppSettings.getToken()
        map["nickName"] = AppSettings.getNickName()
        map["avatar"] = AppSettings.getAvatar()
        // Several entries read the user info from app config. They stay null until getSaveUserInfo
        // has stored a user, for example after a forced refresh.
        map["idolNO"] = App.getAppConfig().userInfo?.yonghubianhao //用户偶像粉号
        map["identityflag"] = App.getAppConfig().userInfo?.identityflag
        map["vipLevel"] = App.getAppConfig().getUserInfo()?.viplevel
        map["whetherL"] = App.getAppConfig().memberUserInfo?.whetherL
        map["addressId"] = AKCChannelServiceRouter.get().appBizDelegate?.getCurrentAddressId()
        map["forwardStatus"] = App.getAppConfig().userForwardStatus
        map["userChannel"] = AkcSettingsRouter.get().userChannel
        map["phone"] = App.getAppConfig().getUserInfo()?.shoujihao
        map["creditLevel"] =AkcSettingsRouter.get().creditLevel
        map["creditLevelName"] = AkcSettingsRouter.get().creditLevelName
        map["realName"] = AkcSettingsRouter.get().realName
        map["liveToken"] = AKCChannelServiceRouter.get().appBizDelegate?.getLiveToken()
        map["liveNo"] = AppSettings.getLastLiveNo()
        map["appChannel"] = DeviceUtils.getChannel()
        map["applicationId"] = DeviceUtils.getPackageName()
        // xid is written even when there is no shop, as an explicit null, so the key is always
        // present.
        if (App.getAppConfig().getShopBean() != null) {
            map["xid"] = App.getAppConfig().getShopBean()!!.shopId
        } else {
            map["xid"] = null
        }
        map["appBuildVersion"] = DeviceUtils.getVersionCode().toString()
        // userType is the same userChannel value as above, converted to a string.
        map["userType"] = AkcSettingsRouter.get().userChannel.toString()
        map["trackerSessionId"] = Mark.get().getPresetProperties(MXApp.getContext(), "\$session_id")
        map["appVersion"] = DeviceUtils.getVersionName()
        // A new random id is made on every call. Hyphens are removed and it is lowercased, giving
        // 32 hex characters.
        val requestId: String = UUID.randomUUID().toString()
        map["requestId"] = requestId.replace("-", "").lowercase(Locale.ROOT)
        val dxToken = MXNetServiceRouter.get().dxToken
        // A token of 50 or more characters is replaced by the marker text, while a 49-character
        // token passes through. A null or empty token is passed as it is.
        map["dtdToken"] =
            if (!dxToken.isNullOrEmpty() && dxToken.length >= 50) "tokenTooLong" else dxToken
        map["osVersion"] = Build.VERSION.RELEASE
        // Spaces are stripped from the model name, so "Pixel 7" becomes "Pixel7".
        map["phoneModel"] = Build.MODEL.replace(" ", "")
        // In release builds the isDebug key is left out entirely rather than set to another value.
        if (!MXApp.isReleasePackage()) {
            map["isDebug"] = "1"
        }
        return map as Map<String, Any>
    }

    /**
     * Writes the fetched fields into app config and the settings router, which are the sources
     * getUserInfo() reads, and returns the user info. A null result returns null and leaves all
     * stored values untouched.
     */
    fun getSaveUserInfo(userInfoResult: UserInfoResult?): UserInfo? {
        if (userInfoResult == null) {
            return null
        }
        // 是否有子用户
        val hasSubUser = userInfoResult.hasSubUser
        App.getAppConfig()["hasSubUser"] = hasSubUser

        // 用户信息
        val userInfo = userInfoResult.userinfo
        App.getAppConfig().setUserInfo(userInfo)

        // 用户会员信息
        App.getAppConfig().setMemberUserInfo(userInfoResult.memberinfo)
        AkcSettingsRouter.get().creditLevel = userInfoResult.creditLevel
        AkcSettingsRouter.get().creditLevelName = userInfoResult.creditLevelName
        // Credit level and credit level name come from the top-level result, but realName is taken
        // from the nested user info.
        AkcSettingsRouter.get().realName = userInfo.realName

        // 用户账户
        val userAccount = userInfoResult.account
        App.getAppConfig().setUserAccount(userAccount)

        // 是否入住保证金
        if (userInfoResult.shopPledgeStatus) {
            App.getAppConfig()["USER_SHOP_PLEDGE_STATUS"] = true
        } else {
            App.getAppConfig()["USER_SHOP_PLEDGE_STATUS"] = false
        }
        return userInfo
    }

    companion object {
        private const val TAG = "MXChannelDelegate"
    }
}

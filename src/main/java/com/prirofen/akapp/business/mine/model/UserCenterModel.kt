/*
 * Wraps a user-center HTTP API. Each method builds a parameter map, calls the matching method on
 * one of two service instances created from UserCenterService, and composes the result with
 * MXNetTransformer. Nearly every method returns that Observable for the caller to subscribe to.
 * Only getAccountInfo subscribes by itself: it stores the account in the app config and reports
 * through a callback. Several methods read the user id or sub-user id from App.getAppConfig() at
 * call time, not when the model is created. The single shared instance comes from getInstance.
 */
package com.prirofen.akapp.business.mine.model

import android.text.TextUtils
import com.prirofen.akapp.activity.UserEditBean
import com.prirofen.akapp.api.entity.AfterSaleRights
import com.prirofen.akapp.api.entity.ResourceBean
import com.prirofen.akapp.activity.coupon.MyCoupon
import com.prirofen.akapp.activity.team.TeamMemberBean
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.accountsetting.entity.AvatarResult
import com.prirofen.akapp.business.accountsetting.entity.CommonResult
import com.prirofen.akapp.business.accountsetting.entity.ExtendInfoResult
import com.prirofen.akapp.business.mine.callback.AccountResultCallback
import com.prirofen.akapp.business.mine.entity.AccountInfoResult
import com.prirofen.akapp.business.mine.entity.ChangeProtocolResult
import com.prirofen.akapp.business.mine.entity.LiveInfoResult
import com.prirofen.akapp.business.mine.entity.ParticipationMenuResult
import com.prirofen.akapp.business.mine.entity.UserInfoResult
import com.prirofen.akapp.business.mine.entity.WechatLinkInfo
import com.prirofen.akapp.business.mine.service.UserCenterService
import com.prirofen.akapp.entity.AwardEntity
import com.prirofen.akapp.fragment.model.BusinessCenterBean
import com.prirofen.akapp.fragment.model.MyInfoToolBean
import com.prirofen.akapp.fragment.model.MyServiceProgressBean
import com.welrerio.common.App
import com.google.gson.JsonObject
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable

class UserCenterModel {

    /**
     * Service built with timeout values of 30 for write, read and connect, and with the app sign
     * added; every method except userGetInfo2 goes through it.
     */
    private val userCenterService = MXNetServiceRouter.get().createApi(UserCenterService::class.java,
            MXNetOptions.create(MXGatewayRouter.get().getZuul()).writeTimeout(30).readTimeout(30).connectTimeout(30).addAppSign())

    /**
     * Same interface and gateway as userCenterService but with timeouts of 3, so a call through it
     * gives up about ten times sooner; only userGetInfo2 uses it.
     */
    private val userCenterService2 = MXNetServiceRouter.get().createApi(UserCenterService::class.java,
            MXNetOptions.create(MXGatewayRouter.get().getZuul()).writeTimeout(3).readTimeout(3).connectTimeout(3).addAppSign())


    /**
     * Subscribes right away, so nothing is returned; the outcome reaches the caller only through
     * accountInfoCallback.
     */
    fun getAccountInfo(accountInfoCallback: AccountResultCallback) {
        val map = HashMap<String, Any>()
        map["action"] = "account"
        userCenterService.getAccountInfo(map).compose(MXNetTransformer()).subscribe(object : AKCNetObserver<AccountInfoResult>() {
            override fun onFailed(e: MXNetException) {
                accountInfoCallback.onFailed(e)
            }

            override fun onSuccess(bean: AccountInfoResult?) {
                if (bean != null) {
                    // The cached account in the app config is replaced only when the response
                    // carries one, but onSuccess below is still called and may receive a null
                    // account.
                    if (bean.account != null) {
                        App.getAppConfig().userAccount = bean.account
                    }
                    accountInfoCallback.onSuccess(bean.account)
                }
            }

        })
    }

    /**
     * The user id is read from the app config each time the method runs, so a call made after a
     * user change sends the new id.
     */
    fun getComplianceAccountOpenInfo(): Observable<MXNetResponse<JsonObject>> {
        val map = HashMap<String, Any>()
        map["userId"] = App.getAppConfig().userId
        return userCenterService.getComplianceAccountOpenInfo(map).compose(MXNetTransformer())
    }
    fun getMShopInfo(): Observable<MXNetResponse<JsonObject>> {
        val map = HashMap<String, Any>()
        map["userId"] = App.getAppConfig().userId
        return userCenterService.getMShopInfo(map).compose(MXNetTransformer())
    }

    fun userGetInfo(): Observable<MXNetResponse<UserInfoResult>> {
        val params = HashMap<String, Any>()
        params["version"] = "2"
        params["action"] = "getinfo"
        return userCenterService.userGetInfo(params).compose(MXNetTransformer())
    }
    /**
     * Sends exactly the same parameters as userGetInfo; the only difference is the short-timeout
     * service, so this variant fails faster on a slow network.
     */
    fun userGetInfo2(): Observable<MXNetResponse<UserInfoResult>> {
        val params = HashMap<String, Any>()
        params["version"] = "2"
        params["action"] = "getinfo"
        return userCenterService2.userGetInfo(params).compose(MXNetTransformer())
    }

    fun getUnreadMessageCount(): Observable<MXNetResponse<Int>> {
        return userCenterService.getUnreadMessageCount().compose(MXNetTransformer())
    }

    /**
     * An empty name or image is left out of the body, so passing "" for one of them sends only the
     * other field. The action travels in a separate map from the body fields.
     */
    fun changeuser(name: String, imageBase: String): Observable<MXNetResponse<AvatarResult>> {
        val params = HashMap<String, Any>()
        if (!TextUtils.isEmpty(name)) {
            params["nicheng"] = name
        }
        if (!TextUtils.isEmpty(imageBase)) {
            params["base64Img"] = imageBase
        }
        val urlParams = HashMap<String, Any>()
        urlParams["action"] = "changeuser"
        return userCenterService.changeuser(urlParams, params).compose(MXNetTransformer())
    }

    fun logout(userid: String, token: String): Observable<MXNetResponse<CommonResult>> {
        val params = HashMap<String, Any>()
        params["action"] = "logout"
        params["userid"] = userid
        params["token"] = token
        return userCenterService.logout(params).compose(MXNetTransformer())
    }

    /**
     * The userid key is sent only when the app config holds a non-empty id; the action is always
     * sent.
     */
    fun queryUserExtendInfo(): Observable<MXNetResponse<ExtendInfoResult>> {
        val params = HashMap<String, Any>()
        val uid = App.getAppConfig().userId
        if (!TextUtils.isEmpty(uid)) {
            params["userid"] = uid
        }
        params["action"] = "queryExtendInfo"
        return userCenterService.queryUserExtendInfo(params).compose(MXNetTransformer())
    }

    /**
     * A null or empty birthday or gender is left out. The non-null assertions below cannot throw,
     * because TextUtils.isEmpty returns true for null.
     */
    fun changeUserExtend(birthday: String?, gender: String?): Observable<MXNetResponse<CommonResult>> {
        val params = HashMap<String, Any>()
        if (!TextUtils.isEmpty(birthday)) {
            params["birthday"] = birthday!!
        }
        if (!TextUtils.isEmpty(gender)) {
            params["gender"] = gender!!
        }
        val urlParams = HashMap<String, Any>()
        urlParams["action"] = "changeUserExtend"
        return userCenterService.changeUserExtend(urlParams, params).compose(MXNetTransformer())
    }

    fun resetExtendInfo(): Observable<MXNetResponse<CommonResult>> {
        val urlParams = HashMap<String, Any>()
        urlParams["action"] = "resetExtendInfo"
        return userCenterService.resetExtendInfo(urlParams).compose(MXNetTransformer())
    }

    /**
     * Sends an empty map, so the service call carries no extra parameters.
     */
    fun getUpdateMobileProtocol(): Observable<MXNetResponse<ChangeProtocolResult>> {
        val urlParams = HashMap<String, Any>()
        return userCenterService.getUpdateMobileProtocol(urlParams).compose(MXNetTransformer())
    }

    fun getOldMobileSmsCode(): Observable<MXNetResponse<Boolean>> {
        val urlParams = HashMap<String, Any>()
        return userCenterService.getOldMobileSmsCode(urlParams).compose(MXNetTransformer())
    }

    /**
     * The code is sent together with the user id from the app config, and the response body comes
     * back as a plain String.
     */
    fun checkOldMobileSmsCode(code: String): Observable<MXNetResponse<String>> {
        val params = HashMap<String, Any>()
        params["userid"] = App.getAppConfig().userId
        params["code"] = code
        return userCenterService.checkOldMobileSmsCode(params).compose(MXNetTransformer())
    }

    fun changeMobileByCode(mobile: String, code: String, preCheckId: String): Observable<MXNetResponse<CommonResult>> {
        // A null sub-user id is turned into "", so the subuserid key is present in every request.
        val subUserId = App.getAppConfig().subUserId
        var subUserIdValue = ""
        if (subUserId != null) {
            subUserIdValue = subUserId
        }
        val params = HashMap<String, Any>()
        params["userid"] = App.getAppConfig().userId
        params["subuserid"] = subUserIdValue
        params["mobile"] = mobile
        params["code"] = code
        params["preCheckId"] = preCheckId
        return userCenterService.changeMobileByCode(params).compose(MXNetTransformer())
    }

    fun getNewMobileSmsCode(mobile: String): Observable<MXNetResponse<Boolean>> {
        val params = HashMap<String, Any>()
        params["mobile"] = mobile
        return userCenterService.getNewMobileSmsCode(params).compose(MXNetTransformer())
    }

    /**
     * The page number becomes a string by concatenation, so 3 is sent as "3". The page size is
     * fixed at "20", and the livename key is always present, holding either the given name or "".
     */
    fun getPageAfter(pageNo: Int, livename: String): Observable<MXNetResponse<LiveInfoResult>> {
        val params = HashMap<String, Any>()
        params["action"] = "pageAfterAction"
        params["pageno"] = "" + pageNo
        params["version"] = "2"
        params["pagesize"] = "20"
        if (!TextUtils.isEmpty(livename)) {
            params["livename"] = livename
        } else {
            params["livename"] = ""
        }
        return userCenterService.getPageAfter(params).compose(MXNetTransformer())
    }

    /** The coupons of one status (0 all, 1 used, 2 expired), a page at a time. */
    fun getCouponList(status: Int, pageNo: Int): Observable<MXNetResponse<MyCoupon>> {
        val params = HashMap<String, Any>()
        params["action"] = "getcouponlist"
        params["version"] = "2"
        // Status and page number are sent as strings. For example, status 2 with page 1 becomes
        // "2" and "1".
        params["status"] = "" + status
        params["pageno"] = "" + pageNo
        params["pagesize"] = "20"
        return userCenterService.getCouponList(params).compose(MXNetTransformer())
    }

    /** The team's members matching keyword, a page of 20 at a time. */
    fun getTeamMembers(page: Int, keyword: String): Observable<MXNetResponse<TeamMemberBean>> {
        val params = HashMap<String, Any>()
        params["action"] = "getteammembers"
        params["pageno"] = "" + page
        params["pagesize"] = "20"
        // The keyword is sent as given, even when it is empty; the page size is fixed at "20".
        params["keyword"] = keyword
        return userCenterService.getTeamMembers(params).compose(MXNetTransformer())
    }

    /**
     * Fills the same fields as changeuser, but passes the body map first and the action map
     * second. Where each map ends up depends on the order of parameters in the userUpdate
     * declaration of the service.
     */
    fun userUpdate(name: String, imageBase: String): Observable<MXNetResponse<UserEditBean>> {
        val params = HashMap<String, Any>()
        if (!TextUtils.isEmpty(name)) {
            params["nicheng"] = name
        }
        if (!TextUtils.isEmpty(imageBase)) {
            params["base64Img"] = imageBase
        }
        val urlParams = HashMap<String, Any>()
        urlParams["action"] = "changeuser"
        return userCenterService.userUpdate(params, urlParams).compose(MXNetTransformer())
    }

    fun queryUserRefund(): Observable<MXNetResponse<String>> {
        return userCenterService.queryUserRefund().compose(MXNetTransformer())
    }

    fun queryAddCorpWechat(userCode: String): Observable<MXNetResponse<Boolean>> {
        val params = HashMap<String, Any>()
        params["userCode"] = userCode
        return userCenterService.queryAddCorpWechat(params).compose(MXNetTransformer())
    }

    /**
     * The user code goes into the first map and the link type into the second. The update flag
     * stays a Boolean value rather than being turned into a string.
     */
    fun getWechatLink(userCode: String, wechatLinkType: String, update: Boolean): Observable<MXNetResponse<WechatLinkInfo>> {
        val urlParams = HashMap<String, Any>()
        urlParams["userCode"] = userCode
        val params = HashMap<String, Any>()
        params["wechatLinkType"] = wechatLinkType
        params["update"] = update
        return userCenterService.getWechatLink(urlParams, params).compose(MXNetTransformer())
    }

    fun queryMemberGrayUser(): Observable<MXNetResponse<Boolean>> {
        return userCenterService.queryMemberGrayUser().compose(MXNetTransformer())
    }

    fun getSuperBanner(userId: String, vipLevel: String, categoryId: String, type: String): Observable<MXNetResponse<JsonObject>> {
        // All four values are passed through unchanged as strings; none is dropped when it is
        // empty.
        val params = hashMapOf<String, Any>("userId" to userId, "vipLevel" to vipLevel, "categoryId" to categoryId, "type" to type)
        return userCenterService.getSuperBanner(params).compose(MXNetTransformer())
    }

    fun getUserIncome(): Observable<MXNetResponse<JsonObject>> = userCenterService.getUserIncome().compose(MXNetTransformer())

    fun getRewardPrice(type: Int, status: Int, month: String): Observable<MXNetResponse<JsonObject>> {
        // Unlike the paged methods above, type and status are put in the map as Int values, not
        // strings.
        val params = hashMapOf<String, Any>("type" to type, "status" to status, "month" to month)
        return userCenterService.getRewardPrice(params).compose(MXNetTransformer())
    }

    fun getResource(): Observable<MXNetResponse<ResourceBean>> = userCenterService.getResource().compose(MXNetTransformer())

    fun getParticipationMenu(): Observable<MXNetResponse<ParticipationMenuResult>> =
        userCenterService.getParticipationMenu().compose(MXNetTransformer())

    /**
     * The map is built inline with the Int type as its only entry.
     */
    fun sendAction(type: Int): Observable<MXNetResponse<Any>> =
        userCenterService.sendAction(hashMapOf("type" to type)).compose(MXNetTransformer())

    /**
     * The caller supplies the user id here instead of reading it from the app config.
     */
    fun getAfterSaleRights(userId: String): Observable<MXNetResponse<AfterSaleRights>> =
        userCenterService.getAfterSaleRights(hashMapOf("userId" to userId)).compose(MXNetTransformer())

    fun getOrderStatistics(): Observable<MXNetResponse<JsonObject>> = userCenterService.getOrderStatistics().compose(MXNetTransformer())

    fun getBusinessCenter(): Observable<MXNetResponse<BusinessCenterBean>> = userCenterService.getBusinessCenter().compose(MXNetTransformer())

    fun getUserBounty(): Observable<MXNetResponse<AwardEntity>> = userCenterService.getUserBounty().compose(MXNetTransformer())

    fun getWebUrl(): Observable<MXNetResponse<JsonObject>> = userCenterService.getWebUrl().compose(MXNetTransformer())

    fun getTools(): Observable<MXNetResponse<MyInfoToolBean>> = userCenterService.getTools().compose(MXNetTransformer())

    fun getSwitchState(): Observable<MXNetResponse<String>> = userCenterService.getSwitchState().compose(MXNetTransformer())

    fun getServiceProgress(): Observable<MXNetResponse<MyServiceProgressBean>> =
        userCenterService.getServiceProgress().compose(MXNetTransformer())

    companion object {
        // Marked volatile so that a thread doing the unlocked first check sees the instance
        // written by another thread inside the synchronized block.
        @Volatile
        private var instance: UserCenterModel? = null

        // 双重检查加锁的单例
        fun getInstance(): UserCenterModel {
            // This first check skips the lock on every call after the instance exists.
            if (null == instance) {
                synchronized(UserCenterModel::class.java) {
                    // The check is repeated under the lock, so a thread that waited while another
                    // thread was creating the instance does not create a second one.
                    if (null == instance) {
                        instance = UserCenterModel()
                    }
                }
            }
            // The assertion cannot fail here, because instance was set above and no shown code
            // ever resets it to null.
            return instance!!
        }
    }


}

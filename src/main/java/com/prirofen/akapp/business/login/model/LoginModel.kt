/*
 * Builds the parameter maps for the phone, third-party, overseas and WeChat login calls, and
 * passes each map to a LoginService proxy that is created once from MXNetServiceRouter. Each
 * method fills a HashMap, adding values from DeviceUtils or the SolarEngine distinct id where the
 * endpoint takes them. It then calls the matching LoginService method and composes the result with
 * MXNetTransformer. None of these methods subscribes, so the request is made by whoever subscribes
 * to the returned Observable. Callers share one instance through get(), and its only state is the
 * service proxy.
 */
package com.prirofen.akapp.business.login.model

import android.os.Build
import android.text.TextUtils
import com.prirofen.akapp.business.login.entity.BindPhoneInInfo
import com.prirofen.akapp.business.login.entity.LogoutStatus
import com.prirofen.akapp.business.login.entity.OverseasInInfo
import com.prirofen.akapp.business.login.entity.PhoneLoginInfo
import com.prirofen.akapp.business.login.entity.WXLoginInfo
import com.prirofen.akapp.business.login.entity.WXUserInfo
import com.prirofen.akapp.business.login.service.LoginService
import com.bridalix.arch.utils.RSAUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.DeviceUtils
import com.reyun.solar.engine.SolarEngineManager
import io.reactivex.Observable
import java.util.HashMap

class LoginModel {

    companion object {

        /**
         * Volatile, so a thread that finds instance non-null in the unlocked first check of get()
         * also sees a fully built object.
         */
        @Volatile
        private var instance: LoginModel? = null

        /**
         * Uses double-checked locking. The outer null check skips the lock once the instance
         * exists. The inner check, inside the lock, stops two threads that both saw null from each
         * building a LoginModel and so each creating a service proxy.
         */
        fun get(): LoginModel {
            if (instance == null) {
                synchronized(LoginModel::class.java) {
                    if (instance == null) {
                        instance = LoginModel()
                    }
                }
            }
            return instance!!
        }
    }


    /**
     * Created once per LoginModel through createZuulApi, so every method below shares this one
     * proxy.
     */
    private val service: LoginService = MXNetServiceRouter.get().createZuulApi(LoginService::class.java)


    /**
     * 手机号登录注册一体化
     */
    fun phoneLoginAndRegister(phonenum: String?, authcode: String?, rcTraceId: String?, captchaToken: String?,cancellationTraceId:String?): Observable<MXNetResponse<PhoneLoginInfo>> {
        val map = HashMap<String, Any?>()
        // The key is left out, rather than sent as null, when there is no captcha token.
        if (captchaToken != null) {
            map["captchaToken"] = captchaToken
        }
        // The distinct id is sent with the fixed type RE_YUN; bindPhoneAndRegister sends the same
        // pair.
        map["thirdDeviceId"] = SolarEngineManager.getInstance().distinctId
        map["thirdMarketType"] = "RE_YUN"
        map["phoneNum"] = phonenum
        map["authCode"] = authcode
        val utils = DeviceUtils
        map["deviceId"] = utils.getDid()
        map["akcChannelId"] = utils.getChannel()
        map["cancellationTraceId"] = cancellationTraceId

        // imei and androidid both come from DeviceUtils.getDid(), so when that value is non-empty
        // the AKC-IMEI and AKC-ANDROIDID headers carry the same RSAUtils.md5String result.
        val imei = DeviceUtils.getDid()
        val androidid = DeviceUtils.getDid()
        val mac = ""

        // Retrofit rejects a null value in a @HeaderMap, so each header below is put only after
        // its empty or null check passes.
        val headers = HashMap<String, Any?>()
        if (!TextUtils.isEmpty(imei)) {
            headers["AKC-IMEI"] = RSAUtils.md5String(imei)
        }
        if (!TextUtils.isEmpty(androidid)) {
            headers["AKC-ANDROIDID"] = RSAUtils.md5String(androidid)
        }
        if (!TextUtils.isEmpty(mac)) {
            headers["AKC-MAC"] = mac
        }
        if (rcTraceId != null) {
            headers["rcsTraceId"] = rcTraceId
        }
        return service.phoneLogin(map, headers)
                .compose(MXNetTransformer())
    }


    /**
     * 判断注销
     */
    fun loginChecking(mobil: String?, unionId: String?): Observable<MXNetResponse<LogoutStatus>> {
        val map = HashMap<String, Any?>()
        // These go out as a @QueryMap. Retrofit fails to build the request if a map value is null,
        // so mobil and unionId both need to be non-null.
        map["mobil"] = mobil
        map["unionId"] = unionId
        return service.loginChecking(map)
                .compose(MXNetTransformer())
    }

    /**
     * 验证码获取
     */
    @JvmOverloads
    fun authCode(phoneNum: String?, userid: String?, type: Int?, rcsTraceId: String?, captchaToken: String? = null): Observable<MXNetResponse<JsonObject>> {
        // Also sent as a @QueryMap, so phoneNum, userid and type must be non-null. captchaToken is
        // put only when present for the same reason, while rcsTraceId travels as a @Header, which
        // Retrofit omits when null.
        val map = HashMap<String, Any?>()
        map["phonenum"] = phoneNum
        map["userid"] = userid
        map["type"] = type
        if (captchaToken != null) {
            map["captchaToken"] = captchaToken
        }
        return service.authCode(rcsTraceId, map)
                .compose(MXNetTransformer())
    }


    /**
     * 第三方登录
     */
    fun thirdLogin(logintype: Int?, openid: String?, unionid: String?, name: String?, avatar: String?): Observable<MXNetResponse<WXLoginInfo>> {
        // Unlike the query-map calls, these values go into the request body, where Retrofit itself
        // does not reject null entries.
        val dataSet = HashMap<String, Any?>()
        dataSet["logintype"] = logintype
        dataSet["openid"] = openid
        dataSet["unionid"] = unionid
        dataSet["name"] = name
        dataSet["avatar"] = avatar
        return service.thirdLogin(dataSet)
                .compose(MXNetTransformer())
    }


    /**
     * 第三方登录注册绑定手机号
     */
    fun bindPhoneAndRegister(phoneNum: String?, authCode: String?, subuserid: String?, token: String?, rcTraceId: String?, captchaToken: String?): Observable<MXNetResponse<BindPhoneInInfo>> {
        val map = HashMap<String, Any?>()
        // Carries the same attribution, device and channel fields as phoneLoginAndRegister.
        // rcTraceId is passed as a single @Header here instead of a header map, so a null value
        // needs no check.
        map["thirdDeviceId"] = SolarEngineManager.getInstance().distinctId
        map["thirdMarketType"] = "RE_YUN"
        if (captchaToken != null) {
            map["captchaToken"] = captchaToken
        }
        map["phoneNum"] = phoneNum
        map["authCode"] = authCode
        map["subUserId"] = subuserid
        val utils = DeviceUtils
        map["deviceId"] = utils.getDid()
        map["akcChannelId"] = utils.getChannel()
        return service.bindPhoneNum(rcTraceId, map)
                .compose(MXNetTransformer())
    }


    /**
     * First step of the overseas flow: it asks the sendOverSeasSms endpoint for a code.
     * phoneLoginCountry then submits that code with the same phoneNum and countryCode.
     */
    fun authCodeCountry(phoneNum: String?, countryCode: String?): Observable<MXNetResponse<JsonObject>> {
        val map = HashMap<String, Any?>()
        map["phoneNum"] = phoneNum
        map["countryCode"] = countryCode
        return service.authCodeCountry(map)
                .compose(MXNetTransformer())
    }


    fun phoneLoginCountry(phoneNum: String?, countryCode: String?, code: String?): Observable<MXNetResponse<OverseasInInfo>> {
        val map = HashMap<String, Any?>()
        map["phoneNum"] = phoneNum
        map["countryCode"] = countryCode
        map["code"] = code
        // Spaces are removed from the model name, so "Pixel 7" becomes "Pixel7".
        map["mobileModle"] = Build.MODEL.replace(" ", "")
        val utils = DeviceUtils
        map["deviceId"] = utils.getDid()
        map["appVersion"] = utils.getVersionName()

        return service.phoneLoginCountry(map)
                .compose(MXNetTransformer())
    }


    /**
     * 获取用户信息
     */
    @JvmOverloads
    fun getWXUserInfo(code: String?, rcTraceId: String? = null, captchaToken: String? = null): Observable<MXNetResponse<WXUserInfo>> {
        val map: MutableMap<String, Any?> = HashMap()
        map["code"] = code
        map["action"] = "getWeiXinUserInfo"
        // Only code, rcTraceId and captchaToken reach the request. code and captchaToken go as
        // query parameters and rcTraceId as a header, and Retrofit leaves out each of them when it
        // is null.
        return service.getWXUserInfo(rcTraceId, code, captchaToken)
                .compose(MXNetTransformer())
    }

    //登陆注册后上报
    fun registerIntention(
        userCode: String?,
        smsChecking: Boolean,
        mobile: String
    ): Observable<MXNetResponse<JsonElement>> {
        // channelPattern and channelApp are fixed strings. channel uses the same
        // DeviceUtils.getChannel() value that the login calls send as akcChannelId.
        val project = HashMap<String, Any?>()
        project["userCode"] = userCode
        project["smsChecking"] = smsChecking
        project["mobile"] = mobile
        project["channelPattern"] = "app"
        project["channelApp"] = "akapp"
        project["channel"] = DeviceUtils.getChannel()
        // Here deviceId is the SolarEngine distinct id, not DeviceUtils.getDid() as in the login
        // requests. It is logged before the request is built.
        val deviceId = SolarEngineManager.getInstance().getDistinctId()
        project["deviceId"] = deviceId
        MXLog.i("LoginModel", "registerIntention, deviceId:$deviceId")
        return service.registerIntention(project)
            .compose(MXNetTransformer())
    }
}

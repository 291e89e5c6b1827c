/*
 * Drives a login from requesting an SMS code to reporting the outcome: it logs in by phone or
 * binds a phone, then saves the returned credentials, loads user info, routes on sillFlag and
 * loads the default address, and finally passes true or false to the consumer given at
 * construction. Control moves loginByMobile or bindPhoneNum -> loginByInfo -> subUserLogin ->
 * (registration protocol screen and onActivityResult, or directly) requestUserInfo -> GrayService
 * callback -> requestUserAddress -> getDefaultAddress -> optional checkIsFirstLogin ->
 * onLoginSuccess. Instance fields carry state between these asynchronous steps: phone, the user
 * credentials, the risk-control trace id and the login flags. When a request fails with code
 * 770100, showVerifyDialog runs a verification and the same request is sent again with the
 * returned token.
 */
package com.prirofen.akapp.business.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.prirofen.akapp.AppContext
import com.prirofen.akapp.AppManager
import com.prirofen.akapp.R
import com.prirofen.akapp.activity.BindPhoneActivityRouter
import com.prirofen.akapp.activity.RegistrationProtocolActivity
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.api.HttpConfig
import com.prirofen.akapp.api.callback.ApiResponse
import com.prirofen.akapp.api.callback.JsonDataCallback
import com.prirofen.akapp.api.entity.Address
import com.prirofen.akapp.api.manager.UsersApiManager
import com.prirofen.akapp.business.accountsetting.util.getSaveUserInfo
import com.prirofen.akapp.business.address.model.AddressModel
import com.prirofen.akapp.business.home.entity.New4StepTaskBean
import com.prirofen.akapp.business.home.model.HomeModel
import com.prirofen.akapp.business.login.entity.AkcLoginInfo
import com.prirofen.akapp.business.login.entity.BindPhoneInInfo
import com.prirofen.akapp.business.login.entity.PhoneLoginInfo
import com.prirofen.akapp.business.login.model.LoginModel
import com.prirofen.akapp.business.mine.entity.UserInfoResult
import com.prirofen.akapp.business.mine.model.UserCenterModel
import com.prirofen.akapp.common.gray.GrayService
import com.prirofen.akapp.im.IMUI
import com.prirofen.akapp.router.RouterMethod
import com.prirofen.akapp.utils.AKUUtils
import com.prirofen.akapp.utils.AddressUtils
import com.prirofen.akapp.utils.MaterialHelper
import com.prirofen.akapp.utils.startWeb
import com.prirofen.akapp.widget.dialog.ProgressDialog
import com.welrerio.common.App
import com.welrerio.common.config.AppConfig
import com.welrerio.common.config.EnvConfig
import com.welrerio.im.akc.sdk.IMService
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.igexin.sdk.PushManager
import com.bridalix.AkcCommonRouter
import com.bridalix.akc.common.dingxiang.VerifyCallback
import com.bridalix.akc.settings.protocol.AkcFrontSettingRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.dialog.MXConfirmDialog
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.LoginEvent
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.arch.utils.optString
import com.reyun.solar.engine.SolarEngineManager
import io.reactivex.functions.Action
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import okhttp3.Call

/**
 * loginType decides two things later on: setLoginResultMark labels the event "微信" only for 1 and
 * "手机号" otherwise, and registerIntention sends anything only for 0 and 2. consumer receives the
 * final outcome; it may be null, in which case outcomes only show up in the log.
 */
open class AkcLoginTransaction @JvmOverloads constructor(@LoginType private val loginType: Int, val consumer: Consumer<Boolean>?) {

    companion object

    /**
     * userid, subUserId and token are set together by subUserLogin. requestUserInfo saves them as
     * the user token, and the bind path of onActivityResult forwards subUserId and token.
     */
    private var userid: String? = null
    protected var subUserId: String? = null
    protected var token: String? = null
    /**
     * Set before the login or bind request is sent, so registerIntention can use it even when that
     * request fails; requestUserInfo also stores it as the login phone.
     */
    internal var phone: String? = null // 手机号码
    /**
     * Filled from the bind response or from a PhoneLoginInfo; if it is non-blank when the default
     * address arrives, that page is opened and the login is reported as failed instead of
     * succeeded.
     */
    protected var firstLoginGuidePageUrl: String? = null
    /**
     * Kept after dismissal. showProgress uses its isDismss state to avoid stacking a second
     * dialog, and cancelProgress dismisses it without clearing the field.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Written by requestAuthCode and by the login and bind responses; loginByInfo appends it to
     * openUrl, then clears it on every path that gets past the null check.
     */
    protected var mRcsTraceId: String? = null // 风控trace id
    internal var isFirstLogin: Boolean = false// 是否首次登录
    internal var isJsBridgeLogin: Boolean = false// 是否通过JsBridge登录
    /**
     * Set to true only after a successful SMS login or bind, and sent to the server by
     * registerIntention.
     */
    internal var smsChecking: Boolean = false // 是否开启了短信校验

    /**
     * Public view of mRcsTraceId, so callers can read or preset the trace id sent with the next
     * request.
     */
    var rcsTraceId: String?
        get() = mRcsTraceId
        set(id) {
            mRcsTraceId = id
        }

    /**
     * Shows nothing when the activity is finishing or a previous dialog is still showing. The new
     * dialog replaces the field, so a later cancelProgress dismisses the latest one.
     */
    fun showProgress(context: FragmentActivity, title: String) {
        if (context.isFinishing) return
        dialog?.let { if (!it.isDismss()) return }
        MXLog.d("AkcLoginTransaction", "showProgress, title=$title")
        val tmpDialog = ProgressDialog.newInstance(title)
        tmpDialog?.show(context.supportFragmentManager, "ProgressDialog")
        dialog = tmpDialog
    }

    protected fun cancelProgress() {
        // Uses the state-loss-tolerant dismissal because many callers reach it from network
        // callbacks, which may arrive after the activity has saved its state.
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * Requests an SMS code. On success the response's rcsTraceId is stored and action runs. Code
     * 770100 starts verification and repeats the call with the verification token, any other
     * failure shows a toast, and action does not run in either case.
     */
    @JvmOverloads
    fun requestAuthCode(context: FragmentActivity, phone: String,
                        rcsTraceId: String? = null, captchaToken: String? = null,
                        action: Action?) {
        MXLog.i("AkcLoginTransaction", "requestAuthCode,phone=$phone,rcsTraceId=$rcsTraceId,captchaToken=$captchaToken")
        LoginModel.get().authCode(phone, App.getAppConfig().userId, 5, rcsTraceId, captchaToken)
                .subscribe(object : AKCNetObserver<JsonObject>(context) {
                    override fun onSuccess(data: JsonObject?) {
                        MXLog.d("AkcLoginTransaction", "requestAuthCode, success!")
                        data?.let {
                            // A missing key stores an empty string rather than keeping the
                            // previous trace id.
                            mRcsTraceId = it.optString("rcsTraceId", "")
                        }
                        action?.run()
                    }

                    override fun onFailed(e: MXNetException) {
                        // The error payload must be a JsonObject to supply rcsTraceId and tpc;
                        // otherwise the verification dialog is still shown, but with null values.
                        if (e.codeNumber == 770100) {
                            var traceId: String? = null
                            var tpc: String? = null
                            e.data?.let {
                                if (it is JsonObject) {
                                    traceId = it.optString("rcsTraceId", "")
                                    tpc = it.optString("tpc", "")
                                }
                            }
                            // Copies the captured var into a val, so the retry lambda sends the
                            // trace id read at this moment.
                            val verifyTraceId = traceId
                            showVerifyDialog(context, tpc, consumer = Consumer {
                                // The retry goes through the same observer, so a second 770100
                                // opens another verification dialog.
                                requestAuthCode(context, phone, verifyTraceId, it, action)
                            })
                        } else {
                            ToastUtils.getInstance().showShort(e.message)
                        }
                    }
                })
    }

    /**
     * 手机验证码登录
     */
    @JvmOverloads
    fun loginByMobile(context: FragmentActivity, phoneNum: String, authCode: String,
                      rcTraceId: String? = null, captchaToken: String? = null,
                      cancellationTraceId: String? = null) {
        // Phone login that also registers. A success goes straight into loginByInfo; failures
        // branch on the server code below.
        MXLog.i("AkcLoginTransaction", "loginByMobile，phoneNum=$phoneNum")
        phone = phoneNum
        showProgress(context, "登录中...")
        LoginModel.get().phoneLoginAndRegister(phoneNum, authCode, rcTraceId, captchaToken, cancellationTraceId)
                .subscribe(object : AKCNetObserver<PhoneLoginInfo>(context) {
                    override fun onSuccess(data: PhoneLoginInfo?) {
                        MXLog.i("AkcLoginTransaction", "loginByMobile，success!")
                        // Marks the phone as SMS-checked before loginByInfo runs, because every
                        // outcome of that method may call registerIntention, which reads this
                        // flag.
                        smsChecking = true
                        mRcsTraceId = data?.rcsTraceId
                        loginByInfo(context, phoneNum, data)
                    }

                    override fun onFailed(e: MXNetException) {
                        when (e.codeNumber) {
                            // Verification path: with a PhoneLoginInfo payload its trace id and
                            // tpc are used, and the retry clears cancellationTraceId. The progress
                            // dialog stays open for the retry.
                            770100 -> {
                                if (e.data != null) {
                                    val traceId = (e.data as? PhoneLoginInfo)?.rcsTraceId
                                    val tpc = (e.data as? PhoneLoginInfo)?.tpc
                                    showVerifyDialog(context, tpc, consumer = Consumer {
                                        loginByMobile(context, phoneNum, authCode, traceId, it, null)
                                    })
                                }
                            }
                            // Shows the server message in a confirm dialog. Pressing "我知道了"
                            // repeats the login with the cancellationTraceId from the payload;
                            // nothing is shown when either the payload or the message is null.
                            770300 -> {
                                cancelProgress()
                                e.data?.let {
                                    val cancelTraceId = (it as? PhoneLoginInfo)?.cancellationTraceId
                                    e.message?.let { msg ->
                                        val dialog = MXConfirmDialog.getInstance()
                                        dialog.setContent(msg)
                                            .setPositiveButton("我知道了") { _, _ ->
                                                dialog.dismiss()
                                                loginByMobile(context, phoneNum, authCode,
                                                        cancellationTraceId = cancelTraceId,
                                                        captchaToken = this@AkcLoginTransaction.token)
                                            }
                                            .setNegativeButton("取消") { _, _ -> dialog.dismiss() }
                                        dialog.show(context.supportFragmentManager, "cancelTraceId")
                                    }
                                }
                            }
                            else -> {
                                MXLog.e("AkcLoginTransaction", "loginByMobile,failed!", e)
                                onLoginFailed(context)
                                // Here e.code is compared as a string, while the branches above
                                // use codeNumber. Failure 770200 is reported to the consumer
                                // without a toast.
                                if (e.code != "770200") {
                                    ToastUtils.getInstance().showShort(e.message)
                                }
                                cancelProgress()
                            }
                        }
                    }
                })
    }

    /**
     * 微信登录后绑定手机号, 注册
     */
    @JvmOverloads
    fun bindPhoneNum(context: FragmentActivity, phoneNum: String, authCode: String,
                     subUserId: String, token: String, rcTraceId: String? = null,
                     captchaToken: String? = null) {
        // Binds a phone number to the given subUserId/token and registers. A success sets the
        // guide URL and trace id, then continues in loginByInfo exactly like a phone login.
        MXLog.i("AkcLoginTransaction", "bindPhoneNum，phoneNum=$phoneNum,subUserId=$subUserId")
        phone = phoneNum
        showProgress(context, context.getString(R.string.msg_text_loading))
        LoginModel.get().bindPhoneAndRegister(phoneNum, authCode, subUserId, token, rcTraceId, captchaToken)
                .subscribe(object : AKCNetObserver<BindPhoneInInfo>(context) {

                    override fun onSuccess(bindPhoneInInfo: BindPhoneInInfo?) {
                        MXLog.i("AkcLoginTransaction", "bindPhone, result = $bindPhoneInInfo")
                        firstLoginGuidePageUrl = bindPhoneInInfo?.firstLoginGuidePageUrl
                        smsChecking = true
                        mRcsTraceId = bindPhoneInInfo?.rcsTraceId
                        loginByInfo(context, phoneNum, bindPhoneInInfo)
                    }

                    override fun onFailed(e: MXNetException) {
                        if (e.codeNumber == 770100) {
                            if (e.data != null) {
                                val traceId = (e.data as? BindPhoneInInfo)?.rcsTraceId
                                val tpc = (e.data as? BindPhoneInInfo)?.tpc
                                showVerifyDialog(context, tpc, consumer = Consumer {
                                    bindPhoneNum(context, phoneNum, authCode, subUserId, token, traceId, it)
                                })
                            }
                        } else {
                            // On a non-verification failure the consumer is not notified; only
                            // registerIntention runs, and it needs phone, which was set above.
                            registerIntention(context)
                            cancelProgress()
                            ToastUtils.getInstance().showShort(e.message)
                            MXLog.e("AkcLoginTransaction", "bindPhone, failed!", e)
                            if (!TextUtils.isEmpty(e.message)) {
                                ToastUtils.getInstance().showLong(e.message, ToastUtils.IMG_ALERT)
                            }
                        }
                    }
                })
    }

    /**
     * Shared continuation for phone login, bind and JsBridge login. Early exits are a null info,
     * an openUrl, and sillFlag 5 with a teacher guide URL; each opens its page if any and reports
     * false.
     */
    @JvmOverloads
    fun loginByInfo(context: Activity, phone: String?, loginInfo: AkcLoginInfo?,
                    isJsBridge: Boolean = false) {
        MXLog.i("AkcLoginTransaction", "loginByInfo")
        if (loginInfo == null) {
            MXLog.i("AkcLoginTransaction", "loginByInfo,info is null!")
            cancelProgress()
            onLoginFailed(context)
            return
        }
        isFirstLogin = loginInfo.isFirstLogin
        this.isJsBridgeLogin = isJsBridge
        // For example, with openUrl "page?a=1" and trace id "T", the page opened is
        // "page?a=1&rcsTraceId=T". The phone is kept under TEMPLE_RIGHSTER_PHONE, and the consumer
        // gets false.
        if (!loginInfo.openUrl.isNullOrBlank()) {
            MXLog.i("AkcLoginTransaction", "loginByInfo,open url!")
            App.getAppConfig().set("TEMPLE_RIGHSTER_PHONE", phone)
            if (!TextUtils.isEmpty(mRcsTraceId)) {
                val uri = Uri.parse(loginInfo.openUrl).buildUpon()
                uri.appendQueryParameter("rcsTraceId", mRcsTraceId)
                startWeb(context, uri.toString())
            } else {
                startWeb(context, loginInfo.openUrl)
            }
            cancelProgress()
            onLoginFailed(context)
            mRcsTraceId = null
            return
        }
        // Clearing here as well as in the openUrl branch means a later login attempt never reuses
        // this response's trace id.
        mRcsTraceId = null

        if (loginInfo.sillFlag == 5 && !loginInfo.teacherGuideUrl.isNullOrBlank()) {
            MXLog.i("AkcLoginTransaction", "loginByInfo,open teacherGuideUrl!")
            startWeb(context, loginInfo.teacherGuideUrl)
            cancelProgress()
            onLoginFailed(context)
            return
        }
        // Stored for requestUserAddress, which reads it back with -1 as the default when it is
        // absent.
        App.getAppConfig().set("sillFlag", loginInfo.sillFlag)
        when (loginInfo) {
            is PhoneLoginInfo -> {
                firstLoginGuidePageUrl = loginInfo.firstLoginGuidePageUrl
                // With exactly one sub-user, that sub-user is taken. Otherwise the first one whose
                // userid equals its subUserId is taken: from entries ("1","2") and ("9","9") the
                // second is chosen. An empty list yields null and the login fails.
                loginInfo.subuserinfos?.let {
                    val userInfo = if (it.size == 1) {
                        it.first()
                    } else {
                        it.firstOrNull { subUser -> subUser.userid == subUser.subUserId }
                    }
                    if (userInfo != null) {
                        subUserLogin(context,
                                userInfo.userid ?: "",
                                userInfo.subUserId ?: "",
                                userInfo.token ?: "",
                                loginInfo.newuserstart
                        )
                    } else {
                        MXLog.e("AkcLoginTransaction", "UserInfo is null!")
                        onLoginFailed(context)
                    }
                } ?: run {
                    MXLog.e("AkcLoginTransaction", "subuserinfos is null!")
                    cancelProgress()
                    onLoginFailed(context)
                }
            }
            is BindPhoneInInfo -> {
                // Missing ids or token are passed on as empty strings instead of stopping the
                // flow.
                subUserLogin(context,
                        loginInfo.userid ?: "",
                        loginInfo.subuserid ?: "",
                        loginInfo.token ?: "",
                        loginInfo.newuserstart
                )
            }
        }
    }

    /**
     * Runs the common verification dialog. Only onSuccess invokes consumer, passing the token
     * (possibly null) that callers resend as captchaToken; onFail only logs, so no retry happens.
     */
    fun showVerifyDialog(context: Context, tpc: String?, consumer: Consumer<String?>) {
        MXLog.i("AkcLoginTransaction", "showVerifyDialog,")
        AkcCommonRouter.get().showVerifyDialog(context, false, false, tpc, object : VerifyCallback {
            override fun onFail(desc: String?) {
                MXLog.e("AkcLoginTransaction", "showVerifyDialog, failed! desc=$desc")
            }

            override fun onSuccess(token: String?) {
                MXLog.i("AkcLoginTransaction", "showVerifyDialog, onSuccess!")
                consumer.accept(token)
            }
        })
    }

    // 登录用户
    @JvmOverloads
    fun subUserLogin(context: Activity, userid: String, subUserId: String, token: String, newUserStart: Int = 0) {
        this.userid = userid
        this.subUserId = subUserId
        this.token = token
        if (newUserStart == 1) {
            val url = HttpConfig.APP_REGISTER_URL
            val intent = Intent(context, RegistrationProtocolActivity::class.java)
            intent.putExtra("BUNDLE_KEY_WEB_TITLE", "注册协议")
            intent.putExtra("BUNDLE_KEY_WEB_URL", url)
            context.startActivityForResult(intent, 1000)
            context.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_bottom_out)
        } else {
            requestUserInfo(context)
        }
    }

    /**
     * The host activity must forward its results here for a registration-protocol login to finish;
     * results for request codes other than 1000 are ignored.
     */
    @JvmOverloads
    fun onActivityResult(context: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?,
                         bind: Boolean = false) {
        if (requestCode == 1000) {
            cancelProgress()
            when (resultCode) {
                // On acceptance, a bind login opens the bind-phone screen with the stored
                // subUserId and token and closes this activity; otherwise the flow continues with
                // user info under a new progress dialog.
                Activity.RESULT_OK -> {
                    if (bind) {
                        BindPhoneActivityRouter.builder()
                                .subuserid(subUserId)
                                .token(token)
                                .build().start(context)
                        context.finish()
                    } else {
                        showProgress(context, "加载中...")
                        requestUserInfo(context)
                    }
                }
                // Result code 1000 clears the saved token and exits the app. Any other result only
                // dismisses the progress dialog, and the consumer is not called.
                1000 -> {
                    App.getAppConfig().clearUserToken()
                    MXApp.exit()
                    AppConfig.isExit = true
                    context.finish()
                }
            }
        }
    }

    /**
     * Does nothing when no user id is saved. Otherwise it unbinds the push alias and asks the
     * server to log out; local data is cleared whether that call succeeds or fails.
     */
    fun logout(context: Activity) {
        if (TextUtils.isEmpty(App.getAppConfig().userId)) return
        PushManager.getInstance().unBindAlias(context, App.getAppConfig().userId, true)
        UsersApiManager.userLogout(context,
                App.getAppConfig().userId,
                App.getAppConfig().token,
                object : JsonDataCallback() {
                    override fun onApiSuccess(jsonObject: JSONObject, call: Call, jsonResponse: ApiResponse) {
                        super.onApiSuccess(jsonObject, call, jsonResponse)
                        cleanData(context)
                    }

                    override fun onApiFailed(message: String, code: Int) {
                        super.onApiFailed(message, code)
                        cleanData(context)
                    }
                })
    }

    private fun cleanData(context: Activity) {
        AppManager.getAppManager().clearUserCacheInfo3(context)
        App.getAppConfig().remove("user_role")
    }

    // 获取用户基础信息
    private fun requestUserInfo(context: Activity) {
        MXLog.i("AkcLoginTransaction", "requestUserInfo")
        App.getAppConfig().saveUserToken(userid, subUserId, token)
        UserCenterModel.getInstance().userGetInfo().subscribe(
                object : AKCNetObserver<UserInfoResult>(context) {
                    override fun onSuccess(data: UserInfoResult?) {
                        if (data == null) {
                            ToastUtils.getInstance().showShort("登录失败,请重试！")
                            MXLog.e("AkcLoginTransaction", "用户基本信息为空!")
                            cancelProgress()
                            onLoginFailed(context)
                            return
                        }
                        // The fields read from the saved user info fall back to empty strings when
                        // that info is null, for both the analytics login and the push alias.
                        val saveUserInfo = data.getSaveUserInfo()
                        SolarEngineManager.getInstance().login(saveUserInfo?.yonghubianhao ?: "")
                        App.getAppConfig().set("USER_LOGIN_PHONE", phone)
                        AppSettings.set("pre_login_phone_number", phone)
                        AKUUtils.initYGUserInfo()
                        Mark.get().alias(context, saveUserInfo?.userid ?: "")
                        MaterialHelper.getVersionInfo()
                        // The flow continues in this callback whatever the gray result is; the
                        // statements after it run without waiting for it.
                        GrayService.request { isGray ->
                            MXLog.i("AkcLoginTransaction", "GrayService,gray $isGray")
                            requestUserAddress(context)
                        }
                        val result = PushManager.getInstance().bindAlias(context, saveUserInfo?.userid ?: "")
                        AkcFrontSettingRouter.get().initFrontSetting()
                        MXLog.i("AkcLoginTransaction", "登录成功，个推绑定别名返回结果 $result")
                        AKUUtils.requestByUserInfo(context)
                    }

                    override fun onFailed(e: MXNetException) {
                        MXLog.e("AkcLoginTransaction", "requestUserInfo, failed! ", e)
                        cancelProgress()
                        if (e.code != "770200") {
                            ToastUtils.getInstance().showShort(e.message)
                        }
                        // On failure, analytics is pointed back at the device id before false is
                        // reported.
                        Mark.get().identify(context, DeviceUtils.getDid())
                        onLoginFailed(context)
                    }
                })
    }

    // 获取用户地址
    internal fun requestUserAddress(context: Activity) {
        MXLog.i("AkcLoginTransaction", "requestUserAddress")
        AppContext.getInstance().getCanUseGlobalConfig {
            val sillFlag = App.getAppConfig().get("sillFlag", -1)
            if (!IMService.get().isAppLogged) IMUI.login() // 登陆im
            when (sillFlag) {
                0 -> {
                    startWeb(context, EnvConfig.activation())
                    cancelProgress()
                    onLoginFailed(context)
                }
                1, 2 -> {
                    startWeb(context, EnvConfig.activated())
                    cancelProgress()
                    onLoginFailed(context)
                }
                3 -> {
                    // 登录成功后调用接口获取默认地址
                    getDefaultAddress(context)
                }
                else -> {
                    logout(context)
                    cancelProgress()
                    onLoginFailed(context)
                }
            }
        }
    }

    /**
     * Final step of a successful login. The address is stored even when null and a success event
     * is tracked before the guide-page, first-login and plain-success branches are chosen.
     */
    private fun getDefaultAddress(context: Activity) {
        MXLog.i("AkcLoginTransaction", "getDefaultAddress")
        AddressModel.getInstance().getDefaultAddress().subscribe(object : AKCNetObserver<Address>(context) {
            override fun onSuccess(address: Address?) {
                AddressUtils.setDefaultAddress(address)
                setLoginResultMark(context, true, "")
                MXLog.i("AkcLoginTransaction", "getDefaultAddress, isFirstLogin=$isFirstLogin,isJsBridgeLogin=$isJsBridgeLogin,firstLoginGuidePageUrl=$firstLoginGuidePageUrl")
                if (!firstLoginGuidePageUrl.isNullOrBlank()) {
                    MXLog.i("AkcLoginTransaction", "getDefaultAddress,open firstLoginGuidePageUrl!")
                    startWeb(context, firstLoginGuidePageUrl)
                    cancelProgress()
                    onLoginFailed(context)
                } else if (isFirstLogin && !isJsBridgeLogin) {
                    checkIsFirstLogin(context, Action {
                        MXLog.i("AkcLoginTransaction", "getDefaultAddress, 登录成功！")
                        onLoginSuccess(context)
                    })
                } else {
                    MXLog.i("AkcLoginTransaction", "getDefaultAddress, 登录成功！")
                    onLoginSuccess(context)
                }
            }

            override fun onFailed(e: MXNetException) {
                MXLog.e("AkcLoginTransaction", "getDefaultAddress, failed！", e)
                cancelProgress()
                setLoginResultMark(context, false, e.message)
                onLoginFailed(context)
            }
        })
    }

    /**
     * When the server says the task should be shown, the app jumps to that page and action is not
     * run; a false or null answer, or a failed request, runs action.
     */
    fun checkIsFirstLogin(context: Activity, action: Action) {
        MXLog.i("AkcLoginTransaction", "checkIsFirstLogin")
        HomeModel.get().new4StepTask.subscribe(object : AKCNetObserver<New4StepTaskBean>(context) {
            override fun onSuccess(data: New4StepTaskBean?) {
                MXLog.i("AkcLoginTransaction", "checkIsFirstLogin,show=${data?.show}")
                if (data != null && data.show) {
                    RouterMethod.jumpToNew3Step()
                } else {
                    action.run()
                }
            }

            override fun onFailed(e: MXNetException) {
                MXLog.e("AkcLoginTransaction", "checkIsFirstLogin,failed!", e)
                action.run()
            }
        })
    }

    /**
     * Tracking errors are caught and printed, so a failing analytics call cannot interrupt the
     * login flow.
     */
    internal fun setLoginResultMark(context: Activity, isSuccess: Boolean, failMsg: String?) {
        try {
            val event = LoginEvent(context)
            event.type = if (loginType == 1) "微信" else "手机号"
            if (isSuccess) {
                event.isSuccess = true
            } else {
                event.isSuccess = false
                event.reason = failMsg
            }
            Mark.get().track(context, event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both outcome reporters send the registration intention before calling the consumer, so the
     * server request is already issued when the caller reacts.
     */
    internal fun onLoginSuccess(ctx: Context) {
        registerIntention(ctx)
        consumer?.accept(true)
    }

    internal fun onLoginFailed(ctx: Context) {
        registerIntention(ctx)
        consumer?.accept(false)
    }

    /**
     * Sends only for login types 0 and 2 when a phone was recorded, passing the user code, the
     * SMS-check flag and the phone. Either outcome dismisses the progress dialog.
     */
    internal fun registerIntention(ctx: Context) {
        if (loginType == 0 || loginType == 2) {
            phone?.let { mobile ->
                val userInfo = App.getAppConfig().getUserInfo()
                userInfo?.yonghubianhao.let {
                    MXLog.i("AkcLoginTransaction", "registerIntention, userCode=$it, smsChecking=$smsChecking, mobile=$mobile")
                    LoginModel.get().registerIntention(it, smsChecking, mobile)
                            .subscribe(object : AKCNetObserver<JsonElement>(ctx) {
                                override fun onSuccess(data: JsonElement?) {
                                    MXLog.i("AkcLoginTransaction", "registerIntention success!")
                                    cancelProgress()
                                }

                                override fun onFailed(e: MXNetException) {
                                    MXLog.e("AkcLoginTransaction", "registerIntention failed!", e)
                                    cancelProgress()
                                }
                            })
                }
            }
        }
    }

    /**
     * Marks the loginType parameter and is kept at runtime. It declares no allowed values; the
     * class itself only tests for 0, 1 and 2.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LoginType {
        companion object
    }
}

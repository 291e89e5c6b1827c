/*
 * Completes a WeChat sign-in in two network steps. getWXUserInfo trades an authorization code for
 * the WeChat profile, then loginRequest sends openid, unionid, nickname and avatar to the
 * third-party login call. The login result picks one of four routes: a notice dialog when a
 * cancellation tip is present, the bind-phone screen when validflag is 0, a web page when sillFlag
 * is 5 with a guide URL, or else the inherited subUserLogin. A progress indicator is shown between
 * the two steps, and every exit except the hand-off to subUserLogin cancels it.
 */
package com.prirofen.akapp.business.login

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.prirofen.akapp.activity.BindPhoneActivityRouter
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.login.entity.WXLoginInfo
import com.prirofen.akapp.business.login.entity.WXUserInfo
import com.prirofen.akapp.business.login.model.LoginModel
import com.prirofen.akapp.exception.WXLoginException
import com.prirofen.akapp.utils.startWeb
import com.welrerio.common.App
import com.welrerio.common.entity.SubUserInfo
import com.bridalix.arch.dialog.MXConfirmDialog
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ToastUtils

/**
 * The optional consumer is only told false, and only when the login response lacks sub-user info;
 * no other path here calls it.
 */
class WXLoginTransaction @JvmOverloads constructor(consumer: Consumer<Boolean>? = null) : AkcLoginTransaction(1, consumer) {
    /**
     * 微信登陆后处理
     */
    fun getWXUserInfo(context: FragmentActivity, code: String) {
        MXLog.i(TAG, "getWXUserInfo, code=$code")
        // First step: its success handler chains into loginRequest, so a failure here ends the
        // flow with a toast and a log.
        LoginModel.get().getWXUserInfo(code)
                .subscribe(object : AKCNetObserver<WXUserInfo>(context) {
                    override fun onSuccess(data: WXUserInfo?) {
                        // No progress indicator has been shown yet, so this early return has
                        // nothing to cancel.
                        if (data == null) {
                            ToastUtils.getInstance().showShort("登录失败，请重试！")
                            MXLog.p(TAG, WXLoginException("getWXUserInfo onSuccess,but jsonObject=null"))
                            return
                        }
                        val openid: String? = data.openid
                        val unionid: String? = data.unionid
                        MXLog.i(TAG, "getWXUserInfo,openid:$openid,unionid:$unionid")
                        // The unionid is saved before login runs, so it stays stored even if the
                        // login later fails; it may be stored as null.
                        App.getAppConfig().set("wx_login_unionid", unionid)
                        // Shown here and cancelled by loginRequest's handlers, not by this
                        // observer.
                        showProgress(context, "登录中...")
                        loginRequest(context, openid, unionid, data.nickname, data.headimgurl)
                    }

                    override fun onFailed(e: MXNetException) {
                        ToastUtils.getInstance().showShort("登录失败(" + e.code + ")，请重试！")
                        MXLog.e(TAG, WXLoginException("getWXUserInfo failed! code=" + code + ", message=" + e.message))
                    }
                })
    }

    /**
     * 登陆接口
     */
    private fun loginRequest(context: FragmentActivity, openId: String?, unionId: String?, name: String?, avatar: String?) {
        MXLog.i(TAG, "loginRequest, openId = $openId, unionId = $unionId, name = $name, avatar = $avatar")
        LoginModel.get().thirdLogin(2, openId, unionId, name, avatar)
                .subscribe(object : AKCNetObserver<WXLoginInfo>(context) {
                    override fun onSuccess(data: WXLoginInfo?) {
                        try {
                            MXLog.i(TAG, "loginRequest, result = $data")
                            // A null response and a response without subuserinfo are treated
                            // alike, and this is the only branch that reports false to the
                            // consumer.
                            if (data == null || data.subuserinfo == null) {
                                cancelProgress()
                                ToastUtils.getInstance().showShort("登录失败，请重试!")
                                MXLog.p(TAG, WXLoginException("用户信息为空!"))
                                consumer?.accept(false)
                                return
                            }
                            // The check above guarantees subuserinfo is non-null at this point.
                            val subuserinfo: SubUserInfo = data.subuserinfo!!
                            val cancellationTip = data.cancellationTip
                            // A non-blank cancellation tip takes precedence over validflag and
                            // sillFlag. The positive button stores the credentials and opens the
                            // bind-phone screen, while the negative button only dismisses, so the
                            // user stays logged out.
                            if (!cancellationTip.isNullOrBlank()) {
                                MXLog.i(TAG, "thirdLogin cancellationTip not empty.")
                                cancelProgress()
                                val dialog = MXConfirmDialog.getInstance()
                                dialog.setContent(data.cancellationTip)
                                        .setPositiveButton("我知道了") { _, _ ->
                                            dialog.dismiss()
                                            token = subuserinfo.token
                                            subUserId = subuserinfo.subUserId
                                            cancelProgress()
                                            BindPhoneActivityRouter.builder()
                                                    .subuserid(subUserId)
                                                    .token(token)
                                                    .rcsTraceId(data.rcsTraceId)
                                                    .build().start(context)
                                        }.setNegativeButton("取消") { _, _ -> dialog.dismiss() }
                                // The return below stops the validflag and sillFlag checks while
                                // the dialog waits for a choice.
                                dialog.show(context.supportFragmentManager, "cancelTraceId")
                                return
                            }
                            // A validflag of 0 sends the account to phone binding. The token and
                            // subUserId are kept on the transaction before the bind-phone screen
                            // opens.
                            if (subuserinfo.validflag == 0) {
                                MXLog.i(TAG, "loginRequest, 该账户未绑定手机号")
                                token = subuserinfo.token
                                subUserId = subuserinfo.subUserId
                                cancelProgress()
                                BindPhoneActivityRouter.builder()
                                        .subuserid(subUserId)
                                        .token(token)
                                        .rcsTraceId(data.rcsTraceId)
                                        .build().start(context)
                            } else {
                                // For example, sillFlag 5 with a blank URL falls through to the
                                // config save and to subUserLogin. When this branch is taken,
                                // sillFlag is never written to the config.
                                if (data.sillFlag == 5 && !data.teacherGuideUrl.isNullOrBlank()) {
                                    cancelProgress()
                                    data.teacherGuideUrl?.let { startWeb(context, it) }
                                    return
                                }
                                // Saved before subUserLogin runs, so later code reading "sillFlag"
                                // sees this response's value.
                                App.getAppConfig()["sillFlag"] = data.sillFlag
                                // userid, subUserId and token are each forced non-null. A missing
                                // one throws, and the catch below turns that into the "登录异常！"
                                // toast.
                                subUserLogin(context, data.subuserinfo?.userid!!, data.subuserinfo?.subUserId!!, data.subuserinfo?.token!!)
                            }
                        } catch (e: Exception) {
                            // Catches exceptions from every branch above, including dialog setup
                            // and subUserLogin, and cancels the progress indicator.
                            ToastUtils.getInstance().showShort("登录异常！")
                            MXLog.e(TAG, WXLoginException("登录异常！", e))
                            cancelProgress()
                        }
                    }

                    // Shows the exception's own message rather than a fixed text, unlike the
                    // failure handler in getWXUserInfo.
                    override fun onFailed(e: MXNetException) {
                        ToastUtils.getInstance().showShort(e.message)
                        MXLog.e(TAG, WXLoginException("请求登录接口失败!", e))
                        cancelProgress()
                    }
                })
    }

    companion object {
        private const val TAG: String = "WXLoginTransaction"
    }
}

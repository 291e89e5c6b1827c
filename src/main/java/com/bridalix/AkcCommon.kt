/*
 * Maps backend API error codes to app reactions: opening the login-expired screen, posting a
 * goods-refresh event, showing a verification dialog, or passing the message to a credit-limit
 * listener. Listeners set through the two setters are only called later from loginExpired and
 * handlerApiError, and if none is set those calls do nothing.
 */
package com.bridalix

import android.app.Activity
import android.content.Context
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Route

import com.welrerio.common.App
import com.welrerio.common.config.AppConfig
import com.bridalix.akc.common.AkcLoginExpiredActivityRouter
import com.bridalix.akc.common.dingxiang.DXManager
import com.bridalix.akc.common.dingxiang.VerifyCallback
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

@Route
class AkcCommon :  IAkcCommon{
    /**
     * A later call to the setter replaces the earlier listener.
     */
    private var consumer: Consumer<Activity>? = null
    private var creditLimitConsumer: Consumer<String?>? = null

    override fun init(bundle: Bundle?) {
    }

    override fun setLoginExpiredListener(consumer: Consumer<Activity>) {
        this.consumer = consumer
    }

    override fun setCreditLimitListener(consumer: Consumer<String?>) {
        this.creditLimitConsumer = consumer
    }

    override fun loginExpired(activity: Activity) {
        consumer?.accept(activity)
    }

    /**
     * Returns true when the code was handled here and false so the caller keeps treating it as an
     * error; codes not listed fall through to false.
     */
    override fun handlerApiError(code: String, message: String?): Boolean {
        // Falls back to a plain Context when no activity is current; the dialog branches then
        // report the code as handled but skip their work.
        val activity = MXApp.getCurrentActivity() ?: MXApp.getContext()
        when (code) {
            "40005" -> {
                AkcLoginExpiredActivityRouter.builder().build().start(activity)
                return true
            }
            "40006" -> {
                // 通知app模块刷新数据
                EventBus.getDefault().post(AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_GOODS"))
                return true
            }

            "40011", "40043" -> {
                // These codes are explicitly left to the caller.
                return false
            }

            "50002" -> {//触发风控
                try {
                    if (activity !is Activity || activity.isFinishing) {
                        return true
                    }
                    // 一分钟内不重复弹出验证
                    val lastTime = App.getAppConfig().get("key_risk_captcha_time", 0L)
                    val currentTimeMS = System.currentTimeMillis()
                    // Shows the dialog only if more than 60000 ms have passed since the stored
                    // time; with the default of 0, the first trigger always shows it.
                    if (currentTimeMS - lastTime > 60 * 1000) {
                        DXManager.getInstance().showVerifyDialog(activity, false, false, null, null)
                    }
                } catch (e:Exception){
                    MXLog.e("AKCNetObserver", "")
                }
                return true
            }

            "770200" -> { //额度不足
                if (activity !is Activity || activity.isFinishing) {
                    return true
                }
                creditLimitConsumer?.accept(message)
                return true
            }
        }
        return false
    }

    override fun showVerifyDialog(
        context: Context,
        needRisk: Boolean,
        canClose: Boolean,
        tpc: String?,
        callback: VerifyCallback?
    ) {
        DXManager.getInstance().showVerifyDialog(context, needRisk, canClose, tpc, callback);
    }
}

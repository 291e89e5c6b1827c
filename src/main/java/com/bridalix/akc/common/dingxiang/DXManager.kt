/*
 * Keeps at most one verification captcha dialog showing through a single shared instance. Each
 * show dismisses the dialog still open, builds a new one, and sets it up from the app's risk
 * settings plus an optional tpc. It then shows it and remembers it. The dialog is held by weak
 * reference only.
 */
package com.bridalix.akc.common.dingxiang

import android.content.Context
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.logger.core.MXLog
import java.lang.ref.WeakReference

/**
 * 顶象验证码弹窗管理：同一时间只保留一个验证弹窗
 */
class DXManager private constructor() {

    /**
     * A weak reference, so a remembered dialog and its context can still be collected.
     */
    private var verifyDialogRef: WeakReference<DXVerifyDialog>? = null

    /**
     * Reads null once the dialog has been collected; setting null drops the reference.
     */
    private var verifyDialog: DXVerifyDialog?
        get() = verifyDialogRef?.get()
        set(value) {
            verifyDialogRef = value?.let { WeakReference(it) }
        }

    /**
     * Dismisses the earlier dialog before showing a new one; the captcha is set up from the app
     * settings, with tpc added when given.
     */
    fun showVerifyDialog(
        context: Context,
        needRisk: Boolean,
        canClose: Boolean,
        tpc: String?,
        callback: VerifyCallback?
    ) {
        try {
            // Dismisses the last dialog only if it is still showing.
            verifyDialog?.takeIf { it.isShowing }?.dismiss()
            val dialog = DXVerifyDialog(context, needRisk, canClose, callback)
            dialog.init(AkcSettingsRouter.get().riskAppId, buildConfig(tpc), 80)
            // When the dialog cannot be closed, back and outside taps do not cancel it.
            dialog.setCancelable(canClose)
            dialog.show()
            // Remembered only after show succeeds, so a failed show leaves the last reference as
            // it was.
            verifyDialog = dialog
        } catch (e: Exception) {
            // Any failure in setup or show is logged and never thrown to the caller.
            MXLog.e("DXManager", "showVerifyDialog failed!", e)
        }
    }

    /**
     * A fresh map each call, with Chinese language, empty custom language and style, and the
     * server and script entries from settings.
     */
    private fun buildConfig(tpc: String?): HashMap<String, Any> {
        val settings = AkcSettingsRouter.get()
        val config = HashMap<String, Any>()
        config["customLanguage"] = HashMap<String, Any>()
        config["customStyle"] = HashMap<String, Any>()
        config["language"] = "cn"
        config["apiServer"] = settings.apiServer
        config["captchaJS"] = settings.captchaJS
        config["constID_js"] = settings.constID_js
        config["constIDServer"] = settings.constIDServer
        config["ua_js"] = settings.ua_js
        // A null or empty tpc leaves the key out.
        if (!tpc.isNullOrEmpty()) {
            config["tpc"] = tpc
        }
        return config
    }

    companion object {
        /**
         * Made when the companion loads, so every caller shares one manager.
         */
        private val instance = DXManager()

        @JvmStatic
        fun getInstance(): DXManager = instance
    }
}

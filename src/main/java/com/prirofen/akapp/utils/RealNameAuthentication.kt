/*
 * Checks the user's real-name verification flag in the app config and sends unverified users to
 * verification. When identityflag is 0, toAuthentication opens the AuthInput page through the RN
 * router; otherwise it starts AuthRealNameActivity. isAuthentication returns true for any non-zero
 * flag. For 0 it shows a confirm dialog worded by actionType and returns false at once, before the
 * user picks a button.
 */
package com.prirofen.akapp.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.prirofen.akapp.activity.realauth.AuthRealNameActivity
import com.prirofen.akapp.widget.dialog.ConfirmDialog
import com.welrerio.common.App
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.app.RNActivityRouter

/**
 * 实名认证工具类
 */

// 按操作类型给出的未认证提示文案
private val TipContent = hashMapOf(
    0 to "实名认证后，完成银行卡绑卡后可进行账户提现哦～",
    1 to "实名认证后，才能进行购买运费险操作",
    2 to "实名认证后，才可购买跨境商品"
)

fun toAuthentication(context: FragmentActivity) {
    if (App.getAppConfig().userInfo.identityflag == 0) {
        RNActivityRouter.builder().componentName(AKCPage.AuthInput.url).buildStart(context)
    } else {
        context.startActivity(Intent(context, AuthRealNameActivity::class.java))
    }
}

fun isAuthentication(context: FragmentActivity, actionType: Int): Boolean {
   // Same check with no cancel callback.
   return isAuthentication(context, actionType, null)
}

fun isAuthentication(context: FragmentActivity, actionType: Int, callback: CancelDialog?): Boolean {
    if (App.getAppConfig().userInfo.identityflag == 0) {
        // TipContent has keys 0 to 2 only, so any other actionType gives a null message.
        val dialog = ConfirmDialog.getInstance("您暂未实名认证", TipContent[actionType]).setPositiveButton("立即认证", "#ff3037") { fragment, _ ->
            fragment.dismiss()
            RNActivityRouter.builder().componentName(AKCPage.AuthInput.url).buildStart(context)
        }.setNegativeButton("稍后再说", "#333333") { fragment, _ ->
            fragment.dismiss()
            // Only the negative button reaches the callback; the positive button routes to
            // verification without calling it.
            callback?.cancel()
        }
        // With both flags false, the dialog closes only through its two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show(context.supportFragmentManager, "")
        return false
    }
    return true
}

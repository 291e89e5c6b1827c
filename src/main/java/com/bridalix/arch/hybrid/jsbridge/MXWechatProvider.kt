/*
 * Lets pages open WeChat, open a mini program, or open WeChat with a scanner extra. The two launch
 * methods get WeChat's launch intent from the package manager and start it in a new task, while
 * the mini program call goes through the WeChat SDK. Each reports false when an exception is
 * thrown.
 */
package com.bridalix.arch.hybrid.jsbridge

import android.content.Intent
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.hybrid.jsbridge.model.JsLaunchMiniProgram
import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.logger.core.MXLog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

open class MXWechatProvider :AbsProvider(){
    companion object{

    }
    /**
     * 打开微信
     */
    fun open(callback:JSCallback)    {
        try {
            val intent =
                MXApp.getContext().packageManager.getLaunchIntentForPackage("com.tencent.mm")
            // When WeChat is not installed the intent is null and no callback is made.
            if (intent != null) {
                intent.action = "android.intent.action.VIEW"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                MXApp.getContext().startActivity(intent)
                callback.onSucceed(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onSucceed(false)
        }
    }

    /**
     * 打开小程序
     */
    fun launchMiniProgram(params: JsLaunchMiniProgram, callback:JSCallback){
        try {
            val wxApi = WXAPIFactory.createWXAPI(MXApp.getContext(), params.wxAppId)
            val req = WXLaunchMiniProgram.Req()
            req.userName = params.userName //填小程序原始id
            req.path = params.path //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = params.miniprogramType
            // Success here means the request was sent without an exception; the return value of
            // sendReq is not checked.
            wxApi.sendReq(req)
            callback.onSucceed(true)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onSucceed(false)
        }
    }

    fun openScanQRCode(callback:JSCallback){
        try {
            val intent = MXApp.getContext().packageManager.getLaunchIntentForPackage("com.tencent.mm")
            if (intent != null) {
                intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                intent.action = "android.intent.action.VIEW"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                MXApp.getContext().startActivity(intent)
            }
            // Unlike open, this reports true even when WeChat is not installed.
            callback.onSucceed(true)
        } catch (e: Exception) {
            MXLog.e("MXWechatProvider","openScanQRCode error!", e)
            callback.onSucceed(false)
        }
    }
}

/*
 * Starts a WeChat in-app payment from page parameters and returns the outcome to the page
 * asynchronously. directPay builds a PayReq from the data map and sends it through the WeChat SDK,
 * then registers a one-shot receiver for ACTION_PAY_RESULT, which MXJSBridge.wxResp broadcasts
 * when the SDK response arrives. The receiver wraps the code and message in a JSON envelope, calls
 * the page's named JS function and unregisters itself. The JSCallback is answered at once, before
 * payment completes.
 */
package com.bridalix.arch.hybrid.jsbridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.hybrid.jsbridge.model.LoginMoldel
import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.logger.core.MXLog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

open class MXPayProvider :AbsProvider(){
    companion object{
        /**
         * Action and extra keys shared with MXJSBridge.wxResp, which sends the broadcast that this
         * provider listens for.
         */
        @JvmField var ACTION_PAY_RESULT = "action_pay_result"
        @JvmField var KEY_PAY_RESULT_CODE = "key_pay_result_code"
        @JvmField var KEY_PAY_RESULT_MSG = "key_pay_result_msg"
    }
    protected fun directPay(param: LoginMoldel.DirectParmas, callback: JSCallback){
        Log.d("develop","directPay, param=$param")
        // Only type 1 is handled; any other type returns without calling the callback.
        if(param.type == 1){//微信支付
            val wxData = param.data
            val appId = wxData["appid"]
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, "$appId", true)
            // 将该app注册到微信
            val registWX = api.registerApp("$appId")
            MXLog.d("MXPayProvider","WechatPayActivity registWX = " + registWX + " appid = " + appId + " registWX = " + registWX)
            val req = PayReq()
            req.appId = "$appId"
            // A missing map entry is interpolated as the text "null" rather than failing.
            req.partnerId = "${wxData["partnerid"]}"
            req.prepayId = "${wxData["prepayid"]}"
            req.nonceStr = "${wxData["noncestr"]}"
            req.timeStamp = "${wxData["timestamp"]}"
            req.packageValue = "Sign=WXPay"
            req.sign = "${wxData["sign"]}"
            val send = api.sendReq(req) //发起支付请求
            MXLog.d("MXPayProvider","send = $send")

            //注册结果广播
            val intentFilter = IntentFilter()
            intentFilter.addAction(ACTION_PAY_RESULT)
            val receiver = object :BroadcastReceiver(){
                override fun onReceive(context: Context, intent: Intent) {
                   // Defaults to -1 when the broadcast carries no code.
                   val code = intent.getIntExtra(KEY_PAY_RESULT_CODE,-1)
                    val msg = intent.getStringExtra(KEY_PAY_RESULT_MSG)
                    MXLog.d("develop","ACTION_PAY_RESULT onReceive code = $code  msg = $msg")

                    val data = HashMap<String,Any?>()
                    data["code"] = code
                    data["returnKey"] = msg
                    val json = JSONObject(data)
                    val valueJson = JSONObject()
                    try {
                        // The envelope always reports code 0 and "ok"; the payment outcome is only
                        // in data.code.
                        valueJson.put("code",0)
                        valueJson.put("errno",0)
                        valueJson.put("message","ok")
                        valueJson.put("data",json)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val valueStr = "$valueJson"
                    MXLog.d("develop","ACTION_PAY_RESULT onReceive valueStr = $valueStr")

                    // The result goes to the JS function named by param.callback, not to the
                    // JSCallback passed in.
                    hybridView?.execJsFunction(param.callback, valueStr)
                    // Unregistering here means the receiver handles a single result.
                    context.unregisterReceiver(this)
                }
            }
            // On Android 13 and later the receiver is registered as non-exported, matching the
            // package-scoped broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                MXApp.getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                MXApp.getContext().registerReceiver(receiver, intentFilter)
            }
            callback.onSucceed()
        }
    }
}

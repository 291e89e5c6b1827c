/*
 * Starts WeChat Pay or Alipay payments that Dart requests over the "pay" channel, and replies with
 * a status once the payment SDK reports back. handleCall stores the caller's Result in resultPay
 * and then dispatches by method name. Alipay runs on a worker thread and returns through
 * mainHandler. WeChat's answer arrives later as a BaseResp EventBus event, which onMessageEvent
 * handles. Because resultPay is a single shared field, each new call replaces the Result that the
 * next payment outcome is delivered to.
 */
package com.bridalix.flutter.runtime.channel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.flutter.runtime.model.PayInfo
import com.bridalix.flutter.runtime.model.successResponse
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 支付渠道
object PayChannel : AbsChannel() {
    override fun getChannelName(): String {
        return "pay"
    }

    /**
     * Written at the start of every handleCall and read only by mainHandler and onMessageEvent.
     * Reading it before the first call throws UninitializedPropertyAccessException.
     */
    lateinit var resultPay: MethodChannel.Result
    val alipayFlag = 1

    /**
     * Bound to the main looper so the Alipay reply reaches Flutter on the platform thread. It
     * handles only messages whose what equals alipayFlag, and the reply carries the raw
     * resultStatus string from the Alipay result map.
     */
    private val mainHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                alipayFlag -> {
                    val payResult = msg.obj as Map<String, String>

                    val resultStatus = payResult["resultStatus"]

                    LoggerUtil.i("TAG", "Alipay result : $payResult")
                    resultPay.success(successResponse(resultStatus))
                }
            }
        }
    }

    // 支付宝支付
    private fun doAliPay(orderInfo: String, result: MethodChannel.Result) {
        LoggerUtil.i("PayChannel", "doAliPay")
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread and hands
        // its result map to mainHandler as a Message.
        val runnable = Runnable {
            val alipay = PayTask(FlutterBoost.instance().currentActivity())
            val result = alipay.payV2(orderInfo, true)

            val msg = Message()
            msg.what = alipayFlag
            msg.obj = result
            mainHandler.sendMessage(msg)
        }
        Thread(runnable).start()
    }

    // 微信支付
    private fun doWeixinPay(payInfo: PayInfo?) {
        LoggerUtil.i("PayChannel", "doWeixinPay")

        //注册微信事件监听
        if (!EventBus.getDefault().isRegistered(PayChannel)) {
            EventBus.getDefault().register(PayChannel)
        }
        val msgApi =
            WXAPIFactory.createWXAPI(FlutterBoost.instance().currentActivity(), "YOUR_WX_APP_ID")

        msgApi.registerApp("YOUR_WX_APP_ID")

        // Each PayInfo field is copied one to one; with a null payInfo every field stays null.
        val req: PayReq = PayReq()
        req.appId = payInfo?.appid
        req.partnerId = payInfo?.partnerid
        req.prepayId = payInfo?.prepayid
        req.nonceStr = payInfo?.noncestr
        req.timeStamp = payInfo?.timestamp
        req.packageValue = payInfo?.`package`
        req.sign = payInfo?.sign


        msgApi.sendReq(req)
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        // Must come before the dispatch, because both asynchronous reply paths read this field.
        resultPay = result
        //1.微信支付 2.支付宝支付
        val payInfoStr =
            if (call.hasArgument("payInfo")) "${call.argument<Any>("payInfo")}" else ""
        when (call.method) {
            "wxPay" -> {
                //微信支付
                val currentActivity: Activity = FlutterBoost.instance().currentActivity()
                //验证是否安装微信
                if (!isWeixinAvailable(currentActivity)) {
                    ToastUtils.getInstance().showShort("您未安装微信，请先安装微信")
                    //发起错误回调，结束支付流程
                    result.notImplemented()
                    return
                }
                if (!TextUtils.isEmpty(payInfoStr)) {
                    //注册微信事件监听
                    if (!EventBus.getDefault().isRegistered(PayChannel)) {
                        EventBus.getDefault().register(PayChannel)
                    }
                    // Parses payInfoStr as JSON into PayInfo. The Dart reply for wxPay is not sent
                    // here but later from onMessageEvent.
                    val payInfo: PayInfo = Gson().fromJson(payInfoStr, PayInfo::class.java)
                    //发起微信支付流程
                    doWeixinPay(payInfo)
                } else {
                    result.error("10001","参数错误","参数 payInfo 不能为空！")
                }
            }
            "aliPay" -> {
                //支付宝支付
                if (!TextUtils.isEmpty(payInfoStr)) {
                    doAliPay(payInfoStr, result)
                } else {
                    result.error("10001","参数错误","参数 payInfo 不能为空！")
                }
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    //判断当前是否安装微信
    fun isWeixinAvailable(context: Context): Boolean {
        // Creates and registers a WeChat API object only to ask whether the app is installed. Any
        // exception is logged and counts as not installed.
        try {
            val packageManager: IWXAPI =
                WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID").apply {
                    registerApp("YOUR_WX_APP_ID")
                }
            if (packageManager.isWXAppInstalled) {
                return true
            }
        } catch (e: Exception) {
            LoggerUtil.e("PayChannel", "isWeixinAvilible, failed!", e)
        }
        return false
    }

    // This method will be called when a BaseResp is posted
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseResp) {
        /**
         * 0	成功
         * -1	错误
         * -2	用户取消
         */

        //这里会接收到微信回调的消息
        when (event.errCode) {
            // Maps WeChat outcomes to reply codes: ERR_OK gives 0, ERR_USER_CANCEL gives -2, and
            // every other code, such as -1, gives -3.
            BaseResp.ErrCode.ERR_OK -> {
                LoggerUtil.i("PayChannel", "WXPay Success!")
                resultPay.success(successResponse(0))
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                LoggerUtil.i("PayChannel", "WXPay Canceled!")
                resultPay.success(successResponse(-2))
            }
            else -> {
                LoggerUtil.i("PayChannel", "WXPay failed, code=${event.errCode}")
                // After every branch the subscriber unregisters, so the next wxPay call registers
                // it again.
                resultPay.success(successResponse(-3))
            }
        }

        //注销微信事件监听
        EventBus.getDefault().unregister(PayChannel)
    }


}

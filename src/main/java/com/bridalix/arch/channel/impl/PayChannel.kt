/*
 * Starts a WeChat Pay or Alipay payment from a request's payInfo string and reports the outcome
 * through resultPay. WeChat Pay parses the string as PayInfo JSON and sends it to the WeChat app.
 * It then waits for a BaseResp on EventBus, registering before sending and unregistering after the
 * response. Alipay pays the raw string on a worker thread and posts the result map to mHandler on
 * the main looper. Both paths share resultPay, so each new call replaces the callback of any
 * earlier one.
 */
package com.bridalix.arch.channel.impl

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.annotation.Keep
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.entity.PayInfo
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.channel.protocol.onNotSupported
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayChannel : IMXChannel {

    companion object {}

    val ALIPAY_PAY_FLAG = 1
    var resultPay: MXChannelCallback? = null
        private set

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == ALIPAY_PAY_FLAG) {
                // The worker thread puts the map returned by payV2 into msg.obj; only its
                // resultStatus entry is forwarded to the callback.
                val payResult = msg.obj as Map<*, *>
                MXLog.i("TAG", "Alipay result : $payResult")
                resultPay?.onSuccess(payResult["resultStatus"])
            }
        }
    }

    fun wxPay(request: MXChannelRequest<PayInfoBody>, callback: MXChannelCallback) {
        resultPay = callback
        // A missing request, params, data or payInfo collapses to an empty string, and then no
        // payment starts and the callback is never called.
        val payInfo = request?.params?.data?.payInfo ?: ""
        if (!TextUtils.isEmpty(payInfo)) {
            val data = Gson().fromJson(payInfo, PayInfo::class.java)
            doWeixinPay(request, data, callback)
        }
    }

    fun aliPay(request: MXChannelRequest<PayInfoBody>, callback: MXChannelCallback) {
        resultPay = callback
        val payInfo = request?.params?.data?.payInfo ?: ""
        if (!TextUtils.isEmpty(payInfo)) {
            doAliPay(request, payInfo, callback)
        }
    }

    private fun doWeixinPay(
        request: MXChannelRequest<PayInfoBody>,
        payInfo: PayInfo?,
        callback: MXChannelCallback
    ) {
        MXLog.i("PayChannel", "doWeixinPay")
        try {
            // Must come before sendReq so the later BaseResp reaches onMessageEvent; the check
            // avoids a second registration, which EventBus rejects with an exception.
            if (EventBus.getDefault().isRegistered(this).not()) {
                EventBus.getDefault().register(this)
            }

            val appId =
                payInfo?.appid ?: MXChannelServiceRouter.get().delegate?.wxAppID()
            val msgApi = WXAPIFactory.createWXAPI(request.context, appId)
            if (msgApi.isWXAppInstalled) {
                val req = PayReq()
                req.appId = payInfo?.appid
                req.partnerId = payInfo?.partnerid
                req.prepayId = payInfo?.prepayid
                req.nonceStr = payInfo?.noncestr
                req.timeStamp = payInfo?.timestamp
                req.packageValue = payInfo?.`package`
                req.sign = payInfo?.sign
                msgApi.sendReq(req)
            } else {
                ToastUtils.getInstance()
                    .showShort("您未安装微信，请先安装微信", ToastUtils.IMG_ALERT)
                // When WeChat is not installed the caller gets onNotSupported at once, and no
                // BaseResp will follow.
                callback.onNotSupported()
            }
        } catch (e: Exception) {
            // Any exception from creating or sending the request is only logged, and the callback
            // is not invoked on this path.
            MXLog.e("PayChannel", "doWeixinPay, failed!", e)
        }
    }

    private fun doAliPay(
        request: MXChannelRequest<PayInfoBody>,
        orderInfo: String,
        callback: MXChannelCallback
    ) {
        MXLog.i("PayChannel", "doAliPay")
        val activity = request.activity
        // With no activity no payment starts and the callback is never called.
        activity?.let {
            val payRunnable = Runnable {
                val alipay = PayTask(it)
                val result = alipay.payV2(orderInfo, true)
                val msg = Message()
                msg.what = ALIPAY_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }

            // 必须异步调用
            val payThread = Thread(payRunnable)
            payThread.start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: BaseResp) {
        // Codes collapse to three results: 0 stays 0, -2 (cancel) stays -2, and any other code,
        // e.g. -1, becomes -3.
        when (event.errCode) {
            0 -> {
                MXLog.i("PayChannel", "WXPay Success!")
                resultPay?.onSuccess(0)
            }
            -2 -> {
                MXLog.i("PayChannel", "WXPay Canceled!")
                resultPay?.onSuccess(-2)
            }
            else -> {
                MXLog.i("PayChannel", "WXPay failed, code=${event.errCode}")
                resultPay?.onSuccess(-3)
            }
        }
        // Unregistering after each response means one registration serves exactly one WeChat
        // payment.
        EventBus.getDefault().unregister(this)
    }

    @Keep
    data class PayInfoBody(
        var payInfo: String?
    )
}

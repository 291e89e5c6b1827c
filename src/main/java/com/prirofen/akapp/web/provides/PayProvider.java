/*
 * Starts an Alipay or WeChat Pay payment for a web page and reports the outcome as {"success":
 * true|false} through onSucceed; failures never go through onError. doPay stores the page's
 * callback in mCallback and hands off to the chosen SDK. Alipay's result comes back from a worker
 * thread through mHandler. WeChat's result comes back as an EventBus MessageEvent, which
 * onMessageEvent handles before unregistering. Each doPay overwrites mCallback, so only the most
 * recent caller receives a result.
 */
package com.prirofen.akapp.web.provides;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.config.AppConfig;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.utils.GsonUtilsKt;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayProvider extends AbsProvider {

    /**
     * Set by doPay and read by both result paths. It is null until the first doPay.
     */
    JSCallback mCallback;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this provider, and
     * handleMessage runs on that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, which is the value doAliPay sends.
            if (msg.what == 1) {
                Map map = null;
                try {
                    // If obj is not a Map, the cast fails, map stays null, and the result is
                    // reported as a failure below.
                    map = (Map) msg.obj;
                } catch (Exception e) {
                }

                if (map != null) {
                    String resultStatus = (String) map.get("resultStatus");
                    String memo = (String) map.get("memo");
                    // Only a resultStatus string exactly equal to "9000" yields success true. Any
                    // other value, including a missing one, yields false.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        if (mCallback != null) {
                            HashMap<String, Object> returnMap = new HashMap<>();
                            returnMap.put("success", true);
                            mCallback.onSucceed(returnMap);
                        }
                    } else {
                        //支付失败
                        if (mCallback != null) {
                            HashMap<String, Object> returnMap = new HashMap<>();
                            returnMap.put("success", false);
                            mCallback.onSucceed(returnMap);
                        }
                    }

                } else {
                    //支付失败
                    if (mCallback != null) {
                        HashMap<String, Object> returnMap = new HashMap<>();
                        returnMap.put("success", false);
                        mCallback.onSucceed(returnMap);
                    }
                }

            }
        }

    };

    public void doPay(JsonObject jsonObject, JSCallback callback) {
        try {
            this.mCallback = callback;
            // type 1 reads prePayInfoBody as a string for Alipay, and type 2 reads it as an object
            // for WeChat. Any other type matches no case, and the callback is never called.
            int type = GsonUtilsKt.optInt(jsonObject, "type");

            switch (type) {
                case 1: {
                    String infoBody = GsonUtilsKt.optString(jsonObject, "prePayInfoBody");
                    doAliPay(infoBody);
                    break;
                }
                case 2: {
                    // Registering before the request is sent means the result event cannot arrive
                    // unheard. The isRegistered guard avoids EventBus throwing on a second
                    // registration when doPay runs twice.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }

                    JsonObject jsonObjectInfoBody = GsonUtilsKt.optJsonObject(jsonObject, "prePayInfoBody");
                    doWeixinPay(jsonObjectInfoBody);

                    break;
                }
            }


        } catch (Exception e) {
            // Exceptions are only printed, and the page receives no callback for them.
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig.MessageEvent event) {
        // Events with other ids return early, so the subscriber stays registered until one of the
        // two pay events arrives.
        if (event.messageId.equalsIgnoreCase("MESSAGE_EVENET_ORDER_PAY_SUCCESS")) {
            //支付成功
            if (mCallback != null) {
                HashMap<String, Object> returnMap = new HashMap<>();
                returnMap.put("success", true);
                mCallback.onSucceed(returnMap);
            }

        } else if (event.messageId.equalsIgnoreCase("MESSAGE_EVENET_ORDER_PAY_FAIL")) {
            //支付失败
            if (mCallback != null) {
                HashMap<String, Object> returnMap = new HashMap<>();
                returnMap.put("success", false);
                mCallback.onSucceed(returnMap);
            }
        } else {
            return;
        }
        // After either pay result the provider unregisters, and a later type-2 doPay registers it
        // again.
        EventBus.getDefault().unregister(this);

    }

    private void doWeixinPay(JsonObject payInfo) {
        if (null == payInfo) {
            // With a null payInfo no request is sent and no callback is made.
            AKLog.w("PayProvider", "doWeixinPay fail --> payInfo is null");
            return;
        }
        // The app id comes from settings, not from the payload, while the PayReq fields below are
        // copied from the payload's lowercase WeChat keys.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), AkcSettingsRouter.get().getWxAppId());
        msgApi.registerApp(AkcSettingsRouter.get().getWxAppId());

        PayReq request = new PayReq();
        request.appId = GsonUtilsKt.optString(payInfo, "appid");
        request.partnerId = GsonUtilsKt.optString(payInfo, "partnerid");
        request.prepayId = GsonUtilsKt.optString(payInfo, "prepayid");
        request.nonceStr = GsonUtilsKt.optString(payInfo, "noncestr");
        request.timeStamp = GsonUtilsKt.optString(payInfo, "timestamp");
        request.packageValue = GsonUtilsKt.optString(payInfo, "package");
        request.sign = GsonUtilsKt.optString(payInfo, "sign");

        // sendReq only hands the request to WeChat. The outcome arrives later through
        // onMessageEvent.
        msgApi.sendReq(request);
    }

    private void doAliPay(String infoBody) {
        final String orderInfo = infoBody;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask needs an Activity context. payV2 blocks until the user finishes paying,
                // which is why this runs on payThread.
                PayTask alipay = new PayTask((Activity) getContext());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付，结果经 mHandler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

/*
 * Decides whether a caller may go on, based on the shop name state returned by
 * UsersApiManager.getShopInfo. checkingName stores the caller's callback in shared companion
 * state, then either calls onVerified at once or shows the WXAuthUtils authorization tip. In the
 * tip case the callback is resumed later only by MyReceiver, when the matching local broadcast
 * arrives. For that to work, registerReceiver must have been called first. unregisterReceiver
 * removes the receiver again.
 */
package com.prirofen.akapp.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirofen.akapp.WXAuthUtils
import com.prirofen.akapp.api.callback.ApiResponse
import com.prirofen.akapp.api.callback.JsonDataCallback
import com.prirofen.akapp.api.manager.UsersApiManager
import com.prirofen.akapp.utils.log.AKLog
import com.welrerio.common.App
import com.welrerio.common.config.EnvConfig
import com.alibaba.fastjson.JSONObject
import com.bridalix.arch.utils.ToastUtils
import okhttp3.Call

class ModifyShopName {

    interface VerificationCallBack{
        fun onVerified()
    }

    companion object {
        /**
         * Both fields are shared by all callers. Each checkingName call replaces callBack, so a
         * later broadcast resumes only the most recent caller.
         */
        private var receiver: MyReceiver? = null
        private var callBack:VerificationCallBack? = null

        @JvmStatic
        fun checkingName(context: Context,type:String, callback: VerificationCallBack) {
            callBack = callback
            // The flag defaults to true. Once it has been set to false below, every later call
            // proceeds at once without a network request.
            if (!App.getAppConfig().get("key_modify_shop_name", true)) {
                callback.onVerified()
                return
            }

            UsersApiManager.getShopInfo(object : JsonDataCallback() {
                override fun onApiSuccess(jsonObject: JSONObject?, call: Call?, response: ApiResponse?) {
                    super.onApiSuccess(jsonObject, call, response)
                    // A missing key becomes -1, which the when below treats like any other value
                    // that is not 1.
                    val isMicroShop = if(jsonObject!!.containsKey("isMicroShop")){
                        jsonObject!!.getInteger("isMicroShop")
                    }else{
                        -1
                    }
                    val isUpdateNameMicroShop = if(jsonObject!!.containsKey("isUpdateNameMicroShop")){
                        jsonObject!!.getInteger("isUpdateNameMicroShop")
                    }else{
                        -1
                    }
                    val realNameAuthStatus  = if(jsonObject!!.containsKey("realNameAuthStatus")){
                        jsonObject!!.getInteger("realNameAuthStatus")
                    }else{
                        -1
                    }
                    // Only isMicroShop == 1 can hold the caller back. With isUpdateNameMicroShop
                    // 0, the flag is cleared and the caller proceeds. Any other value, including
                    // -1, shows the authorization tip when USER_WX_AUTH is false, or otherwise a
                    // "sync in progress, try later" toast. Neither of those two paths calls
                    // onVerified here.
                    when (isMicroShop) {
                        1 -> if (0 == isUpdateNameMicroShop) {
                            App.getAppConfig().set("key_modify_shop_name", false)
                            callback.onVerified()
                        } else {
                            if (!App.getAppConfig().get("USER_WX_AUTH", false)){
                                showDialog(context,getShopConfigUrl(type))
                            }else{
                                ToastUtils.getInstance().showShort("授权同步中，请稍后再试……")
                            }
                        }
                        0 -> callback.onVerified()
                        else -> callback.onVerified()
                    }
                }
                // A failure is only logged, so the caller's callback is not invoked.
                override fun onApiFailed(s: String?, i: Int) {
                    super.onApiFailed(s, i)
                    AKLog.e("ModifyShopName","message =====" + s)
                }
            })
        }

        /**
         * Maps the caller's type to an H5 shop config page. For example, "my_info_banner" gives
         * EnvConfig.getH5() + "/v2/shop/config?to=retail", and any unrecognized type falls back to
         * to=forward.
         */
        fun getShopConfigUrl(type:String):String{
           return when (type) {
               "my_info_tools" -> EnvConfig.getH5() + "/v2/shop/config?to=shop"
               "my_info_banner" -> {
                   EnvConfig.getH5() + "/v2/shop/config?to=retail"
               }
               else -> EnvConfig.getH5() + "/v2/shop/config?to=forward"
           }
        }

        fun showDialog(context: Context,url:String){
            val wxAuthUtils = WXAuthUtils()
            wxAuthUtils.showAuthTips(context)
            wxAuthUtils.setCallBack(object : WXAuthUtils.WXAuthCallBack {
                override fun onAuthSuccess() {

                }

                // On failure, the message is shown and wxAuthUtils is released. onAuthSuccess
                // above does nothing itself.
                override fun onAuthFailed(msg: String?) {
                    ToastUtils.getInstance().showShort(msg)
                    wxAuthUtils.release()
                }

            })

        }

        /**
         * 注销
         */
        @JvmStatic
        fun unregisterReceiver(context: Context) {
            try {
                AKLog.i("ModifyShopName", "unRegisterReceiver")
                // receiver!! throws if registerReceiver never ran. The catch logs this instead of
                // letting it propagate.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver!!)
                AKLog.i("ModifyShopName", "unRegisterReceiver succeed!")
            } catch (e: Exception) {
                AKLog.e("ModifyShopName", "unRegisterReceiver,failed!", e)
            }
        }

        @JvmStatic
        fun registerReceiver(context: Context) {
            try {
                AKLog.i("ModifyShopName", "registerReceiver")
                // This action string must match the one compared in MyReceiver.onReceive, or the
                // callback is never resumed.
                val filter = IntentFilter("com.prirofen.app.authenticationSuccessAfterShare")
                receiver = MyReceiver()
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver!!, filter)
                AKLog.i("ModifyShopName", "registerReceiver succeed!")
            } catch (e: Exception) {
                AKLog.e("ModifyShopName", "registerReceiver,failed!", e)
            }
        }
    }

    /**
     * 监听广播
     */
    class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // Resumes the callback stored by the last checkingName call. If no callback was
            // stored, nothing happens.
            if(action == "com.prirofen.app.authenticationSuccessAfterShare"){
                callBack?.onVerified()
            }
        }
    }
}

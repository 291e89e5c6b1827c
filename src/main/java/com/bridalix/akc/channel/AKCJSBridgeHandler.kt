/*
 * Bridges JavaScript calls from a hybrid view into the channel router as calls from the WebView
 * channel. It then maps the channel's JSON reply back onto the JS callback. A code of 0 becomes
 * onSucceed with the reply's data element, and any other code becomes onError with the code and
 * message. Events pushed back through callbackAction are run as JS functions on the same view.
 */
package com.bridalix.akc.channel

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.hybrid.protocol.IHybridView
import com.bridalix.arch.hybrid.protocol.JSBridgeHandler
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.getGson
import com.bridalix.arch.utils.optInt
import com.bridalix.arch.utils.optString

class AKCJSBridgeHandler : JSBridgeHandler {
    /**
     * Returns whatever the router's call returns. Params that are not a JSON object, such as
     * arrays, primitives or null, are sent as null.
     */
    override fun call(
        hybridView: IHybridView?,
        method: String,
        params: JsonElement?,
        callback: JSCallback?
    ): Boolean {
        // 2: WebView channel
        return MXChannelServiceRouter.get().call(
            2,
            method,
            params as? JsonObject,
            object : MXChannelCallback {
                override fun onResult(json: String) {
                    val responseObj = getGson().fromJson(json, JsonObject::class.java)
                    // When the reply parses to null, code falls back to 0 and the message to the
                    // default text. The call is then reported as a success with null data.
                    val code = responseObj?.optInt("code") ?: 0
                    val message = responseObj?.optString("message") ?: "成功"
                    val data =
                        responseObj?.get("data")
                    if (code == 0) {
                        callback?.onSucceed(data)
                    } else {
                        callback?.onError(code, message)
                    }
                }

                override fun callbackAction(eventName: String, params: Any?) {
                    MXLog.e(
                        "AKCJSBridgeHandler",
                        "callbackAction,name=$eventName,param=$params"
                    )
                    if (params != null) {
                        // Non-null params are passed as their toString() text. Null params call
                        // the function with no argument.
                        hybridView?.execJsFunction(eventName, params.toString())
                    } else {
                        hybridView?.execJsFunction(eventName)
                    }
                }
            })
    }
}

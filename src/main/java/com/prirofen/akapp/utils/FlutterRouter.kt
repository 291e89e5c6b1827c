/*
 * Opens Flutter pages through FlutterBoost from a route string. A route without "?" is opened
 * directly with no arguments. A route with a query is split into its path and a map of decoded
 * parameter values, then passed to nativeToFlutter, which logs the call and opens the page.
 */
package com.prirofen.akapp.utils

import android.content.Context
import android.net.Uri
import com.prirofen.akapp.utils.log.AKLog
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.utils.StringUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object FlutterRouter {

    /**
     * flutter跳转
     */
    fun openRouter(activity: Context, router: String) {
        if (StringUtils.isEmpty(router)) return
        if (router.contains("?")) {
            val uri = Uri.parse(router)
            val params: HashMap<String, Any> = HashMap()
            val keys = uri.queryParameterNames
            if (keys != null) {
                for (key in keys) {
                    try {
                        // Uri.getQueryParameter already decodes the value, so this decodes it a
                        // second time. A value that fails this decoding, for example one with a
                        // stray "%", is left out of the map, and the page still opens.
                        val value = URLDecoder.decode(uri.getQueryParameter(key), "utf-8")
                        params[key] = value
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            }
            // The path is everything before the first "?", so "page?id=1" opens "page" with the
            // map {id=1}.
            val url = router.substring(0, router.indexOf("?"))
            nativeToFlutter(url, params)
        } else {
            val map = null
            FlutterBoost.instance().open(router, map)
        }
    }

    fun nativeToFlutter(router: String, map: Map<String, Any>) {
        AKLog.i("FlutterRouter", "nativeToFlutter, router=$router, map=$map")
        FlutterBoost.instance().open(router, map)
    }
}

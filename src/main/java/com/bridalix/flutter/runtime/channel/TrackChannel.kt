/*
 * Forwards analytics events from Flutter to Mark, passing the activity that FlutterBoost reports
 * as current. An event named "pageView", in any letter case, is recorded as a page view under
 * pageName. Any other event goes to track under its own name. The reply is always null.
 */
package com.bridalix.flutter.runtime.channel

import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.mark.protocol.Mark

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.LinkedHashMap

object TrackChannel : AbsChannel() {

    override fun getChannelName(): String = "yg_track"

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        // Starts as an empty map so an event without "params" still passes a non-null map. An
        // explicit params argument replaces it.
        var params: Map<String, Any?>? = LinkedHashMap<String, Any?>()
        val pagename = if (call.hasArgument("pageName")) call.argument<String>("pageName") else ""
        val eventName = if (call.hasArgument("eventName")) call.argument<String>("eventName") else ""

        if (call.hasArgument("params")) {
            params = call.argument<Map<String, Any?>>("params")
        }

        // The comparison ignores case, so "pageview" and "PageView" also count as page views.
        if ("pageView".equals(eventName,true)) {
            Mark.get().pageView(FlutterBoost.instance().currentActivity(), pagename, params)
        } else {
            Mark.get().track(FlutterBoost.instance().currentActivity(), eventName, params)
        }
        result.success(null)
    }
}

/*
 * Turns page lifecycle steps into changes on a ReactRootView's appProperties and into events for
 * scripts. onFocus, onBlur and onDestroy each build a bundle carrying pageId and pass it to
 * setExtraProps. setExtraProps raises a counter for focus and blur, merges the bundle, writes the
 * properties back and calls sendMessageIfNeed. sendMessageIfNeed maps the key to an event name and
 * sends the whole property set as pageProps through RNRuntimeRouter. A null root view skips both
 * the property update and the event.
 */
package com.prirofen.akapp.rn.runtime

import android.os.Bundle

import com.facebook.react.ReactRootView
import com.bridalix.akc.protocol.app.RNRuntimeRouter
import com.bridalix.arch.logger.core.MXLog

object RNRootViewDelegate {
    fun onFocus(reactRootView: ReactRootView?, uniqueId: String?) {
        MXLog.i("RNRootViewDelegate", "onFocus")
        val params = Bundle()
        params.putString("pageId", uniqueId)
        setExtraProps(reactRootView, "focusCount", params)
    }

    fun onBlur(reactRootView: ReactRootView?, uniqueId: String?) {
        MXLog.i("RNRootViewDelegate", "onBlur")
        val params = Bundle()
        params.putString("pageId", uniqueId)
        setExtraProps(reactRootView, "blurCount", params)
    }

    fun onDestroy(reactRootView: ReactRootView?, uniqueId: String?) {
        MXLog.i("RNRootViewDelegate", "onDestroy")
        val params = Bundle()
        params.putString("pageId", uniqueId)
        setExtraProps(reactRootView, "pageOnDestroy", params)
    }

    private fun setExtraProps(reactRootView: ReactRootView?, key: String, params: Bundle?) {
        reactRootView?.let {
            var appProperties = reactRootView.appProperties
            if (appProperties == null) {
                appProperties = Bundle()
            }
            if (key == "focusCount" || key == "blurCount") { // count how often the page was shown or hidden
                // The counter starts from 0 when absent. On the first focus it reads 0, stores 1,
                // and the log shows the earlier value 0.
                val count = appProperties!!.getInt(key, 0)
                appProperties.putInt(key, count + 1)
                MXLog.i("RNRootViewDelegate", "setCount,$key=$count")
            }
            // pageId is merged after the counter, so each call overwrites the pageId left by the
            // previous one.
            appProperties!!.putAll(params)
            // The merged bundle is assigned back to the root view as its appProperties.
            reactRootView.appProperties = appProperties
            sendMessageIfNeed(key, appProperties)
        }
    }

    fun updateParams(reactRootView: ReactRootView?, params: Bundle) {
        if (reactRootView != null) {
            MXLog.i("RNRootViewDelegate", "updateParams:$params")
            var appProperties = reactRootView.appProperties
            if (appProperties != null) {
                appProperties.putAll(params)
            } else {
                // With no existing properties, the caller's bundle becomes the properties itself
                // rather than a merged copy.
                appProperties = params
            }
            reactRootView.appProperties = appProperties
        }
    }

    private fun sendMessageIfNeed(key: String, params: Bundle) {
        var eventName = ""
        // Keys other than these three leave eventName unset, so no event is sent.
        when (key) {
            "pageOnDestroy" -> {
                eventName = "RNPageDidUnload"
            }
            "focusCount" -> {
                eventName = "RNPageDidShow"
            }
            "blurCount" -> {
                eventName = "RNPageDidHide"
            }
        }
        if (eventName.isNotEmpty()) {
            val pagePropsMap: MutableMap<String, Any?> = LinkedHashMap()
            // The event payload holds every current app property, including both counters, not
            // just the pageId that changed.
            pagePropsMap["pageProps"] = bundleToMap(params)
            MXLog.i(
                "RNRootViewDelegate",
                "sendMessageIfNeed eventName: $eventName , pagePropsMap:$pagePropsMap"
            )
            RNRuntimeRouter.get().sendEvent(eventName, pagePropsMap)
        }
    }

    private fun bundleToMap(extras: Bundle): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val ks: Iterator<String> = extras.keySet().iterator()
        while (ks.hasNext()) {
            val key: String = ks.next()
            // Values are copied as they stand, so a nested Bundle stays a Bundle inside the map.
            map[key] = extras[key]
        }
        return map
    }
}

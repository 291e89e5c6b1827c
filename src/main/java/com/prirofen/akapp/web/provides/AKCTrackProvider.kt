/*
 * Forwards tracking calls that come with a JSCallback to two analytics back ends: Mark for page
 * views and actions, and SolarEngine for custom events, orders and purchases. Each method builds
 * its event from the given model, sends it, then calls callback.onSucceed. Success is reported in
 * every method even when nothing was sent, such as when the context is null or, for actions, the
 * name is null. register only logs its payload.
 */
package com.prirofen.akapp.web.provides

import android.app.Activity
import android.content.Context
import com.prirofen.akapp.web.provides.model.TrackEvent
import com.prirofen.akapp.web.provides.model.TrackOrder
import com.prirofen.akapp.web.provides.model.TrackPurchased
import com.google.gson.JsonObject
import com.bridalix.arch.basic.pageName
import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.event.AbsEvent
import com.bridalix.arch.mark.protocol.bean.event.MXEvent
import com.reyun.solar.engine.SolarEngineManager
import com.reyun.solar.engine.infos.SEOrderEventModel
import com.reyun.solar.engine.infos.SEPurchaseEventModel
import org.json.JSONObject

open class AKCTrackProvider : AbsProvider() {
    companion object {
        private const val TAG = "XTrackProvider"
    }

    /**
     * The base map comes from PageData(context) with the page name set. The caller's params are
     * then copied over it, so a caller key replaces a base key with the same name. Null values are
     * skipped, so {"a":1,"b":null} adds only "a" and leaves any base "b" in place.
     */
    fun pageView(trackPageView: XTrackPageView, callback: JSCallback) {
        MXLog.i(TAG, "pageView, pageView=$trackPageView")
        // With a null context nothing is reported, but the callback still succeeds.
        context?.also { context: Context ->
            PageData(context)
                .pageName(trackPageView.name)
                .toMap()
                .also { paramMap ->
                    trackPageView.params?.apply {
                        forEach { (k, v) ->
                            v?.also {
                                paramMap[k] = v
                            }
                        }
                    }
                    // After reporting, the same name is stored on the host when the context is an
                    // Activity.
                    Mark.get().pageView(context, trackPageView.name, paramMap)
                    (context as? Activity)?.pageName = trackPageView.name
                }
        }
        callback.onSucceed()
    }

    fun action(trackAction: XTrackAction, callback: JSCallback) {
        MXLog.i(TAG, "action, trackAction=$trackAction")
        // An event is sent only when both the context and trackAction.name are non-null.
        context?.also { context ->
            trackAction.name?.apply {
                val event: AbsEvent<MXEvent> = MXEvent(this, context)
                // A non-null on replaces the page name that MXEvent was given.
                trackAction.on?.also {
                    event.pageName = it
                }
                event.attach(trackAction.params)
                    .send()
            }
        }
        callback.onSucceed()
    }

    /**
     * Only logs the registration payload.
     */
    fun register(jsonObject: JsonObject, callback: JSCallback) {
        MXLog.i(TAG, "action, jsonObject=$jsonObject")

        callback.onSucceed()
    }

    fun trackEvent(trackEvent: TrackEvent, callback: JSCallback) {
        // Params become a JSONObject only when present, and a null map is passed on as null.
        SolarEngineManager.getInstance().track(
            trackEvent.name,
            trackEvent.params?.let { JSONObject(trackEvent.params) })
        callback.onSucceed()
    }

    fun trackOrder(trackOrder: TrackOrder, callback: JSCallback) {
        // The order id, currency and amount are copied one to one into the model, and let returns
        // that same model.
        SolarEngineManager.getInstance().trackOrder(SEOrderEventModel().let {
            it.orderId = trackOrder.orderID
            it.currencyType = trackOrder.currencyType
            it.payAmount = trackOrder.amount
            it
        })
        callback.onSucceed()
    }

    fun trackPurchased(trackPurchased: TrackPurchased, callback: JSCallback) {
        // purchaseType goes into payType, and the other fields are copied as they are.
        SolarEngineManager.getInstance().trackPurchase(SEPurchaseEventModel().let {
            it.orderId = trackPurchased.orderID
            it.payType = trackPurchased.purchaseType
            it.currencyType = trackPurchased.currencyType
            it.payAmount = trackPurchased.amount
            it
        })
        callback.onSucceed()
    }
}

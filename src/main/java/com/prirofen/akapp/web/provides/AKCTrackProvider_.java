/*
 * Routes tracking events from web pages to AKCTrackProvider: ids are compared without regard to
 * case, each known id's JSON is parsed into its model with the provider's Gson, and anything else
 * goes to the parent handler. Factory registers the provider under "event.track" with a
 * constructor reference.
 */
package com.prirofen.akapp.web.provides;

import com.prirofen.akapp.web.provides.model.TrackEvent;
import com.prirofen.akapp.web.provides.model.TrackOrder;
import com.prirofen.akapp.web.provides.model.TrackPurchased;
import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

/**
 * JSBridge EventId 处理
 */
@SuppressWarnings("WeakerAccess")
public class AKCTrackProvider_ extends com.prirofen.akapp.web.provides.AKCTrackProvider {

    @Override
    public void handler(String id, JsonElement param, JSCallback callback) throws IllegalStateException {
        if ("event.track.pageView".equalsIgnoreCase(id)) {
            pageView(getGson().fromJson(param, XTrackPageView.class), callback);
        } else if ("event.track.action".equalsIgnoreCase(id)) {
            action(getGson().fromJson(param, XTrackAction.class), callback);
        } else if ("event.track.register".equalsIgnoreCase(id)) {
            // Registration gets the raw JSON object instead of a model; Gson's getAsJsonObject
            // throws IllegalStateException when the parameter is not a JSON object, which matches
            // the method's throws clause.
            register(param.getAsJsonObject(), callback);
        } else if ("event.track.ry.event".equalsIgnoreCase(id)) {
            trackEvent(getGson().fromJson(param, TrackEvent.class), callback);
        } else if ("event.track.ry.order".equalsIgnoreCase(id)) {
            trackOrder(getGson().fromJson(param, TrackOrder.class), callback);
        } else if ("event.track.ry.purchased".equalsIgnoreCase(id)) {
            trackPurchased(getGson().fromJson(param, TrackPurchased.class), callback);
        } else {
            super.handler(id, param, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            super("event.track", -1, AKCTrackProvider_::new);
        }
    }
}

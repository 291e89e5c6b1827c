/*
 * Sends event.location.select, matched without regard to case, to selectLocation with its data
 * parsed into JsCityInfo, and passes every other scope to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.jsbridge.model.JsCityInfo;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class MXLocationProvider_ extends MXLocationProvider {

    @Override
    public void handler(String scope, JsonElement data, JSCallback callback) throws IllegalStateException {
        if ("event.location.select".equalsIgnoreCase(scope)) {
            selectLocation(getGson().fromJson(data, JsCityInfo.class), callback);
        } else {
            super.handler(scope, data, callback);
        }
    }
}

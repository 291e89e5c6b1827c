/*
 * Routes event.location actions to the hooks in LocationProvider and provides the factory that
 * HybridProvides registers under event.location.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsCityInfo;

import org.json.JSONException;

public class LocationProvider_ extends LocationProvider {
    public static class Factory implements AKCProvider.Factory {

        @Override
        public int getPriority() {
            return -1;
        }

        @Override
        public String getName() {
            return "event.location";
        }

        @Override
        public AKCProvider create() {
            return new LocationProvider_();
        }
    }

    @Override
    public void handler(String action, String value, final JSCallback callback) throws JSONException {
        if ("event.location.get".equalsIgnoreCase(action)) {
            getLocation(callback);
        } else if ("event.location.select".equalsIgnoreCase(action)) {
            selectLocation(gson.fromJson(value, JsCityInfo.class), callback);
        } else {
            super.handler(action, value, callback);
        }
    }
}

/*
 * Dispatches event.info actions to the methods of InfoProvider and supplies the factory that is
 * registered under event.info.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsCopy;

import org.json.JSONException;

public class InfoProvider_ extends InfoProvider {
    public static class Factory implements AKCProvider.Factory {

        @Override
        public int getPriority() {
            return -1;
        }

        @Override
        public String getName() {
            return "event.info";
        }

        @Override
        public AKCProvider create() {
            return new InfoProvider_();
        }
    }

    @Override
    public void handler(String action, String value, final JSCallback callback) throws JSONException {
        if ("event.info.account".equalsIgnoreCase(action)) {
            sendAccount(callback);
        } else if ("event.info.device".equalsIgnoreCase(action)) {
            sendDeviceInfo(callback);
        } else if ("event.info.copy".equalsIgnoreCase(action)) {
            JsCopy jsCopy = gson.fromJson(value, JsCopy.class);
            copyText(jsCopy, callback);
        } else {
            super.handler(action, value, callback);
        }
    }
}

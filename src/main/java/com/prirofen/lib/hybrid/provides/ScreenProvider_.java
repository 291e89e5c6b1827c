/*
 * Dispatches "event.screen.capture", matched case-insensitively, to shareCapturedImage after Gson
 * parses param into a JsCapture. Any other method goes to the AKCProvider handler, and Factory
 * registers the "event.screen" namespace.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsCapture;

import org.json.JSONException;

public class ScreenProvider_ extends ScreenProvider {

    @Override
    public void handler(String method, String param, JSCallback callback) throws JSONException {
        if ("event.screen.capture".equalsIgnoreCase(method)) {
            JsCapture model = gson.fromJson(param, JsCapture.class);
            shareCapturedImage(model, callback);
        } else {
            super.handler(method, param, callback);
        }
    }


    public static class Factory implements AKCProvider.Factory {

        @Override
        public AKCProvider create() {
            // Each call builds a new provider with its own main-thread Handler.
            return new ScreenProvider_();
        }

        @Override
        public String getName() {
            return "event.screen";
        }

        @Override
        public int getPriority() {
            return -1;
        }
    }
}

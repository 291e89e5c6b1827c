/*
 * Forwards "event.statusBar.config", matched case-insensitively, to configStatusBar after Gson
 * parses param into a JsStatusBarConfig; other names reach the AKCProvider handler. Factory
 * registers the "event.statusBar" namespace and builds a new provider per call.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsStatusBarConfig;

import org.json.JSONException;

public class StatusBarProvider_ extends StatusBarProvider {

    @Override
    public void handler(String method, String param, JSCallback callback) throws JSONException {
        if ("event.statusBar.config".equalsIgnoreCase(method)) {
            JsStatusBarConfig jsStatusBarConfig = gson.fromJson(param, JsStatusBarConfig.class);
            configStatusBar(jsStatusBarConfig, callback);
        } else {
            super.handler(method, param, callback);
        }
    }

    public static class Factory implements AKCProvider.Factory {

        @Override
        public AKCProvider create() {
            return new StatusBarProvider_();
        }

        @Override
        public String getName() {
            return "event.statusBar";
        }

        @Override
        public int getPriority() {
            return -1;
        }
    }
}

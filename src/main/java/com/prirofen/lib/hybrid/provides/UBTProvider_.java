/*
 * Hands "event.ubt.log", matched case-insensitively, to logUbt as a parsed JSONObject and passes
 * other names to the AKCProvider handler. Factory registers the "event.ubt" namespace.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class UBTProvider_ extends UBTProvider {

    @Override
    public void handler(String method, String param, JSCallback callback) throws JSONException {
        if ("event.ubt.log".equalsIgnoreCase(method)) {
            // Malformed param JSON throws JSONException here, before logUbt runs.
            JSONObject jsonObject = new JSONObject(param);
            logUbt(jsonObject, callback);
        } else {
            super.handler(method, param, callback);
        }
    }


    public static class Factory implements AKCProvider.Factory {

        @Override
        public AKCProvider create() {
            return new UBTProvider_();
        }

        @Override
        public String getName() {
            return "event.ubt";
        }

        @Override
        public int getPriority() {
            return -1;
        }
    }
}

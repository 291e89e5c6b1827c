/*
 * JS bridge handler that routes four youxue event names to methods inherited from YouxueJsapi. It
 * parses the params string as a JSONObject and passes it along with the callback. Event names are
 * compared ignoring case, and any other event goes to the parent handler. The nested Factory
 * creates this handler for the AKCProvider system under the name "event.youxue" with priority -1.
 */
package com.prirofen.akapp.business.youxue.common;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class YouxueJsapi_ extends YouxueJsapi {
    @Override
    public void handler(String event, String params, JSCallback callback) throws JSONException {
        if ("event.youxue.trans".equalsIgnoreCase(event)) {
            // Malformed params make the JSONObject constructor throw JSONException, which
            // propagates out of handler as declared.
            youxueTrans(new JSONObject(params), callback);
        } else if ("event.youxue.subscribe".equalsIgnoreCase(event)) {
            youxueSubscribe(new JSONObject(params), callback);
        } else if ("event.youxue.querySubscribe".equalsIgnoreCase(event)) {
            querySubscribe(new JSONObject(params), callback);
        } else if ("event.youxue.mediapreview".equalsIgnoreCase(event)) {
            mediaPreview(new JSONObject(params), callback);
        } else {
            super.handler(event, params, callback);
        }
    }

    /**
     * Creates a new handler on every create call and reports the name and priority used for
     * registration.
     */
    public static class Factory implements AKCProvider.Factory {
        @Override
        public AKCProvider create() {
            return new YouxueJsapi_();
        }

        @Override
        public String getName() {
            return "event.youxue";
        }

        @Override
        public int getPriority() {
            return -1;
        }
    }
}

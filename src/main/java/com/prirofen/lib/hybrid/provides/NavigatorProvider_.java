/*
 * Dispatches event.navigator.goBack, matched without regard to case, to goBack2 and registers this
 * provider as event.navigator. goBack ignores data, and every other action goes to the base
 * handler.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;

import org.json.JSONException;

public class NavigatorProvider_ extends NavigatorProvider {
    @Override
    public void handler(String action, String data, JSCallback callback) throws JSONException {
        if ("event.navigator.goBack".equalsIgnoreCase(action)) {
            goBack2(callback);
        }  else {
            super.handler(action, data, callback);
        }

    }

    public static class Factory implements AKCProvider.Factory {
        @Override
        public AKCProvider create() {
            return new NavigatorProvider_();
        }

        @Override
        public String getName() {
            return "event.navigator";
        }

        @Override
        public int getPriority() {
            return -1;
        }
    }
}

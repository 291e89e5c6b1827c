/*
 * Handles only event.navigator.goBack, matched without regard to case, by calling goBack with the
 * callback; the data is ignored and other scopes go to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class MXNavigatorProvider_ extends MXNavigatorProvider {

    @Override
    public void handler(String scope, JsonElement data, JSCallback callback) throws IllegalStateException {
        if ("event.navigator.goBack".equalsIgnoreCase(scope)) {
            goBack(callback);
        } else {
            super.handler(scope, data, callback);
        }
    }
}

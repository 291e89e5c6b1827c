/*
 * Routes info bridge scopes to MXInfoProvider's methods, matching names without regard to case.
 * Only the copy scope parses its data, which Gson turns into JsCopy, and unmatched scopes fall
 * through to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.jsbridge.model.JsCopy;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class MXInfoProvider_ extends MXInfoProvider {

    @Override
    public void handler(String scope, JsonElement data, JSCallback callback) throws IllegalStateException {
        if ("event.info.ismute".equalsIgnoreCase(scope)) {
            sound(callback);
        } else if ("event.info.account".equalsIgnoreCase(scope)) {
            account(callback);
        } else if ("event.info.device".equalsIgnoreCase(scope)) {
            device(callback);
        } else if ("event.info.copy".equalsIgnoreCase(scope)) {
            copy(getGson().fromJson(data, JsCopy.class), callback);
        } else {
            super.handler(scope, data, callback);
        }
    }
}

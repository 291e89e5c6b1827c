/*
 * Maps the "event.action.pay" action, compared case-insensitively, to doPay and passes every other
 * action to the parent handler.
 */
package com.prirofen.akapp.web.provides;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class PayProvider_ extends PayProvider {
    @Override
    public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
       if ("event.action.pay".equalsIgnoreCase(action)) {
            doPay(params.getAsJsonObject(), callback);
        }else {
            super.handler(action, params, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            // Registers this provider under "event.action" with priority argument 1.
            super("event.action", 1, PayProvider_::new);
        }
    }
}

/*
 * Maps "event.browser.open", in any letter case, to openBrowser with params as a JSON object, and
 * passes every other action to super.handler.
 */
package com.prirofen.akapp.web.provides;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class BrowserProvider_ extends BrowserProvider {

    @Override
    public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
        if("event.browser.open".equalsIgnoreCase(action)){
            this.openBrowser(params.getAsJsonObject(), callback);
        } else {
            super.handler(action, params, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            // Registers this class under the "event.browser" prefix, with a constructor reference
            // the base Factory calls.
            super("event.browser", 1, BrowserProvider_::new);
        }
    }
}

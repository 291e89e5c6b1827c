/*
 * Routes account events from web pages to AccountProvider, matching ids without regard to case.
 * Only the distributors event parses its JSON parameters; the other handled ids use just the
 * callback, and unknown ids go to the parent handler. Factory registers the provider under
 * "event.info".
 */
package com.prirofen.akapp.web.provides;

import com.prirofen.akapp.web.provides.model.JsDistributor;
import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

@SuppressWarnings("WeakerAccess")
public class AccountProvider_ extends com.prirofen.akapp.web.provides.AccountProvider {

    @Override
    public void handler(String id, JsonElement param, JSCallback callback) throws IllegalStateException {
        if ("event.info.tokenexpired".equalsIgnoreCase(id)) {
            tokenExpired(callback);
        } else if ("event.info.distributors".equalsIgnoreCase(id)) {
            distributors(getGson().fromJson(param, JsDistributor.class), callback);
        } else if ("event.info.address".equalsIgnoreCase(id)) {
            address(callback);
        } else if ("event.info.chooseAddress".equalsIgnoreCase(id)) {
            chooseAddress(callback);
        } else {
            super.handler(id, param, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            super("event.info", 1, AccountProvider_::new);
        }
    }
}

/*
 * Routes "event.page.dialogForward", "event.page.dialogRedpacket" and "event.page.invoice", in any
 * case, to the matching DialogProvider methods with params as a JSON object. Other actions fall to
 * super.handler.
 */
package com.prirofen.akapp.web.provides;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class DialogProvider_ extends DialogProvider {

    @Override
    public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
        if("event.page.dialogForward".equalsIgnoreCase(action)){
            // A params value that is not a JSON object makes getAsJsonObject throw
            // IllegalStateException.
            this.dialogForward(params.getAsJsonObject(), callback);
        } else if("event.page.dialogRedpacket".equalsIgnoreCase(action)){
            this.dialogRedpacket(params.getAsJsonObject(), callback);
        } else if("event.page.invoice".equalsIgnoreCase(action)){
            this.invoice(params.getAsJsonObject(), callback);
        } else {
            super.handler(action, params, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            // Registered under the "event.page" prefix.
            super("event.page", 1, DialogProvider_::new);
        }
    }
}

/*
 * Routes the actions "event.broadcast.send", "event.broadcast.add" and "event.broadcast.remove" to
 * the send, register and unregister methods, matching without regard to case. All other actions go
 * to super.handler.
 */
package com.prirofen.akapp.web.provides;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class BroadcastProvider_ extends BroadcastProvider {

    @Override
    public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
        if("event.broadcast.send".equalsIgnoreCase(action)){
            // getAsJsonObject throws IllegalStateException when params is not a JSON object, which
            // is the exception the handler declares.
            this.sendBroadCastReceiver(params.getAsJsonObject(), callback);
        } else if("event.broadcast.add".equalsIgnoreCase(action)){
            this.registerBroadCastReceiver(params.getAsJsonObject(), callback);
        } else if("event.broadcast.remove".equalsIgnoreCase(action)){
            this.unregisterBroadCastReceiver(params.getAsJsonObject(), callback);
        } else {
            super.handler(action, params, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            // The constructor reference lets the base Factory create instances for the
            // "event.broadcast" prefix.
            super("event.broadcast", 1, BroadcastProvider_::new);
        }
    }
}

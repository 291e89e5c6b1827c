/*
 * Sends "event.launch.mini" and "event.launch.weixin", in any case, to the LaunchProvider methods
 * and passes other actions to super.handler.
 */
package com.prirofen.akapp.web.provides;

import com.prirofen.akapp.web.provides.model.JsShareMini;
import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class LaunchProvider_ extends LaunchProvider {

    @Override
    public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
        if("event.launch.mini".equalsIgnoreCase(action)){
            // Unlike the other handlers, params is turned into a JsShareMini by getGson(). A null
            // element gives null, which launchMini rejects.
            this.launchMini(getGson().fromJson(params, JsShareMini.class), callback);
        } else if("event.launch.weixin".equalsIgnoreCase(action)){
            this.launchWeiXin(callback);
        } else {
            super.handler(action, params, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            super("event.launch", 1, LaunchProvider_::new);
        }
    }
}

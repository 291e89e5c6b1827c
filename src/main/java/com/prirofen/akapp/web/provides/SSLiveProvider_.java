/*
 * Routes "event.live.*" action strings, compared case-insensitively, to SSLiveProvider's methods
 * and passes other actions, such as share actions, to the parent handler.
 */
package com.prirofen.akapp.web.provides;

import com.prirofen.akapp.web.provides.model.JsShareLive;
import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class SSLiveProvider_ extends SSLiveProvider {
    @Override
    public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
        if ("event.live.liveRoom".equalsIgnoreCase(action)) {
            gotoLiveRoom(params.getAsJsonObject(), callback);
        } else if ("event.live.liveTrailer".equalsIgnoreCase(action)) {
            gotoLiveTrailer(params.getAsJsonObject(), callback);
        } else if ("event.live.liveVOD".equalsIgnoreCase(action)) {
            gotoLiveVOD(params.getAsJsonObject(), callback);
        } else if ("event.live.subscribeLive".equalsIgnoreCase(action)) {
            gotoLivesubscribe(params.getAsJsonObject(), callback);
        } else if ("event.live.logout".equalsIgnoreCase(action)) {
            // Logout takes no callback, so this action never answers the page.
            logout();
        } else if ("event.live.share".equalsIgnoreCase(action)) {
            // The share payload is bound to JsShareLive through Gson, and shareLive checks it for
            // null.
            shareLive(getGson().fromJson(params, JsShareLive.class), callback);
        } else if ("event.live.liveInfo".equalsIgnoreCase(action)) {
            liveInfo(callback);
        } else {
            super.handler(action, params, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            // Registers this provider under "event.live" with priority argument 1.
            super("event.live", 1, SSLiveProvider_::new);
        }
    }
}

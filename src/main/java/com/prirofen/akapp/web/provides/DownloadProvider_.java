/*
 * Routes "event.download.apk" to downloadApk and "event.download.install" to installApk, in any
 * case, with params as a JSON object, and passes other actions to super.handler.
 */
package com.prirofen.akapp.web.provides;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class DownloadProvider_ extends DownloadProvider {

    @Override
    public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
        if("event.download.apk".equalsIgnoreCase(action)){
            this.downloadApk(params.getAsJsonObject(), callback);
        } else if("event.download.install".equalsIgnoreCase(action)){
            this.installApk(params.getAsJsonObject(), callback);
        } else {
            super.handler(action, params, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            // Registered under the "event.download" prefix.
            super("event.download", 1, DownloadProvider_::new);
        }
    }
}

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
}

/*
 * Routes media actions from the bridge to MediaProvider's methods and registers this provider
 * under the name event.media. handler compares action strings without regard to case, and it
 * parses data with Gson into the model class each method expects. Any action it does not know goes
 * to the base handler. Factory builds a fresh MediaProvider_ on each create call.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsPlayVideo;
import com.prirofen.lib.hybrid.provides.model.JsSavePhoto;
import com.prirofen.lib.hybrid.provides.model.JsSelectNew;
import com.prirofen.lib.hybrid.provides.model.JsTakeNew;
import com.prirofen.lib.hybrid.provides.model.JsUploadFile;

import org.json.JSONException;

public class MediaProvider_ extends MediaProvider {

    @Override
    public void handler(String action, String data, JSCallback callback) throws JSONException {
        // select, take, scan and scanPhoto ignore data, so it is never parsed for them.
        if ("event.media.select".equalsIgnoreCase(action)) {
            select(callback);
        } else if ("event.media.selectPhoto".equalsIgnoreCase(action)) {
            selectPhoto(gson.fromJson(data, JsSelectNew.class), callback);
        } else if ("event.media.take".equalsIgnoreCase(action)) {
            take(callback);
        } else if ("event.media.takePhoto".equalsIgnoreCase(action)) {
            takePhoto(gson.fromJson(data, JsTakeNew.class), callback);
        } else if ("event.media.scan".equalsIgnoreCase(action)) {
            scan(callback);
        } else if ("event.media.scanPhoto".equalsIgnoreCase(action)) {
            scanPhoto(callback);
        } else if ("event.media.savePhoto".equalsIgnoreCase(action)) {
            savePhoto(gson.fromJson(data, JsSavePhoto.class), callback);
        } else if ("event.media.uploadFile".equalsIgnoreCase(action)) {
            uploadFile(gson.fromJson(data, JsUploadFile.class), callback);
        } else if ("event.media.playVideo".equalsIgnoreCase(action)) {
            playVideo(gson.fromJson(data, JsPlayVideo.class), callback);
        } else {
            // Anything not listed here falls back to AKCProvider's handling.
            super.handler(action, data, callback);
        }
    }

    public static class Factory implements AKCProvider.Factory {
        @Override
        public AKCProvider create() {
            return new MediaProvider_();
        }

        @Override
        public String getName() {
            return "event.media";
        }

        @Override
        public int getPriority() {
            // Every provider in this package uses the same priority, -1.
            return -1;
        }
    }
}

/*
 * Routes share requests from the web page to the inherited share methods. handler matches the
 * event key, uses Gson to turn the JSON payload into that event's model, and calls the matching
 * method with the same callback. Keys it does not know go up to the parent handler. The nested
 * Factory registers this class under the event.share prefix.
 */
package com.prirofen.akapp.web.provides;

import com.prirofen.akapp.share.ShareInfo;
import com.prirofen.akapp.web.provides.model.JsShareImages;
import com.prirofen.akapp.web.provides.model.JsShareMini;
import com.prirofen.akapp.web.provides.model.JsSharePoster;
import com.prirofen.akapp.web.provides.model.JsShareVideo;
import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class ShareProvider_ extends ShareProvider{
    @Override
    public void handler(String key, JsonElement data, JSCallback callback)
            throws IllegalStateException {

        // Keys match ignoring case, so EVENT.SHARE.IMAGES also takes this branch.
        if("event.share.images".equalsIgnoreCase(key)) {
            shareImages(getGson().fromJson(data, JsShareImages.class), callback);
        }
        else if("event.share.video".equalsIgnoreCase(key)) {
            shareVideo(getGson().fromJson(data, JsShareVideo.class), callback);
        }
        else if("event.share.mini".equalsIgnoreCase(key)) {
            shareMini(getGson().fromJson(data, JsShareMini.class), callback);
        }
        else if("event.share.poster".equalsIgnoreCase(key)) {
            sharePoster(getGson().fromJson(data, JsSharePoster.class), callback);
        }
        else if("event.share.posterurl".equalsIgnoreCase(key)) {
            // Parses into the same JsSharePoster model as event.share.poster; only the target
            // method differs.
            sharePosterUrl(getGson().fromJson(data, JsSharePoster.class), callback);
        }
        else if("event.share.shareComponent".equalsIgnoreCase(key)) {
            shareComponent(getGson().fromJson(data, ShareInfo.class), callback);
        }
        else {
            super.handler(key, data, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            super("event.share", 1, ShareProvider_::new);
        }
    }
}

/*
 * Routes web-page media events to AKCMediaProvider by matching the event id without regard to case
 * and parsing the JSON parameters with the provider's Gson into the matching model. Ids that match
 * nothing fall through to the parent handler. Factory registers the provider under the
 * "event.media" namespace with a constructor reference.
 */
package com.prirofen.akapp.web.provides;

import com.prirofen.akapp.web.provides.model.JsMultiPohoto;
import com.prirofen.akapp.web.provides.model.JsShareVideoUrl;
import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

/**
 * JSBridge EventId 处理
 */
@SuppressWarnings("WeakerAccess")
public class AKCMediaProvider_ extends com.prirofen.akapp.web.provides.AKCMediaProvider {

    @Override
    public void handler(String id, JsonElement param, JSCallback callback) throws IllegalStateException {
        if ("event.media.selectMultiPhotoUpLoad".equalsIgnoreCase(id)) {
            // Both photo events parse into the same JsMultiPohoto model; only the entry method
            // differs.
            selectMultiPhoto(getGson().fromJson(param, JsMultiPohoto.class), callback);
        } else if ("event.media.takePhotoUpLoad".equalsIgnoreCase(id)) {
            takeAndUpload(getGson().fromJson(param, JsMultiPohoto.class), callback);
        } else if ("event.media.saveVideo".equalsIgnoreCase(id)) {
            saveVideo(getGson().fromJson(param, JsShareVideoUrl.class), callback);
        } else {
            super.handler(id, param, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            super("event.media", 1, AKCMediaProvider_::new);
        }
    }
}

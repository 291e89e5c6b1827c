/*
 * Builds navigation requests to the "/flutter/transparent" route by extending the routing
 * library's activity builder. The extra keys match those MXFlutterTransparentActivityBinder reads.
 * params is serialized to Gson JSON and Base64-encoded as URL-safe without padding. The builder
 * has no setter for supportPanBack.
 */
package com.bridalix.flutter.runtime.protocol.router;

import android.util.Base64;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.google.gson.Gson;

import java.util.Map;

public class MXFlutterTransparentActivityRouter {
    /**
     * The constructor is package-private, so callers outside this package start here.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends cn.altavik.android.rudolph.router.ActivityRouter.Builder<Builder> {
        Builder() {
            super("/flutter/transparent");
        }

        public Builder url(String uriRouter) {
            super.putExtra("url", uriRouter);
            return this;
        }

        public Builder params(Map<String, ?> params) {
            Gson gson = new Gson();
            String json = gson.toJson(params);
            // Example: the 7-byte JSON {"a":1} becomes 10 Base64 characters, not 12, because
            // NO_PADDING drops the two '=' characters.
            super.putExtra("params", new String(Base64.encode(json.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING)));
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            super.putExtra("uniqueId", uniqueId);
            return this;
        }

        public Builder opaque(boolean opaque) {
            super.putExtra("opaque", opaque);
            return this;
        }

        public Builder animated(boolean animated) {
            super.putExtra("animated", animated);
            return this;
        }
    }
}

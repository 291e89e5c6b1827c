/*
 * Builds navigation requests to the forwarding route. Each setter stores one extra under the key
 * that ForwardingActivityBinder reads back, and returns the builder for chaining. Callers obtain a
 * builder from newBuilder(), because the Builder constructor is package-private.
 */
package com.prirofen.akapp.forwardfunctions;

import android.util.Base64;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.prirofen.akapp.api.entity.Product;
import com.google.gson.Gson;

import java.util.List;

public class ForwardingActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            // Fixed route path passed to ActivityRouter.Builder; the extras set below travel with
            // this path.
            super("/com.prirofen.akapp.forwardfunctions.forwardingactivity");
        }

        public Builder setComposeImageType(int i) {
            super.putExtra("composeImageTye", i);
            return this;
        }

        public Builder setDialogStyle(int i) {
            super.putExtra("dialogStyle", i);
            return this;
        }

        public Builder setFast(boolean z) {
            super.putExtra("fast", z);
            return this;
        }

        public Builder setForwardModel(int i) {
            super.putExtra("forwardModel", i);
            return this;
        }

        public Builder setLiveId(String str) {
            super.putExtra("liveId", str);
            return this;
        }

        public Builder setLongPicture(boolean z) {
            super.putExtra("longPicture", z);
            return this;
        }

        public Builder setProductStatus(int i) {
            super.putExtra("productStatus", i);
            return this;
        }

        /**
         * The list is turned into JSON and then Base64-encoded with the same flags the binder uses
         * to decode. For example, an empty list becomes the JSON "[]" before encoding.
         */
        public Builder setProducts(List<Product> list) {
            String json = new Gson().toJson(list);
            // URL-safe, unpadded Base64 of the products' JSON
            super.putExtra("products", new String(Base64.encode(json.getBytes(), 9)));
            return this;
        }

        public Builder setSaveGallery(boolean z) {
            super.putExtra("saveGallery", z);
            return this;
        }

        /**
         * Takes a boxed Integer while the binder reads the value back with getInt.
         */
        public Builder setSaveType(Integer num) {
            super.putExtra("saveType", num);
            return this;
        }

        public Builder setSpm(String str) {
            super.putExtra("spm", str);
            return this;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}

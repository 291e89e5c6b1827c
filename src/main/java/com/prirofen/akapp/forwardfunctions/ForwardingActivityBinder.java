/*
 * Applies route extras to a ForwardingActivity. bind casts the target and, for each known key
 * present in the bundle, passes the typed value to the matching setter. An absent key leaves the
 * activity's current value untouched, and a null bundle changes nothing. The keys and value
 * encodings must match what ForwardingActivityRouter.Builder writes, including the spelling
 * "composeImageTye" and the Base64 encoding of products.
 */
package com.prirofen.akapp.forwardfunctions;

import android.os.Bundle;
import android.util.Base64;

import cn.altavik.android.rudolph.IRouteBinder;

import com.prirofen.akapp.api.entity.Product;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ForwardingActivityBinder implements IRouteBinder {
    /**
     * Each constant's value equals its name and serves as the bundle key; "products" and "spm" are
     * read below through literals with the same values.
     */
    private static final String composeImageTye = "composeImageTye";
    private static final String dialogStyle = "dialogStyle";
    private static final String fast = "fast";
    private static final String forwardModel = "forwardModel";
    private static final String liveId = "liveId";
    private static final String longPicture = "longPicture";
    private static final String productStatus = "productStatus";
    private static final String products = "products";
    private static final String saveGallery = "saveGallery";
    private static final String saveType = "saveType";
    private static final String spm = "spm";

    @Override
    public void bind(Object obj, Bundle bundle) {
        // obj must be a ForwardingActivity, otherwise the cast throws ClassCastException before
        // any extra is read.
        ForwardingActivity forwardingActivity = (ForwardingActivity) obj;
        if (bundle != null) {
            if (bundle.containsKey(composeImageTye)) {
                forwardingActivity.setComposeImageType(bundle.getInt(composeImageTye));
            }
            if (bundle.containsKey(forwardModel)) {
                forwardingActivity.setForwardModel(bundle.getInt(forwardModel));
            }
            if (bundle.containsKey(liveId)) {
                forwardingActivity.setLiveId(bundle.getString(liveId));
            }
            if (bundle.containsKey(saveType)) {
                forwardingActivity.setSaveType(bundle.getInt(saveType));
            }
            if (bundle.containsKey(saveGallery)) {
                forwardingActivity.setSaveGallery(bundle.getBoolean(saveGallery));
            }
            if (bundle.containsKey("products")) {
                String string = bundle.getString("products");
                // products arrive as URL-safe, unpadded Base64 of their JSON
                String str = new String(Base64.decode(string.getBytes(), 9));
                // The anonymous TypeToken subclass keeps the full List<Product> type at runtime,
                // so Gson builds Product elements instead of generic maps. The decode flags must
                // stay equal to the encode flags in the router, or the JSON string will not
                // round-trip.
                forwardingActivity.setProducts((List) new Gson().fromJson(str, new TypeToken<List<Product>>() {
                }.getType()));
            }
            if (bundle.containsKey("spm")) {
                forwardingActivity.setSpm(bundle.getString("spm"));
            }
            if (bundle.containsKey(longPicture)) {
                forwardingActivity.setLongPicture(bundle.getBoolean(longPicture));
            }
            if (bundle.containsKey(fast)) {
                forwardingActivity.setFast(bundle.getBoolean(fast));
            }
            if (bundle.containsKey(dialogStyle)) {
                forwardingActivity.setDialogStyle(bundle.getInt(dialogStyle));
            }
            if (bundle.containsKey(productStatus)) {
                forwardingActivity.setProductStatus(bundle.getInt(productStatus));
            }
        }
    }
}

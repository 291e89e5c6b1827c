/*
 * Restores a ChangePosterImageActivity's inputs from a Bundle, using the key strings
 * ChangePosterImageActivityRouter.Builder writes. The forward product goes to setProductInfo, the
 * live id to setPageId and the product id to setPageSource.
 */
package com.prirofen.akapp.forward;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import com.velvovio.ui.model.ForwardProductVO;

public class ChangePosterImageActivityBinder implements IRouteBinder {
    private static final String BUNDLE_KEY_FORWARD_PRODUCT = "BUNDLE_KEY_FORWARD_PRODUCT";
    private static final String BUNDLE_KEY_LIVE_ID = "BUNDLE_KEY_LIVE_ID";
    private static final String BUNDLE_KEY_PRODUCT_ID = "BUNDLE_KEY_PRODUCT_ID";

    @Override
    public void bind(Object object, Bundle savedInstanceState) {
        // Throws ClassCastException if the object is any other type.
        ChangePosterImageActivity activity = (ChangePosterImageActivity) object;
        // A null bundle changes nothing. Each setter runs only when its key is present, so absent
        // keys leave the activity's current values in place.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey(BUNDLE_KEY_FORWARD_PRODUCT)) {
                activity.setProductInfo((ForwardProductVO) savedInstanceState.getSerializable(BUNDLE_KEY_FORWARD_PRODUCT));
            }
            if (savedInstanceState.containsKey(BUNDLE_KEY_LIVE_ID)) {
                activity.setPageId(savedInstanceState.getString(BUNDLE_KEY_LIVE_ID));
            }
            if (savedInstanceState.containsKey(BUNDLE_KEY_PRODUCT_ID)) {
                activity.setPageSource(savedInstanceState.getString(BUNDLE_KEY_PRODUCT_ID));
            }
        }
    }
}

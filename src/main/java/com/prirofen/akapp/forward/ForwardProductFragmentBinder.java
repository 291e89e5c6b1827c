/*
 * Restores a ForwardProductFragment's inputs from a Bundle: the forward product, live id, product
 * id and poster height each go to their matching setter. The keys are the same strings that
 * ForwardProductFragmentRouter.Builder writes, so both sides must change together.
 */
package com.prirofen.akapp.forward;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import com.velvovio.ui.model.ForwardProductVO;

public class ForwardProductFragmentBinder implements IRouteBinder {
    private static final String BUNDLE_KEY_FORWARD_PRODUCT = "BUNDLE_KEY_FORWARD_PRODUCT";
    private static final String BUNDLE_KEY_LIVE_ID = "BUNDLE_KEY_LIVE_ID";
    private static final String BUNDLE_KEY_POSTER_HEIGHT = "BUNDLE_KEY_POSTER_HEIGHT";
    private static final String BUNDLE_KEY_PRODUCT_ID = "BUNDLE_KEY_PRODUCT_ID";

    @Override
    public void bind(Object object, Bundle savedInstanceState) {
        // Any object that is not a ForwardProductFragment raises ClassCastException here.
        ForwardProductFragment fragment = (ForwardProductFragment) object;
        // With a null bundle nothing is set, and a missing key leaves that field untouched.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey(BUNDLE_KEY_FORWARD_PRODUCT)) {
                fragment.setForwardProduct((ForwardProductVO) savedInstanceState.getSerializable(BUNDLE_KEY_FORWARD_PRODUCT));
            }
            if (savedInstanceState.containsKey(BUNDLE_KEY_LIVE_ID)) {
                fragment.setLiveId(savedInstanceState.getString(BUNDLE_KEY_LIVE_ID));
            }
            if (savedInstanceState.containsKey(BUNDLE_KEY_PRODUCT_ID)) {
                fragment.setProductId(savedInstanceState.getString(BUNDLE_KEY_PRODUCT_ID));
            }
            // Poster height is an int extra; when its key is missing the setter is skipped rather
            // than called with 0.
            if (savedInstanceState.containsKey(BUNDLE_KEY_POSTER_HEIGHT)) {
                fragment.setPosterHeight(savedInstanceState.getInt(BUNDLE_KEY_POSTER_HEIGHT));
            }
        }
    }
}

/*
 * Applies a status bar configuration from the web page: it sets whether the bar is hidden and its
 * style on the hybrid view, then reports success.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.bridalix.arch.hybrid.jsbridge.model.JsStatusBarConfig;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;

class MXStatusBarProvider extends AbsProvider{
    protected void setStateBarConfig(final JsStatusBarConfig params, final JSCallback callback) {
        // The null check runs before any field is read, so a missing params object fails here
        // instead of partway through changing the view.
        checkParamsIsNull(params);
        getHybridView().setStatusBarHide(params.hide);
        getHybridView().setStatusBarStyle(params.style);
        callback.onSucceed();
    }
}

/*
 * Applies a status-bar request from JavaScript to the hybrid view: model.hide drives full-screen
 * mode and model.style sets the bar style, then success is reported.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsStatusBarConfig;

class StatusBarProvider extends AKCProvider {

    protected void configStatusBar(JsStatusBarConfig model, final JSCallback callback) {
        checkParamsIsNull(model);
        hybridView.setFullScreen(model.hide);
        hybridView.setStatusBarStyle(model.style);
        callback.onSucceed();
    }

}

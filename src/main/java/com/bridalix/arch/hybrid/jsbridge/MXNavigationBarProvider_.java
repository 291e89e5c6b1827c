/*
 * Routes navigationBar bridge scopes to MXNavigationBarProvider. Each recognized scope, matched
 * without regard to case, has its data parsed by Gson into its own model class and handed, with
 * the callback, to the matching setter. Any other scope goes to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarBackBtn;
import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarColor;
import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarHide;
import com.bridalix.arch.hybrid.jsbridge.model.JsNavigationBarTitle;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.NavBarRightBtns;

public class MXNavigationBarProvider_ extends MXNavigationBarProvider {

    @Override
    public void handler(String scope, JsonElement data, JSCallback callback) throws IllegalStateException {
        if ("event.navigationBar.hide".equalsIgnoreCase(scope)) {
            setNavigationBarHide(getGson().fromJson(data, JsNavigationBarHide.class), callback);
        } else if ("event.navigationBar.config.color".equalsIgnoreCase(scope)) {
            setNavigationBarColor(getGson().fromJson(data, JsNavigationBarColor.class), callback);
        } else if ("event.navigationBar.config.title".equalsIgnoreCase(scope)) {
            setNavigationBarTitle(getGson().fromJson(data, JsNavigationBarTitle.class), callback);
        } else if ("event.navigationBar.config.backBtn".equalsIgnoreCase(scope)) {
            setNavigationBarBackBtn(getGson().fromJson(data, JsNavigationBarBackBtn.class), callback);
        } else if ("event.navigationBar.config.rightBtns".equalsIgnoreCase(scope)) {
            // The rightBtns payload is parsed into the protocol type NavBarRightBtns rather than a
            // jsbridge model, then passed to the hybrid view unchanged.
            setNavigationBarRightButtons(getGson().fromJson(data, NavBarRightBtns.class), callback);
        } else {
            super.handler(scope, data, callback);
        }
    }
}

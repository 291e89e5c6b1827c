/*
 * Routes event.ui bridge calls from a web page to native title-bar, loading, toast, menu and
 * bottom-sheet actions, and hands any event it does not match to the parent UIProvider. handler
 * compares the event type case-insensitively and, where a payload is needed, parses jsonString
 * with the inherited gson into the matching model class. It then passes the JSCallback to the
 * inherited action method. Title show and hide report success directly here. The nested Factory
 * builds a fresh instance on each create call and reports the name event.ui.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsModalBottomSheets;
import com.prirofen.lib.hybrid.provides.model.JsRightMenu;
import com.prirofen.lib.hybrid.provides.model.JsSetBtn;
import com.prirofen.lib.hybrid.provides.model.JsSetTitleStyle;
import com.prirofen.lib.hybrid.provides.model.JsToast;

import org.json.JSONException;

public class UIProvider_ extends UIProvider {

    @Override
    public void handler(String eventType, String jsonString, JSCallback callback) throws JSONException {
        if ("event.ui.title.hide".equalsIgnoreCase(eventType)) {
            hybridView.hideTitleBar();
            callback.onSucceed();
        } else if ("event.ui.title.show".equalsIgnoreCase(eventType)) {
            hybridView.showTitleBar();
            callback.onSucceed();
        } else if ("event.ui.loading.show".equalsIgnoreCase(eventType)) {
            showLoading(callback);
        } else if ("event.ui.loading.hide".equalsIgnoreCase(eventType)) {
            hideLoading(callback);
        } else if ("event.ui.title.leftBtn".equalsIgnoreCase(eventType)) {
            // Left and right buttons share the JsSetBtn payload shape.
            setLeftButton(gson.fromJson(jsonString, JsSetBtn.class), callback);
        } else if ("event.ui.title.rightBtn".equalsIgnoreCase(eventType)) {
            setRightButton(gson.fromJson(jsonString, JsSetBtn.class), callback);
        } else if ("event.ui.title.rightMenu".equalsIgnoreCase(eventType)) {
            setRightMenu(gson.fromJson(jsonString, JsRightMenu.class), callback);
        } else if ("event.ui.toast".equalsIgnoreCase(eventType)) {
            showToast(gson.fromJson(jsonString, JsToast.class), callback);
        } else if ("event.ui.titleStyle".equalsIgnoreCase(eventType)) {
            setTitleStyle(gson.fromJson(jsonString, JsSetTitleStyle.class), callback);
        } else if ("event.ui.dialog".equalsIgnoreCase(eventType)) {
            // The dialog payload is parsed only as a generic Object and handed to ignoreCall.
            ignoreCall(gson.fromJson(jsonString, Object.class), callback);
        } else if ("event.ui.modalBottomSheet".equalsIgnoreCase(eventType)) {
            showBottomSheets(gson.fromJson(jsonString, JsModalBottomSheets.class), callback);
        } else {
            // Any event type not matched above goes to the parent's handler, including other
            // event.ui types.
            super.handler(eventType, jsonString, callback);
        }
    }


    public static class Factory implements AKCProvider.Factory {
        @Override
        public AKCProvider create() {
            return new UIProvider_();
        }

        @Override
        public String getName() {
            return "event.ui";
        }

        @Override
        public int getPriority() {
            return -1;
        }
    }
}

/*
 * Maps event.navigationBar actions to NavigationBarProvider's config methods and registers that
 * name through its Factory. Before each call, data is parsed with Gson into the model class for
 * that action. hide takes JsNavigationBarHide, and config.color, config.title, config.backBtn and
 * config.rightBtns each take their matching model. Matching ignores case.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarBackBtn;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarColor;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarHide;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarRightBtns;
import com.prirofen.lib.hybrid.provides.model.JsNavigationBarTitle;

import org.json.JSONException;

public class NavigationBarProvider_ extends NavigationBarProvider {

        @Override
        public void handler(String action, String data, JSCallback callback) throws JSONException {
            // Action names are compared as whole strings, so only case may differ. For example, a
            // bare event.navigationBar.config does not dispatch to any method.
            if ("event.navigationBar.hide".equalsIgnoreCase(action)) {
                configHide(gson.fromJson(data, JsNavigationBarHide.class), callback);

            } else if ("event.navigationBar.config.color".equalsIgnoreCase(action)) {
                configColor(gson.fromJson(data, JsNavigationBarColor.class), callback);

            } else if ("event.navigationBar.config.title".equalsIgnoreCase(action)) {
                configTitle(gson.fromJson(data, JsNavigationBarTitle.class), callback);

            } else if ("event.navigationBar.config.backBtn".equalsIgnoreCase(action)) {
                configBackBtn(gson.fromJson(data, JsNavigationBarBackBtn.class), callback);

            } else if ("event.navigationBar.config.rightBtns".equalsIgnoreCase(action)) {
                configRightBtns(gson.fromJson(data, JsNavigationBarRightBtns.class), callback);

            }else {
                // Other actions go to AKCProvider's handler.
                super.handler(action, data, callback);
            }
        }

        public static class Factory implements AKCProvider.Factory {
            @Override
            public AKCProvider create() {
                // create returns a new instance on every call.
                return new NavigationBarProvider_();
            }

            @Override
            public String getName() {
                return "event.navigationBar";
            }

            @Override
            public int getPriority() {
                return -1;
            }
        }

}

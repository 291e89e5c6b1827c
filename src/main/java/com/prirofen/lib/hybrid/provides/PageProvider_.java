/*
 * Routes bridge calls in the "event.page" namespace to the PageProvider methods, matching method
 * names case-insensitively. Each branch turns the raw param string into the input its method
 * needs: a JSONObject for open, Gson models for the others, and nothing for goBack, dialogClose
 * and dialogDismiss, which ignore param. Names that match no branch go to the AKCProvider handler.
 * Factory publishes the namespace and builds the provider.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsBack;
import com.prirofen.lib.hybrid.provides.model.JsMark;
import com.prirofen.lib.hybrid.provides.model.JsMoveIntercept;
import com.prirofen.lib.hybrid.provides.model.JsRefresh;
import com.prirofen.lib.hybrid.provides.model.JsReshow;

import org.json.JSONException;
import org.json.JSONObject;

public class PageProvider_ extends PageProvider {

    @Override
    public void handler(String method, String param, JSCallback callback) throws JSONException {
        if ("event.page.open".equalsIgnoreCase(method)) {
            // Malformed JSON makes the JSONObject constructor throw JSONException, which leaves
            // handler as declared.
            JSONObject json = new JSONObject(param);
            openPage(json, callback);
        } else if ("event.page.reshow".equalsIgnoreCase(method)) {
            JsReshow jsReshow = gson.fromJson(param, JsReshow.class);
            reshow(jsReshow, callback);
        } else if ("event.page.close".equalsIgnoreCase(method)) {
            // Gson yields null for a null param, and closePage accepts a null model by closing the
            // current activity.
            JsMark jsMark = gson.fromJson(param, JsMark.class);
            closePage(jsMark, callback);
        } else if ("event.page.goBack".equalsIgnoreCase(method)) {
            goBackWebView(callback);
        } else if ("event.page.refresh".equalsIgnoreCase(method)) {
            JsRefresh jsRefresh = gson.fromJson(param, JsRefresh.class);
            setRefreshEnabled(jsRefresh, callback);
        } else if ("event.page.back".equalsIgnoreCase(method)) {
            JsBack model = gson.fromJson(param, JsBack.class);
            backToUrl(model, callback);
        } else if ("event.page.setMarkId".equalsIgnoreCase(method)) {
            JsMark model = gson.fromJson(param, JsMark.class);
            setMarkId(model, callback);
        } else if ("event.page.dialogClose".equalsIgnoreCase(method)) {
            closeDialog(callback);
        } else if ("event.page.dialogDismiss".equalsIgnoreCase(method)) {
            dismissDialog(callback);
        } else if ("event.page.moveIntercept".equalsIgnoreCase(method)) {
            JsMoveIntercept model = gson.fromJson(param, JsMoveIntercept.class);
            setMoveIntercept(model, callback);
        } else {
            super.handler(method, param, callback);
        }
    }


    public static class Factory implements AKCProvider.Factory {

        @Override
        public AKCProvider create() {
            // Each call returns a new provider, so state such as reshowCallback is never shared
            // between instances the factory makes.
            return new PageProvider_();
        }

        @Override
        public String getName() {
            return "event.page";
        }

        @Override
        public int getPriority() {
            return -1;
        }
    }
}

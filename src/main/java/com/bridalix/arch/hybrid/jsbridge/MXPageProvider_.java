/*
 * Routes page bridge scopes, matched without regard to case, to MXPageProvider methods, parsing
 * each payload with Gson into its model class. Unmatched scopes go to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.jsbridge.model.JsBack;
import com.bridalix.arch.hybrid.jsbridge.model.JsMark;
import com.bridalix.arch.hybrid.jsbridge.model.JsMoveIntercept;
import com.bridalix.arch.hybrid.jsbridge.model.JsRefresh;
import com.bridalix.arch.hybrid.jsbridge.model.JsReshow;
import com.bridalix.arch.hybrid.jsbridge.model.JsSupportPanBack;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class MXPageProvider_ extends MXPageProvider {

    @Override
    public void handler(String scope, JsonElement data, JSCallback callback) throws IllegalStateException {
        if ("event.page.open".equalsIgnoreCase(scope)) {
            // open takes the raw JsonObject rather than a model, so getAsJsonObject throws
            // IllegalStateException when data is not a JSON object.
            open(data.getAsJsonObject(), callback);
        } else if ("event.page.reshow".equalsIgnoreCase(scope)) {
            // reshow, appearCallback and disAppearCallback share the JsReshow model, and each
            // stores its callback name in a different field.
            reshow(getGson().fromJson(data, JsReshow.class), callback);
        } else if ("event.page.appearCallback".equalsIgnoreCase(scope)) {
            appearCallback(getGson().fromJson(data, JsReshow.class), callback);
        } else if ("event.page.disAppearCallback".equalsIgnoreCase(scope)) {
            disAppearCallback(getGson().fromJson(data, JsReshow.class), callback);
        } else if ("event.page.close".equalsIgnoreCase(scope)) {
            // close and setMarkId share JsMark: close accepts a null payload, while setMark passes
            // it to checkParamsIsNull.
            close(getGson().fromJson(data, JsMark.class), callback);
        } else if ("event.page.goBack".equalsIgnoreCase(scope)) {
            // goBack, dialogClose and dialogDismiss ignore the data.
            goBack(callback);
        } else if ("event.page.refresh".equalsIgnoreCase(scope)) {
            refresh(getGson().fromJson(data, JsRefresh.class), callback);
        } else if ("event.page.back".equalsIgnoreCase(scope)) {
            back(getGson().fromJson(data, JsBack.class), callback);
        } else if ("event.page.setMarkId".equalsIgnoreCase(scope)) {
            setMark(getGson().fromJson(data, JsMark.class), callback);
        } else if ("event.page.dialogClose".equalsIgnoreCase(scope)) {
            dialogClose(callback);
        } else if ("event.page.dialogDismiss".equalsIgnoreCase(scope)) {
            dialogDismiss(callback);
        } else if ("event.page.moveIntercept".equalsIgnoreCase(scope)) {
            // moveIntercept and supportPanBack both call the overloaded moveIntercept, and the
            // type of the parsed model picks the overload.
            moveIntercept(getGson().fromJson(data, JsMoveIntercept.class), callback);
        } else if ("event.page.supportPanBack".equalsIgnoreCase(scope)) {
            moveIntercept(getGson().fromJson(data, JsSupportPanBack.class), callback);
        } else {
            super.handler(scope, data, callback);
        }
    }
}

/*
 * Routes "event.message.*" action strings, compared case-insensitively, to the matching
 * MessageProvider method, and passes any other action to the parent handler.
 */
package com.prirofen.akapp.web.provides;

import com.prirofen.akapp.web.provides.model.JsOrderIMConsult;
import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class MessageProvider_ extends MessageProvider {

    @Override
    public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
        // getAsJsonObject() throws IllegalStateException when params is not a JSON object, which
        // matches this method's throws clause.
        if ("event.message.conversationMessage".equalsIgnoreCase(action)) {
            conversationMessage(params.getAsJsonObject(), callback);
        } else if ("event.message.logout".equalsIgnoreCase(action)) {
            logout(callback);
        } else if ("event.message.jumpToRoom".equalsIgnoreCase(action)) {
            jumpToRoom(params.getAsJsonObject(), callback);
        } else if ("event.message.jumpToCustomService".equalsIgnoreCase(action)) {
            jumpToCustomService(params.getAsJsonObject(), callback);
        } else if ("event.message.orderCustomer".equalsIgnoreCase(action)) {
            // The action name "orderCustomer" maps to jumpToOrderCustomService, so the JS name and
            // the Java name differ.
            jumpToOrderCustomService(params.getAsJsonObject(), callback);
        } else if ("event.message.complianceAccountOpen".equalsIgnoreCase(action)) {
            complianceAccountOpen(params.getAsJsonObject(), callback);
        } else if ("event.message.switchToHomeVC".equalsIgnoreCase(action)) {
            jumpToHome(callback);
        } else if ("event.message.home".equalsIgnoreCase(action)) {
            pageToHome(callback);
        } else if ("event.message.imByOrder".equalsIgnoreCase(action)) {
            // imByOrder is the only action here whose params are bound to a model class through
            // Gson. The other actions read a raw JsonObject.
            imByOrder(getGson().fromJson(params, JsOrderIMConsult.class), callback);
        } else {
            super.handler(action, params, callback);
        }
    }

    /** Its entry in the older web container's registry (lib/hybrid's AppProvides). */
    public static class Factory extends com.prirofen.lib.hybrid.ArchProvider.Factory {
        public Factory() {
            // Registers this provider under the "event.message" namespace, with
            // MessageProvider_::new as the factory that creates instances.
            super("event.message", -1, MessageProvider_::new);
        }
    }
}

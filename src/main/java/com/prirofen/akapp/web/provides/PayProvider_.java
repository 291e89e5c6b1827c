package com.prirofen.akapp.web.provides;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class PayProvider_ extends PayProvider {
    @Override
    public void handler(String action, JsonElement params, JSCallback callback) throws IllegalStateException {
       if ("event.action.pay".equalsIgnoreCase(action)) {
            doPay(params.getAsJsonObject(), callback);
        }else {
            super.handler(action, params, callback);
        }
    }
}

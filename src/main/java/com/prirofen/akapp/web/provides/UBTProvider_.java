/*
 * Sends event.ubt.log, matched ignoring case, to log, and passes every other key to the parent
 * handler.
 */
package com.prirofen.akapp.web.provides;

import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class UBTProvider_ extends UBTProvider{
    @Override
    public void handler(String key, JsonElement data, JSCallback callback)
            throws IllegalStateException {

        if("event.ubt.log".equalsIgnoreCase(key)) {
            // getAsJsonObject throws IllegalStateException when the payload is not a JSON object.
            this.log(data.getAsJsonObject(), callback);
        }
        else {
            super.handler(key, data, callback);
        }
    }
}

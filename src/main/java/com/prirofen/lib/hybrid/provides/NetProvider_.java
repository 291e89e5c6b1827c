/*
 * Routes event.http actions to NetProvider and registers that name through its Factory. get, post
 * and request receive data parsed as an org.json JSONObject, while netType ignores it.
 */
package com.prirofen.lib.hybrid.provides;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class NetProvider_ extends NetProvider {

        @Override
        public void handler(String action, String data, JSCallback callback) throws JSONException {
            // Malformed data makes the JSONObject constructor throw JSONException, which leaves
            // handler through its throws clause before any callback is called.
            if ("event.http.get".equalsIgnoreCase(action)) {
                get(new JSONObject(data), callback);

            } else if ("event.http.post".equalsIgnoreCase(action)) {
                post(new JSONObject(data), callback);

            } else if ("event.http.netType".equalsIgnoreCase(action)) {
                netType(callback);

            } else if ("event.http.request".equalsIgnoreCase(action)) {
                request(new JSONObject(data), callback);

            }else {
                // Unmatched actions go to AKCProvider's handler.
                super.handler(action, data, callback);
            }
        }

        public static class Factory implements AKCProvider.Factory {
            @Override
            public AKCProvider create() {
                return new NetProvider_();
            }

            @Override
            public String getName() {
                return "event.http";
            }

            @Override
            public int getPriority() {
                return -1;
            }
        }

}

/*
 * Maps the event.user.login, registerPhone and riskVerify keys, ignoring case, onto UserProvider's
 * methods, and passes other keys to the parent handler.
 */
package com.prirofen.akapp.web.provides;

import com.prirofen.akapp.business.login.entity.PhoneLoginInfo;
import com.google.gson.JsonElement;
import com.bridalix.arch.hybrid.protocol.JSCallback;

public class UserProvider_ extends UserProvider{
    @Override
    public void handler(String key, JsonElement data, JSCallback callback)
            throws IllegalStateException {

        if("event.user.login".equalsIgnoreCase(key)) {
            // Only login gets a typed model from Gson; the other two take the raw JSON object.
            this.login(getGson().fromJson(data, PhoneLoginInfo.class), callback);
        }
        else if("event.user.registerPhone".equalsIgnoreCase(key)) {
            this.registerPhone(data.getAsJsonObject(), callback);
        }else if("event.user.riskVerify".equalsIgnoreCase(key)) {
            this.riskVerify(data.getAsJsonObject(), callback);
        }
        else {
            super.handler(key, data, callback);
        }
    }
}

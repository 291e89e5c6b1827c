/*
 * Response mapping that accepts every payload and converts a JSON object into its "token" string.
 */
package com.welrerio.imsdk.protocol;

import com.welrerio.im.sdk.http.mapping.ResponseMapping;
import com.alibaba.fastjson.JSONObject;

class NewIMTokenMapping extends ResponseMapping {

    public boolean isValid(JSONObject data) {
        return true;
    }

    public String parseToken(JSONObject data) {
        // A null object yields an empty string rather than null.
        return data != null ? data.getString("token") : "";
    }

    @Override
    public boolean acceptNull(Object data) {
        // isValid returns true for any input, so no response is rejected here.
        return isValid((JSONObject) data);
    }

    @Override
    public Object convert(Object data) {
        return parseToken((JSONObject) data);
    }
}

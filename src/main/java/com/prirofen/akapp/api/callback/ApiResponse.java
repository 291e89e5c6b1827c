package com.prirofen.akapp.api.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * A reply of the app's backend: {"code", "success", "status", "message", "data"}. getJson() is the
 * whole reply, getJsonObject() its "data" object (empty when data is absent or no object).
 */
public class ApiResponse {

    private final JSONObject json;

    public ApiResponse(String body) {
        JSONObject parsed = null;
        try {
            Object value = JSON.parse(body);
            if (value instanceof JSONObject) {
                parsed = (JSONObject) value;
            }
        } catch (Exception ignored) {
            // a body that is no JSON object is a reply without data
        }
        json = parsed == null ? new JSONObject() : parsed;
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getJsonObject() {
        JSONObject data = json.get("data") instanceof JSONObject ? json.getJSONObject("data") : null;
        return data == null ? new JSONObject() : data;
    }

    /** The reply's "data" as text, null when it has none. */
    public String getData() {
        return json.getString("data");
    }

    /** Code "200", success true or status "success" each mean success. */
    public boolean isSuccess() {
        return "200".equals(json.getString("code"))
                || Boolean.TRUE.equals(json.getBoolean("success"))
                || "success".equalsIgnoreCase(json.getString("status"));
    }

    /** The numeric code of the reply, -1 when it has none. */
    public int getCode() {
        try {
            return Integer.parseInt(json.getString("code"));
        } catch (Exception e) {
            return -1;
        }
    }

    public String getMessage() {
        return json.getString("message");
    }
}

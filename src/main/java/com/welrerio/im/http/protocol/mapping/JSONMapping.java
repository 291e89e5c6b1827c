package com.welrerio.im.http.protocol.mapping;

import com.alibaba.fastjson.JSONObject;

/**
 * Takes the JSON object out of a successful answer; an answer with no data gives an empty one.
 */
public class JSONMapping extends ResponseMapping<JSONObject, JSONObject> {
    public static final JSONMapping INSTANCE = new JSONMapping();

    @Override
    public JSONObject convert(JSONObject data) {
        return data == null ? new JSONObject() : data;
    }
}

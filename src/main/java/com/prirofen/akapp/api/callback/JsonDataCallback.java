package com.prirofen.akapp.api.callback;

import com.alibaba.fastjson.JSONObject;

/** Hands the reply's data object on as it is. */
public class JsonDataCallback extends ApiBaseCallback<JSONObject> {

    @Override
    public JSONObject parseResponse(ApiResponse response) throws Exception {
        return response.getJsonObject();
    }
}

package com.prirofen.akapp.api.callback;

import com.alibaba.fastjson.JSONObject;

/** Hands the whole reply on as a JSON object (its "data" under the key "data"). */
public class JsonCallback extends ApiBaseCallback<JSONObject> {

    @Override
    public JSONObject parseResponse(ApiResponse response) throws Exception {
        return response.getJson();
    }
}

/*
 * A JSON-object API callback whose success handler only calls JsonDataCallback's own onApiSuccess
 * and adds nothing else.
 */
package com.prirofen.akapp.oldfunctions.activity;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

class BatchForwardJsonCallback extends JsonDataCallback<JSONObject> {
    @Override
    public void onApiSuccess(JSONObject o, Call call, ApiResponse response) {
        super.onApiSuccess(o, call, response);
    }
}

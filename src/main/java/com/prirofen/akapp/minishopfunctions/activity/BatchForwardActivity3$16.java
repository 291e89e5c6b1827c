/*
 * Adapts the untyped onSuccess callback by casting its payload to JSONObject and passing it to a
 * typed overload, which only defers to the base callback.
 */
package com.prirofen.akapp.minishopfunctions.activity;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

class BatchForwardActivity3$16 extends JsonDataCallback {
    @Override
    public void onSuccess(Object obj, Call call, ApiResponse apiResponse) {
        onSuccess((JSONObject) obj, call, apiResponse);
    }

    public void onSuccess(JSONObject jsonObject, Call call, ApiResponse apiResponse) {
        super.onSuccess(jsonObject, call, apiResponse);
    }
}

/*
 * A JsonDataCallback subclass that only hands success to its parent; submitForwardImages extends
 * it to read the returned image URLs.
 */
package com.prirofen.akapp.activity;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

class ForwardDataCallback extends JsonDataCallback
{
    @Override
    public void onApiSuccess(final JSONObject data, final Call call, final ApiResponse response) {
        super.onApiSuccess(data, call, response);
    }
}

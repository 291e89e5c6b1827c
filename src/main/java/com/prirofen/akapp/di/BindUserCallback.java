/*
 * Handles the response to the user and device-token bind: both outcomes defer to JsonDataCallback,
 * and a success also logs the whole ApiResponse at error level under the tag "akc".
 */
package com.prirofen.akapp.di;

import android.util.Log;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

final class BindUserCallback extends JsonDataCallback {
    @Override
    public void onApiSuccess(JSONObject jsonResponse, Call call, ApiResponse response) {
       super.onApiSuccess(jsonResponse, call, response);
        Log.e("akc","jsonResponse======"+response.toString());
    }

    @Override
    public void onApiFailed(String msg, int code) {
        super.onApiFailed(msg, code);
    }
}

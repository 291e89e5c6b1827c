/*
 * Handles the reply of a JSON request: success is passed on to the base callback's handling, while
 * errors are accepted and dropped without retry or reporting.
 */
package com.prirofen.akapp.service;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class BackgroundBeat$1 extends JsonDataCallback<JSONObject> {
    @Override
    public void onSuccess(JSONObject data, Call call, ApiResponse response) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        super.onSuccess(data, call, response);
    }

    @Override
    public void onError(String message, int errorCode) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }
}

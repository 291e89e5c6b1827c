/*
 * Callback that adds no handling of its own. Each response, success or failure, is passed straight
 * to the JsonDataCallback behaviour it extends.
 */
package com.prirofen.akapp.activity.presenter.impl;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class ShareSettingPresenterImpl$10 extends JsonDataCallback {

    @Override
    public void onApiSuccess(JSONObject jsonobject, Call call, ApiResponse apiresponse) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        // Leaves success handling to JsonDataCallback.
        super.onApiSuccess(jsonobject, call, apiresponse);
    }

    @Override
    public void onApiFailed(String s, int i) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        // Leaves failure handling to JsonDataCallback.
        super.onApiFailed(s, i);
    }
}

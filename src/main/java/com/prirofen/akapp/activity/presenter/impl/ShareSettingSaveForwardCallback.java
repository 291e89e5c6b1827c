/*
 * Handles the response to saving the forward settings. The outcome goes to the view as a code: 0
 * after success, and the code given with the failure after a failed request. Both paths then call
 * onRequestFinished, so the view is told the request ended whatever the result. On failure the
 * message is also written with SCLog first.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.util.Log;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.utils.SCLog;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class ShareSettingSaveForwardCallback extends JsonDataCallback {

    final ShareSettingPresenterImpl presenter;

    @Override
    public void onApiSuccess(JSONObject jsonobject, Call call, ApiResponse apiresponse) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        super.onApiSuccess(jsonobject, call, apiresponse);
        Log.e("lg", (new StringBuilder()).append("\u4FDD\u5B58\u8F6C\u53D1\u8BBE\u7F6E:").append(jsonobject).toString());
        if (jsonobject != null && jsonobject.containsKey("flag")) {
            jsonobject.getInteger("flag").intValue();
        }
        // On success the view gets 0 whatever the response holds.
        ShareSettingPresenterImpl.getView(presenter).onForwardSettingSaved(0);
        ShareSettingPresenterImpl.getView(presenter).onRequestFinished();
    }

    @Override
    public void onApiFailed(String s, int i) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        SCLog.log((new StringBuilder()).append("\u4FDD\u5B58\u8F6C\u53D1\u8BBE\u7F6E:").append(s).toString());
        // The failure code i is passed on unchanged, then the request is marked finished.
        ShareSettingPresenterImpl.getView(presenter).onForwardSettingSaved(i);
        ShareSettingPresenterImpl.getView(presenter).onRequestFinished();
    }

    ShareSettingSaveForwardCallback(ShareSettingPresenterImpl shareSettingPresenterImpl)
    {
        super();
        if (this == null)
            Guard.fail();
        Exist.started();
        presenter = shareSettingPresenterImpl;
    }
}

/*
 * Handles the response to the last-add-price request and passes two values to the view's
 * showLastAddPrice: the previous forward record and the last add price. The record is parsed from
 * "forwardRecord" and the price read as text from "lastAddPrice". A missing key yields null or an
 * empty string. A failed request shows those same empty values and then calls onRequestFinished.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.util.Log;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class ShareSettingLastAddPriceCallback extends JsonDataCallback {

    final ShareSettingPresenterImpl presenter;

    @Override
    public void onApiSuccess(JSONObject jsonobject, Call call, ApiResponse apiresponse) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onApiSuccess(jsonobject, call, apiresponse);
        Log.e("lg", (new StringBuilder()).append("\u83B7\u53D6\u4E0A\u6B21\u52A0\u4EF7\uFF1A").append(jsonobject.toJSONString()).toString());
        // Stays null when the response has no "forwardRecord" key; the view receives that null.
        ForwardRecord forwardrecord = null;
        if (jsonobject.containsKey("forwardRecord"))
            forwardrecord = JSON.parseObject(jsonobject.getString("forwardRecord"), ForwardRecord.class);
        String s = "";
        if (jsonobject.containsKey("lastAddPrice"))
            s = jsonobject.getString("lastAddPrice");
        // Only the failure path in this class calls onRequestFinished.
        ShareSettingPresenterImpl.getView(presenter).showLastAddPrice(forwardrecord, s);
    }

    @Override
    public void onApiFailed(String s, int i) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.e("lg", (new StringBuilder()).append("\u83B7\u53D6\u4E0A\u6B21\u52A0\u4EF7\uFF1A").append(s).toString());
        ShareSettingPresenterImpl.getView(presenter).showLastAddPrice(null, "");
        // Called after the empty values are shown, so the view updates before it learns the
        // request is done.
        ShareSettingPresenterImpl.getView(presenter).onRequestFinished();
    }

    ShareSettingLastAddPriceCallback(ShareSettingPresenterImpl shareSettingPresenterImpl)
    {
        super();
        if (this == null)
            Guard.fail();
        Exist.started();
        presenter = shareSettingPresenterImpl;
    }
}

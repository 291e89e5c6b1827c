/*
 * Handles the response to a forward-link request for one product. The action depends on the
 * presenter's link mode. In link mode the link is saved through the presenter's saveForward
 * together with the product id, and failure saves an empty link. Otherwise the link and add price
 * are shown through the view's showAddPrice. A null successful response does nothing.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.util.Log;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class ShareSettingForwardUrlCallback extends JsonDataCallback {

    final ShareSettingPresenterImpl presenter;
    /**
     * Product the link was requested for; passed to saveForward in link mode.
     */
    final String productId;

    @Override
    public void onApiSuccess(JSONObject jsonobject, Call call, ApiResponse apiresponse) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onApiSuccess(jsonobject, call, apiresponse);
        Log.e("lg", (new StringBuilder()).append("\u83B7\u53D6\u8F6C\u53D1url\uFF1A").append(jsonobject).toString());
        if (jsonobject != null) {
            // Defaults used when the response lacks a key: an empty link and an add price of 0.
            Integer i = 0;
            String s = "";
            if (jsonobject.containsKey("link"))
                s = jsonobject.getString("link");
            if (jsonobject.containsKey("addPrice"))
                i = jsonobject.getInteger("addPrice");
            // The mode is read when the response arrives, not when the request was made.
            if (ShareSettingPresenterImpl.isLinkMode(presenter))
                ShareSettingPresenterImpl.saveForward(presenter, s, productId);
            else
                ShareSettingPresenterImpl.getView(presenter).showAddPrice(s, 0, i);
        }
    }

    @Override
    public void onApiFailed(String s, int i) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.e("lg", (new StringBuilder()).append("\u83B7\u53D6\u8F6C\u53D1url\uFF1A").append(s).toString());
        // Outside link mode a failure shows nothing.
        if (ShareSettingPresenterImpl.isLinkMode(presenter))
            ShareSettingPresenterImpl.saveForward(presenter, "", productId);
    }

    ShareSettingForwardUrlCallback(ShareSettingPresenterImpl shareSettingPresenterImpl, String s)
    {
        super();
        if (this == null)
            Guard.fail();
        Exist.started();
        presenter = shareSettingPresenterImpl;
        productId = s;
    }
}

/*
 * Handles the response to a product's lowest-price request. "miniPrice" is read as text, divided
 * by 100 and shown through the view's showLowestPrice. An empty value or a failed request shows
 * 0.0. The second flag given at construction goes with every result.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.util.Log;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.bridalix.arch.utils.StringUtils;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class ShareSettingProductLowestPriceCallback extends JsonDataCallback {

    final ShareSettingPresenterImpl presenter;
    /**
     * Passed unchanged with each result so the view can match it to the request that asked for it.
     */
    final boolean second;

    @Override
    public void onApiSuccess(JSONObject jsonobject, Call call, ApiResponse apiresponse) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        super.onApiSuccess(jsonobject, call, apiresponse);
        Log.e("lg", (new StringBuilder()).append("getProductMinPrice   \u83B7\u53D6\u6700\u4F4E\u4EF7\u683C====").append(jsonobject.toJSONString()).toString());
        String s = jsonobject.getString("miniPrice");
        // A non-empty value is parsed and scaled. For example "1999" gives 1999 / 100 = 19.99.
        // Text that is not a number makes Float.parseFloat throw NumberFormatException before any
        // view call.
        if (!StringUtils.isEmpty(s))
            ShareSettingPresenterImpl.getView(presenter).showLowestPrice(Float.parseFloat(s) / 100F, second);
        else
            ShareSettingPresenterImpl.getView(presenter).showLowestPrice(0.0F, second);
    }

    @Override
    public void onApiFailed(String s, int i) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Failure shows 0.0 and writes no log.
        ShareSettingPresenterImpl.getView(presenter).showLowestPrice(0.0F, second);
    }

    ShareSettingProductLowestPriceCallback(ShareSettingPresenterImpl shareSettingPresenterImpl, boolean flag)
    {
        super();
        if (this == null)
            Guard.fail();
        Exist.started();
        presenter = shareSettingPresenterImpl;
        second = flag;
    }
}

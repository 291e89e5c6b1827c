/*
 * Handles the response to a request for an activity's lowest price and shows it through the
 * presenter's view. The value under "data" is converted and parsed into a float. A missing key, a
 * null value or a failed request each show 0.0 instead. The second flag set at construction is
 * passed with every result, so one class serves both calls that loadLowestPrice can make.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.util.Log;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.utils.AKUUtils;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class ShareSettingActivityLowestPriceCallback extends JsonDataCallback {

    final ShareSettingPresenterImpl presenter;
    /**
     * Copied into every showLowestPrice call, on success and failure alike, so the view can tell
     * which of its two lowest-price requests this answer belongs to.
     */
    final boolean second;

    @Override
    public void onApiSuccess(JSONObject jsonobject, Call call, ApiResponse apiresponse) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onApiSuccess(jsonobject, call, apiresponse);
        Log.e("lg", (new StringBuilder()).append("getActivityLowestPrice \u83B7\u53D6\u6700\u4F4E\u4EF7\u683C=========").append(jsonobject).toString());
        // Without a "data" key the view still gets a result, 0.0, so it is never left waiting.
        if (jsonobject != null && jsonobject.containsKey("data")) {
            String s = jsonobject.getString("data");
            if (s != null) {
                // data (in cents) is turned into yuan by AKUUtils.changeF2Y before parsing. This
                // class does no division by 100 itself, unlike the product lowest-price callback.
                String s1 = AKUUtils.changeF2Y(Integer.parseInt(s));
                ShareSettingPresenterImpl.getView(presenter).showLowestPrice(Float.parseFloat(s1), second);
            } else
            {
                ShareSettingPresenterImpl.getView(presenter).showLowestPrice(0.0F, second);
            }
        } else
        {
            ShareSettingPresenterImpl.getView(presenter).showLowestPrice(0.0F, second);
        }
    }

    @Override
    public void onApiFailed(String s, int i) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Failure is logged first, then reported to the view as 0.0 with the same flag.
        Log.e("lg", (new StringBuilder()).append("\u83B7\u53D6\u6700\u4F4E\u4EF7\u683C=========").append(s).toString());
        ShareSettingPresenterImpl.getView(presenter).showLowestPrice(0.0F, second);
    }

    ShareSettingActivityLowestPriceCallback(ShareSettingPresenterImpl shareSettingPresenterImpl, boolean flag)
    {
        super();
        if (this == null)
            Guard.fail();
        Exist.started();
        presenter = shareSettingPresenterImpl;
        second = flag;
    }
}

/*
 * Handles the response to a request for an activity's add price and hands the result to the view
 * of the owning ShareSettingPresenterImpl, obtained through its static getView. A successful,
 * non-null response is parsed as an AddPriceEntity and turned into a type index and an amount. A
 * null response and a failed request both end in the same default display of index 0 and amount 0,
 * so the view always gets exactly one showAddPrice call per response.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.util.Log;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.entity.AddPriceEntity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class ShareSettingActivityAddPriceCallback extends JsonDataCallback {

    /**
     * Presenter whose view receives the result; set once in the constructor.
     */
    final ShareSettingPresenterImpl presenter;
    /**
     * Passed back unchanged as the first argument of showAddPrice so the view knows which activity
     * the price belongs to.
     */
    final String activityId;

    @Override
    public void onApiSuccess(JSONObject jsonobject, Call call, ApiResponse apiresponse) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onApiSuccess(jsonobject, call, apiresponse);
        Log.e("lg", (new StringBuilder()).append("\u83B7\u53D6\u6D3B\u52A8\u52A0\u4EF7=====").append(jsonobject).toString());
        if (jsonobject != null) {
            AddPriceEntity addpriceentity = JSON.parseObject(jsonobject.toJSONString(), AddPriceEntity.class);
            int i;
            // Type 1 stores the amount scaled by 100, so it is cut down with integer division. For
            // example, type 1 with 250 gives 2, and the index passed is 0. Any other type, such as
            // 2 with 15, keeps 15 and passes index 1.
            if (addpriceentity.getAddPriceType() == 1)
                i = addpriceentity.getAddPrice() / 100;
            else
                i = addpriceentity.getAddPrice();
            ShareSettingPresenterImpl.getView(presenter).showAddPrice(activityId, addpriceentity.getAddPriceType() - 1, Integer.valueOf(i));
        } else
        {
            ShareSettingPresenterImpl.getView(presenter).showAddPrice(activityId, 0, Integer.valueOf(0));
        }
    }

    @Override
    public void onApiFailed(String s, int i) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A failed request shows the same default as a null response.
        ShareSettingPresenterImpl.getView(presenter).showAddPrice(activityId, 0, Integer.valueOf(0));
        Log.e("lg", (new StringBuilder()).append("\u83B7\u53D6\u6D3B\u52A8\u52A0\u4EF7onApiFailed=====").append(s).toString());
    }

    ShareSettingActivityAddPriceCallback(ShareSettingPresenterImpl shareSettingPresenterImpl, String s)
    {
        super();
        if (this == null)
            Guard.fail();
        Exist.started();
        presenter = shareSettingPresenterImpl;
        activityId = s;
    }
}

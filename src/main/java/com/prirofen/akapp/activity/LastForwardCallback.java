/*
 * Handles the server's reply with the last markup record for the activity. When the response has a
 * forwardRecord entry, it is parsed once and the same ForwardRecord instance is set on every
 * non-null loaded product before the list is redrawn; otherwise the reply is only logged. Failures
 * are ignored.
 */
package com.prirofen.akapp.activity;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.utils.SCLog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import okhttp3.Call;

class LastForwardCallback extends JsonDataCallback
{
    final BatchForwardActivity activity;

    LastForwardCallback(final BatchForwardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(final JSONObject data, final Call call, final ApiResponse response) {
        super.onApiSuccess(data, call, response);
        SCLog.log("获取上次加价：" + (data != null ? data.toJSONString() : null));
        if (data != null && data.containsKey("forwardRecord")) {
            final ForwardRecord record = JSON.parseObject(data.getString("forwardRecord"), ForwardRecord.class);
            // Only products already in the adapter get the record; pages loaded later do not.
            final List<Product> products = this.activity.adapter.getData();
            if (products != null && products.size() > 0) {
                for (int i = 0; i < products.size(); ++i) {
                    if (products.get(i) != null) {
                        products.get(i).setForwardRecord(record);
                    }
                }
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onApiFailed(final String msg, final int errorCode) {
    }
}

/*
 * Parses the array stored under the "activitys" key of the response JSON into MerchBill objects;
 * the key is looked up exactly as spelled here.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.MerchBill;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class MerchBillListCallback extends ApiBaseCallback<List<MerchBill>> {

    @Override
    public List<MerchBill> parseResponse(ApiResponse response) throws Exception {
        String json = response.getJsonObject().getString("activitys");
        return JSON.parseArray(json, MerchBill.class);
    }

}

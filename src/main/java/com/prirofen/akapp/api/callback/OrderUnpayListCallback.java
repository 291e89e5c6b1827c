/*
 * Reads the "orders" key of the response JSON and parses its array into UnpayModel objects, the
 * same key that OrderListCallback maps to OrderModel.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.UnpayModel;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class OrderUnpayListCallback extends ApiBaseCallback<List<UnpayModel>>{
    @Override
    public List<UnpayModel> parseResponse(ApiResponse response) throws Exception {
        String str = response.getJsonObject().getString("orders");
        return JSON.parseArray(str, UnpayModel.class);
    }
}

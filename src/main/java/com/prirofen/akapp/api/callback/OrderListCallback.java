/*
 * Parses the "orders" array of the response JSON into OrderModel objects; OrderUnpayListCallback
 * reads the same key but into UnpayModel.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.OrderModel;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class OrderListCallback extends ApiBaseCallback<List<OrderModel>>{

    @Override
    public List<OrderModel> parseResponse(ApiResponse response) throws Exception {
        String json = response.getJsonObject().getString("orders");
        return JSON.parseArray(json, OrderModel.class);
    }
}

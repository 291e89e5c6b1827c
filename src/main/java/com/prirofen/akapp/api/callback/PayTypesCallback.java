/*
 * Extracts the "list" array from the response JSON and binds each entry to a PayType object,
 * returning them in response order.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.PayType;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class PayTypesCallback extends ApiBaseCallback<List<PayType>> {

    @Override
    public List<PayType> parseResponse(ApiResponse response) throws Exception {
        String str= response.getJsonObject().getString("list");
        return JSON.parseArray(str, PayType.class);
    }
}

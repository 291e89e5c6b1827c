/*
 * Converts the full response JSON object into an OrderPayResp by serializing it to text and
 * parsing that text with fastjson.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.response.OrderPayResp;
import com.alibaba.fastjson.JSON;

public class OrderPayCallback extends ApiBaseCallback<OrderPayResp>{


    @Override
    public OrderPayResp parseResponse(ApiResponse response) throws Exception {
        return JSON.parseObject(response.getJsonObject().toJSONString(),OrderPayResp.class);
    }


}

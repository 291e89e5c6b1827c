/*
 * Builds an OrderCreateResp from the entire response JSON object, round-tripping it through a JSON
 * string for fastjson to bind.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.response.OrderCreateResp;
import com.alibaba.fastjson.JSON;

public class OrderCreateCallback extends ApiBaseCallback<OrderCreateResp>{

    @Override
    public OrderCreateResp parseResponse(ApiResponse response) throws Exception {
        return JSON.parseObject(response.getJsonObject().toJSONString(),OrderCreateResp.class);
    }

}

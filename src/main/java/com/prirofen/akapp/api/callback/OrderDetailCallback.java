/*
 * Binds the whole response JSON object to an OrderDetailResp; unlike the list callbacks, no single
 * key is extracted first.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.response.OrderDetailResp;
import com.alibaba.fastjson.JSON;

public class OrderDetailCallback extends ApiBaseCallback<OrderDetailResp>{


    @Override
    public OrderDetailResp parseResponse(ApiResponse response) throws Exception {
        return JSON.parseObject(response.getJsonObject().toJSONString(), OrderDetailResp.class);
    }
}

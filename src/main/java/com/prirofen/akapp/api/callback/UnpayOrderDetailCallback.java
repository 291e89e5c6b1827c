/*
 * Binds the entire response JSON object to an UnpayOrderDetailResp by round-tripping it through a
 * JSON string for fastjson.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.response.UnpayOrderDetailResp;
import com.alibaba.fastjson.JSON;

public class UnpayOrderDetailCallback extends ApiBaseCallback<UnpayOrderDetailResp>{
    @Override
    public UnpayOrderDetailResp parseResponse(ApiResponse response) throws Exception {
        return JSON.parseObject(response.getJsonObject().toJSONString(), UnpayOrderDetailResp.class);
    }

}

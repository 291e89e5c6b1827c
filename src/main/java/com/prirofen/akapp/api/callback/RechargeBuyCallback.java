/*
 * Binds the complete response JSON object to a single RechargeItem, the same type that
 * RechargeCallback produces as a list.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.RechargeItem;
import com.alibaba.fastjson.JSON;

public class RechargeBuyCallback extends ApiBaseCallback<RechargeItem>{
    @Override
    public RechargeItem parseResponse(ApiResponse response) throws Exception {
        return JSON.parseObject(response.getJsonObject().toJSONString(),RechargeItem.class);
    }
}

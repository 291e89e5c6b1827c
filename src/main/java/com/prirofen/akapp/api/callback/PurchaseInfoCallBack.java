/*
 * Turns the "list" array in the response JSON into PurchasesInfo objects with fastjson, keeping
 * the order of elements from the response.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.PurchasesInfo;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class PurchaseInfoCallBack extends ApiBaseCallback<List<PurchasesInfo>> {
    @Override
    public List<PurchasesInfo> parseResponse(ApiResponse response) throws Exception {
        String str = response.getJsonObject().getString("list");
        return JSON.parseArray(str, PurchasesInfo.class);
    }
}

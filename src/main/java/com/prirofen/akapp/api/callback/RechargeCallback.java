/*
 * Parses the "deltas" array into RechargeItem objects and also stores the response's "desc" string
 * on the callback.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.RechargeItem;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class RechargeCallback extends ApiBaseCallback<List<RechargeItem>> {

    /**
     * Set only by parseResponse, so it stays unset until parsing has run.
     */
    public String desc;

    @Override
    public List<RechargeItem> parseResponse(ApiResponse response) throws Exception {
        String str = response.getJsonObject().getString("deltas");
        List<RechargeItem> items = JSON.parseArray(str, RechargeItem.class);
        desc = response.getJsonObject().getString("desc");
        return items;
    }

}

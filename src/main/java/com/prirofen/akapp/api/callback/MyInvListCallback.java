/*
 * Extracts the "lst" array from the response JSON and binds each element to a MyInv object using
 * fastjson.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.MyInv;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class MyInvListCallback extends ApiBaseCallback<List<MyInv>> {

    @Override
    public List<MyInv> parseResponse(ApiResponse response) throws Exception {
        String json = response.getJsonObject().getString("lst");
        return JSON.parseArray(json, MyInv.class);
    }
}

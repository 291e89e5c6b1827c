/*
 * Turns the "purchases" array of the response JSON into a list of MemberInfo objects parsed by
 * fastjson; no other response field is read.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.MemberInfo;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class MemberCallback extends ApiBaseCallback<List<MemberInfo>>{

    @Override
    public List<MemberInfo> parseResponse(ApiResponse response) throws Exception {
        String json = response.getJsonObject().getString("purchases");
        return JSON.parseArray(json, MemberInfo.class);
    }
}

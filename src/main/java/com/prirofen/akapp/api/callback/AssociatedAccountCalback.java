package com.prirofen.akapp.api.callback;

import com.alibaba.fastjson.JSON;
import com.prirofen.akapp.api.entity.AssociatedMemberInfo;

import java.util.List;

/** The associated (shadow) accounts of a month, read from the reply's "list". */
public class AssociatedAccountCalback extends ApiBaseCallback<List<AssociatedMemberInfo>> {

    @Override
    public List<AssociatedMemberInfo> parseResponse(ApiResponse response) throws Exception {
        return JSON.parseArray(response.getJsonObject().getString("list"), AssociatedMemberInfo.class);
    }
}

/*
 * Parses the "list" array of the response JSON into AddressVillageInfo objects with fastjson and
 * returns them in the order the server sent them.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.AddressVillageInfo;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class VillageListCallback extends ApiBaseCallback<List<AddressVillageInfo>> {
    @Override
    public List<AddressVillageInfo> parseResponse(ApiResponse response) throws Exception {
        String json = response.getJsonObject().getString("list");
        return JSON.parseArray(json,AddressVillageInfo.class);
    }
}

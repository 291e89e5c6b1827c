package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.Discover;
import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A page of the discovery list: the posts stand under "list" in the reply's data.
 */
public class DiscoverListCallback extends ApiBaseCallback<List<Discover>> {

    @Override
    public List<Discover> parseResponse(ApiResponse response) throws Exception {
        String json = response.getJsonObject().getString("list");
        return JSON.parseArray(json, Discover.class);
    }

}

/*
 * Reads the "skus" key of the response JSON and parses its array into ProductSKU objects using
 * fastjson.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.ProductSKU;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class SKUListCallback extends ApiBaseCallback<List<ProductSKU>>{

    @Override
    public List<ProductSKU> parseResponse(ApiResponse response) throws Exception {
        String json = response.getJsonObject().getString("skus");
        return JSON.parseArray(json,ProductSKU.class);
    }
}

/*
 * Parses the "list" array from the response JSON into CartProduct objects in one expression; no
 * other field of the response is used.
 */
package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.api.entity.CartProduct;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class SearchAllOrderCallBack extends ApiBaseCallback<List<CartProduct>> {
    @Override
    public List<CartProduct> parseResponse(ApiResponse response) throws Exception {
        return JSON.parseArray(response.getJsonObject().getString("list"), CartProduct.class);
    }
}

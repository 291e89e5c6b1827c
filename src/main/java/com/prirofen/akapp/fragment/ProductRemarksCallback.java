/*
 * Request callback for a product-remarks update. On success it stores the remark on the product,
 * refreshes that row in the fragment's adapter and shows a toast. On failure only the base
 * handling runs. The four fields must be set before the response arrives.
 */
package com.prirofen.akapp.fragment;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.Product;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

class ProductRemarksCallback extends JsonDataCallback {
    Product product;
    String remarks;
    int position;
    BaseProductFragment fragment;

    @Override
    public void onApiFailed(String message, int code) {
        super.onApiFailed(message, code);
    }

    @Override
    public void onApiSuccess(JSONObject data, Call response, ApiResponse response1) {
        super.onApiSuccess(data, response, response1);
        product.setRemarks(remarks);
        // Needs a fragment whose initView has already run, so that brandAdapter exists.
        fragment.brandAdapter.update(product,position);
        fragment.brandAdapter.notifyDataSetChanged();
        ToastUtils.getInstance().showShort("成功添加备注");
    }
}

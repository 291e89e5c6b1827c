/*
 * Callback for a remark update. On success it stores the remark on the product, updates that
 * product's row at the given position in the activity's product adapter, refreshes the list and
 * shows a toast.
 */
package com.prirofen.akapp.activity.search;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.Product;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

class RemarkUpdateCallback extends JsonDataCallback {
    /**
     * All four fields have to be assigned before the request completes, because onApiSuccess uses
     * each of them.
     */
    Product product;
    String remarks;
    int position;
    CropImgMatchProductActivity activity;

    @Override
    public void onApiSuccess(JSONObject b, Call call, ApiResponse response) {
        super.onApiSuccess(b, call, response);
        product.setRemarks(remarks);
        activity.brandAdapter.update(product, position);
        activity.brandAdapter.notifyDataSetChanged();
        ToastUtils.getInstance().showShort("成功添加备注");
    }

    @Override
    public void onApiFailed(String error_msg, int error_code) {
        // Failures only run the base class handling; the product keeps its old remark.
        super.onApiFailed(error_msg, error_code);
    }
}

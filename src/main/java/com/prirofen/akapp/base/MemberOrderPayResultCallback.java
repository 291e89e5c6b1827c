/*
 * Handles the member-order pay response: on success it dismisses the fragment's progress dialog
 * and starts payment according to paytype, and does nothing for other types. Failures are handed
 * to super only.
 */
package com.prirofen.akapp.base;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.MemberOrderPayCallback;
import com.prirofen.akapp.api.response.MemberOrderPayResp;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

class MemberOrderPayResultCallback extends MemberOrderPayCallback {

    /**
     * Supplies the progress dialog and payment methods; it must be set before a response arrives.
     */
    BaseFragment fragment;

    @Override
    public void onApiSuccess(MemberOrderPayResp response, Call call, ApiResponse api) {
        super.onApiSuccess(response, call, api);
        fragment.cancelProgress();
        // pay type 2: WeChat Pay, 1: Alipay
        if(response.getPaytype() == 2) {
            // For WeChat, payinfo must be a JSONObject, or the cast throws.
            JSONObject jsonObject = (JSONObject) response.getPayinfo();
            fragment.doWeixinPay(jsonObject);
        }
        else if (response.getPaytype() == 1) {
            String orderInfo = (String) response.getPayinfo();
            fragment.doAliPay(orderInfo);
        }
    }

    @Override
    public void onApiFailed(String msg, int code) {
        super.onApiFailed(msg, code);
    }

}

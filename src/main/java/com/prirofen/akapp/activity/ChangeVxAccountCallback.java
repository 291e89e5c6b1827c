/*
 * Handles the reply to the account-change request that ChangeVxAccountListener sends. On success
 * it shows a confirmation toast and has the listener's activity show progress and reload the
 * bound-account list. On failure it only defers to the base callback.
 */
package com.prirofen.akapp.activity;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

class ChangeVxAccountCallback extends JsonDataCallback {

    final ChangeVxAccountListener listener;

    ChangeVxAccountCallback(ChangeVxAccountListener listener) {
        this.listener = listener;
    }

    @Override
    public void onApiSuccess(JSONObject data, Call call, ApiResponse apiResponse) {
        super.onApiSuccess(data, call, apiResponse);
        ToastUtils.getInstance().showShort("设置成功", ToastUtils.IMG_RIGHT);
        // Progress is shown first because getUserInfo cancels it on both success and failure.
        listener.activity.showProgress("");
        listener.activity.getUserInfo();
    }

    @Override
    public void onApiFailed(String message, int code) {
        super.onApiFailed(message, code);
    }


}

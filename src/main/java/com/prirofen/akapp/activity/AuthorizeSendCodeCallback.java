package com.prirofen.akapp.activity;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

/**
 * The SMS code was sent: the verification screen takes it.
 */
class AuthorizeSendCodeCallback extends JsonDataCallback {

   final AuthorizeActivity activity;

   AuthorizeSendCodeCallback(AuthorizeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
      activity.cancelProgress();
      activity.startActivity(new Intent(activity, AuthorizeVerificationActivity.class));
   }

   @Override
   public void onApiFailed(String message, int code) {
      activity.cancelProgress();
      ToastUtils.getInstance().showShort(message);
   }
}

package com.prirofen.akapp.activity;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

/**
 * The SMS code checked out: the reply's code goes back to the app.
 */
class AuthorizeVerificationCheckCallback extends JsonDataCallback {

   final AuthorizeVerificationActivity activity;

   AuthorizeVerificationCheckCallback(AuthorizeVerificationActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
      activity.cancelProgress();
      AuthorizeVerificationActivity.jumpToApp(activity, data == null ? "" : data.getString("code"));
   }

   @Override
   public void onApiFailed(String message, int code) {
      activity.cancelProgress();
      ToastUtils.getInstance().showShort(message);
   }
}

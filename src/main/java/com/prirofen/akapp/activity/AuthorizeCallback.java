package com.prirofen.akapp.activity;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

/**
 * The authorization's reply: its code goes back to the app, or, when the server asks for it,
 * an SMS code is sent to check first.
 */
class AuthorizeCallback extends JsonDataCallback {

   final AuthorizeActivity activity;

   AuthorizeCallback(AuthorizeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
      activity.cancelProgress();
      if (data != null && data.getIntValue("needVerify") == 1) {
         AuthorizeActivity.sendVerificationCode(activity);
      } else {
         AuthorizeActivity.jumpToApp(activity, data == null ? "" : data.getString("code"));
      }
   }

   @Override
   public void onApiFailed(String message, int code) {
      activity.cancelProgress();
      ToastUtils.getInstance().showShort(message);
   }
}

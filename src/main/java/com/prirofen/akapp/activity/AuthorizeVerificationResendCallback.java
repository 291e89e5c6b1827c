package com.prirofen.akapp.activity;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.utils.ToastUtils;

import okhttp3.Call;

/**
 * A new SMS code was sent: the resend countdown starts again.
 */
class AuthorizeVerificationResendCallback extends JsonDataCallback {

   final AuthorizeVerificationActivity activity;

   AuthorizeVerificationResendCallback(AuthorizeVerificationActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
      activity.cancelProgress();
      activity.countDownTimer.start();
   }

   @Override
   public void onApiFailed(String message, int code) {
      activity.cancelProgress();
      ToastUtils.getInstance().showShort(message);
   }
}

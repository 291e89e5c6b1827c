/*
 * Receives the IM token reply for an IMManager and keeps the manager's retry count in step: a
 * token resets the count to 0, while an empty token or a failed request raises it. Whatever the
 * token, a reply with data stores it in the App instance and calls loginIM with it. A failure
 * schedules a new attempt on the manager's handler while the count allows.
 */
package com.prirofen.akapp;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.welrerio.common.App;
import com.alibaba.fastjson.JSONObject;
import com.github.galnobex.utils.kt.LoggerKt;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class IMTokenCallback extends JsonDataCallback {

    final   IMManager manager;

    final   Activity activity;

   IMTokenCallback(IMManager manager, Activity activity) {
      super();
      if (this == null) {
         NullGuard.access$0();
      }
      Exist.started();
      this.manager = manager;
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object data, Call call, ApiResponse response) {
      if (this == null) {
         NullGuard.access$0();
      }
      Exist.started();
      onTokenReceived((JSONObject)data, call, response);
   }

   public void onTokenReceived(JSONObject data, Call call, ApiResponse response) {
      if (this == null) {
         NullGuard.access$0();
      }
      Exist.started();
      if (data != null) {
         // fastjson returns null for a missing key, and isEmpty treats null and empty alike, so
         // both count as no token.
         String token = data.getString("token");
         if (TextUtils.isEmpty(token)) {
            IMManager.incrementRetryCount(manager);
         } else {
            IMManager.setRetryCount(manager, 0);
         }
         // Only whether a token arrived is logged, not the token itself.
         Log.d("IMManager", "IM token received: " + !TextUtils.isEmpty(token));
         LoggerKt.i("IM::refreshToken||success||" + "userId::" + App.getInstance().getUserId());
         App.getInstance().setImToken(token);
         IMManager.loginIM(manager, token);
      }
   }

   @Override
   public void onFailure(String message, int code) {
      if (this == null) {
         NullGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      Log.e("IMManager", "\u83b7\u53d6IM token \u5931\u8d25");
      LoggerKt.i("IM::loginNewIM||failed||" + "userId::" + App.getInstance().getUserId());
      // The count is checked before it is raised. Starting from 0, failures at counts 0, 1 and 2
      // each schedule a retry 2000 ms later, and a failure at count 3 stops. Successes with an
      // empty token raise the same count.
      if (IMManager.getRetryCount(manager) <= 2) {
         IMManager.incrementRetryCount(manager);
         IMManager.getHandler(manager).postDelayed(new IMTokenCallback$1(this), 2000L);
      }
   }
}

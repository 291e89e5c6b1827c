/*
 * Shows a countdown on the activity's tv_verification view: each tick greys and disables the view
 * and writes the remaining seconds, and when time runs out the view turns darker, gets a fixed
 * label and is enabled again.
 */
package com.prirofen.akapp.activity;

import android.os.CountDownTimer;

import com.prirofen.akapp.R;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class AuthorizeVerificationCountDownTimer extends CountDownTimer {

   /**
    * Kept so the callbacks can reach tv_verification.
    */
   final AuthorizeVerificationActivity activity;

   AuthorizeVerificationCountDownTimer(AuthorizeVerificationActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      if (this == null) {
         Guard.access$0();
      }
      Exist.started();
      this.activity = activity;
   }

   @Override
   public void onTick(long millisUntilFinished) {
      if (this == null) {
         Guard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      activity.tv_verification.setTextColor(activity.getResources().getColor(R.color.color_999999));
      // Integer division floors the seconds, so adding 1 rounds up: 59500 ms shows 59 + 1 = 60,
      // and 999 ms still shows 1.
      activity.tv_verification.setText(millisUntilFinished / 1000L + 1L + "s\u540e\u91cd\u65b0\u53d1\u9001");
      // Set on every tick so the view stays disabled until onFinish.
      activity.tv_verification.setEnabled(false);
   }

   @Override
   public void onFinish() {
      if (this == null) {
         Guard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      activity.tv_verification.setTextColor(activity.getResources().getColor(R.color.color_333333));
      activity.tv_verification.setText("\u91cd\u65b0\u53d1\u9001");
      // Only here is the view enabled again.
      activity.tv_verification.setEnabled(true);
   }
}

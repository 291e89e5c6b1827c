/*
 * Drives the verification-code button of WXBindPhoneActivity during a countdown: each tick shows
 * the whole seconds left in gray, and finishing restores the label, the accent colour and the
 * enabled state.
 */
package com.prirofen.akapp.activity;

import android.os.CountDownTimer;

import com.prirofen.akapp.R;

class WXBindPhoneCountDownTimer extends CountDownTimer {
    final WXBindPhoneActivity activity;


    WXBindPhoneCountDownTimer(WXBindPhoneActivity host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = host;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,500 ms left shows "59秒".
        activity.get_verification_code_btn.setText((millisUntilFinished / 1000) + "秒");
        activity.get_verification_code_btn.setTextColor(activity.getResources().getColor(R.color.gray));
    }

    @Override
    public void onFinish() {
        activity.get_verification_code_btn.setText(R.string.get_verf_code);
        activity.get_verification_code_btn.setEnabled(true);
        activity.get_verification_code_btn.setTextColor(activity.getResources().getColor(R.color.color_accent));
    }
}

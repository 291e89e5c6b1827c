/*
 * Forwards screen on and off broadcasts to the listener held by its ScreenStatusController,
 * logging each under the controller's tag. The controller field is read without a null check, so
 * it must be set before the receiver is registered; the controller's constructor does this.
 */
package com.prirofen.akapp.activity.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ScreenStatusReceiver extends BroadcastReceiver{
    ScreenStatusController controller;

    @Override
    public void onReceive(Context context, Intent intent){
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
            Log.d(controller.logTag, "ACTION_SCREEN_ON");
            // Without a listener the broadcast is only logged, so events arriving before
            // setScreenStatusListener are dropped.
            if (controller.listener != null) {
                controller.listener.onScreenOn();
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
            Log.d(controller.logTag, "ACTION_SCREEN_OFF");
            if (controller.listener != null) {
                controller.listener.onScreenOff();
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
        }
    }
}

package com.prirofen.akapp.activity.video;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Holds the listener and log tag that ScreenStatusReceiver reads on each broadcast.
 */
public class ScreenStatusController {
    public interface ScreenStatusListener {
        void onScreenOn();
        void onScreenOff();
    }
    ScreenStatusListener listener;
    String logTag;
    private final Context context;
    private final ScreenStatusReceiver receiver = new ScreenStatusReceiver();

    public ScreenStatusController(Context context) {
        this.context = context;
        logTag = "ScreenStatusController";
        receiver.controller = this;
    }

    public void setScreenStatusListener(ScreenStatusListener listener) {
        this.listener = listener;
    }

    /** The screen going on, off and unlocked reach the listener until stopListen. */
    public void startListen() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void stopListen() {
        context.unregisterReceiver(receiver);
    }
}

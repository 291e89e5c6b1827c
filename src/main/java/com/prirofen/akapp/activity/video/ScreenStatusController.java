package com.prirofen.akapp.activity.video;

/**
 * Holds the listener and log tag that ScreenStatusController$1 reads on each broadcast.
 */
public class ScreenStatusController {
    public interface ScreenStatusListener {
        void onScreenOn();
        void onScreenOff();
    }
    ScreenStatusListener listener;
    String logTag;
}

package com.bridalix.android.library.kit.util;

/**
 * Told the time left, each part as two or more digits.
 */
public interface DHMSCountdownTimerListener {
    void onTick(String days, String hours, String minutes, String seconds);
}

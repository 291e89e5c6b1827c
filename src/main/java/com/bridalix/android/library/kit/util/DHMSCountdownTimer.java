package com.bridalix.android.library.kit.util;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * Counts down to a moment, telling the listener the days, hours, minutes and seconds left once a
 * second.
 */
public class DHMSCountdownTimer {
    private final DHMSCountdownTimerListener listener;
    private CountDownTimer timer;

    public DHMSCountdownTimer(DHMSCountdownTimerListener listener) {
        this.listener = listener;
    }

    /** Starts counting down to endTime (epoch millis), stopping any count already running. */
    public void start(long endTime) {
        cancel();
        long left = Math.max(0, endTime - System.currentTimeMillis());
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                tick(0);
            }
        };
        tick(left);
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void tick(long millis) {
        long seconds = millis / 1000;
        listener.onTick(two(seconds / 86400), two(seconds / 3600 % 24), two(seconds / 60 % 60), two(seconds % 60));
    }

    private static String two(long value) {
        return String.format(Locale.ROOT, "%02d", value);
    }
}

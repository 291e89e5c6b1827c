/*
 * Process-wide singleton that runs at most one repeating callback on a shared java.util.Timer.
 * setTimerTask replaces any earlier task and listener, cancelTimerTask stops it, and the callback
 * runs on the timer's background thread.
 */
package com.prirofen.akapp.utils;

import com.bridalix.arch.logger.core.MXLog;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtils {
  private static TimerUtils instance;
  private TimerTaskListener mTimerTaskListener;
  private Timer timer;
  private TimerTask timerTask;

  public interface TimerTaskListener {
    void timerTask();
  }

  private TimerUtils() {
    if (timer == null) {
      timer = new Timer();
    }
  }

  public static synchronized TimerUtils getInstance() {
    if (instance == null) {
      instance = new TimerUtils();
    }
    return instance;
  }

  public void setTimerTask(TimerTaskListener timerTaskListener, long timeDelay, long timePeriod) {
    if (timerTask != null) {
      timerTask.cancel();
    }
    mTimerTaskListener = timerTaskListener;
    // A fresh TimerTask is built on each call because a TimerTask that was already scheduled
    // cannot be scheduled again.
    timerTask =
        new TimerTask() {
          @Override
          public void run() {
            try {
              // The listener field is read at each run, so clearing it in cancelTimerTask also
              // silences a run already queued.
              if (mTimerTaskListener != null) {
                mTimerTaskListener.timerTask();
              }
            } catch (Exception e) {
              // Catching here keeps an exception from ending the shared timer thread, which would
              // stop all later tasks.
              MXLog.e("TimerUtils", e);
            }
          }
        };
    timer.schedule(timerTask, timeDelay, timePeriod);
  }

  public void cancelTimerTask() {
    if (timerTask != null) {
      timerTask.cancel();
    }
    mTimerTaskListener = null;
  }
}

package com.prirofen.akapp;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Each test starts the app as a fresh process would: the JVM-wide uncaught exception handler that
 * an earlier test's app installed (CrashHelper, which ends the process) is dropped first, so a late
 * error on that app's threads can't end the run of the tests after it.
 * <p>
 * A test still running after five minutes (none takes a minute) is stuck: every thread's stack is
 * printed, so that the run's last lines tell where, and the run ends instead of waiting forever.
 */
public class FreshProcessListener extends RunListener {
    private static final long STUCK_MS = 5 * 60 * 1000;
    private final Timer timer = new Timer("stuck-test-watch", true);
    private TimerTask watch;

    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(null);
        watch = new TimerTask() {
            @Override
            public void run() {
                System.err.println("Stuck for five minutes: " + description.getDisplayName());
                for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                    System.err.println("\"" + thread.getKey().getName() + "\" " + thread.getKey().getState());
                    for (StackTraceElement frame : thread.getValue()) {
                        System.err.println("\tat " + frame);
                    }
                }
                System.err.flush();
                Runtime.getRuntime().halt(1);
            }
        };
        timer.schedule(watch, STUCK_MS);
    }

    @Override
    public void testFinished(Description description) {
        watch.cancel();
    }
}

package com.prirofen.akapp;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Each test starts the app as a fresh process would: the JVM-wide uncaught exception handler that
 * an earlier test's app installed (CrashHelper, which ends the process) is dropped first, so a late
 * error on that app's threads can't end the run of the tests after it.
 */
public class FreshProcessListener extends RunListener {
    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}

package com.prirofen.akapp;

import android.os.Looper;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test takes taps as a fresh process would. ButterKnife's click listener takes no tap until
 * the re-enabling message it posts on a tap runs; a test that ends on a tap leaves that message
 * queued, the main looper's reset between tests drops it, and every later test of the same
 * sandbox found its taps ignored. Registered in META-INF/services, so it runs in each sandbox,
 * before the test's main looper is set up: the listener, whose class binds a handler to that
 * looper, can have taken a tap only once the sandbox's main looper stands.
 */
public class FreshClickDebounce implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) {
            return;
        }
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

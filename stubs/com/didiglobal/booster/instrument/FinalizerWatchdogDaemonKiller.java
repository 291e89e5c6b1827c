// Stand-in for Booster's com.didiglobal.booster.instrument.FinalizerWatchdogDaemonKiller (not served
// by any registry): stops ART's finalizer watchdog, which kills the app when a finalizer runs long.
package com.didiglobal.booster.instrument;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FinalizerWatchdogDaemonKiller {

    public static void kill() {
        try {
            Class<?> watchdogClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field instance = watchdogClass.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            Method stop = watchdogClass.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            stop.invoke(instance.get(null));
        } catch (Throwable e) {
            // Not on ART (e.g. a JVM under Robolectric): there is no watchdog to stop.
        }
    }
}

/*
 * Asks the JVM for a garbage collection through System.gc at most once every 30 seconds, logging
 * around it and then printing memory stats.
 */
package com.prirofen.akapp.utils;

import com.prirofen.akapp.utils.log.AKLog;

public class GCUtils {

    private static boolean isGC;
    private static long lastGcTime;

    public static void gc() {
        if (isGC) {
            return;
        }
        // A lastGcTime of 0 means no collection has run yet, so the first call is not held back.
        if (lastGcTime > 0 && (System.currentTimeMillis() - lastGcTime) < 30 * 1000) {
            return;
        }
        AKLog.i("GCUtils", "gc");
        isGC = true;
        System.gc();
        lastGcTime = System.currentTimeMillis();
        isGC = false;
        AKLog.i("GCUtils", "gc finish!");
        MemoryUtils.print();
    }
}

/*
 * Estimates server time by storing the offset between a reported server time and the local clock,
 * and adding that offset back to the local clock on each read.
 */
package com.welrerio.im.basic;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.IServerTime;

import java.util.concurrent.atomic.AtomicLong;

public class IMServerTime implements IServerTime {
    private static final String TAG = "IMServerTime";
    // Offset between server time and local clock
    private AtomicLong serverTimeDelta;
    private final Object lock = new Object();

    public IMServerTime() {
        serverTimeDelta = new AtomicLong(0);
    }


    @Override
    public long get() {
        return serverTimeDelta.get() + System.currentTimeMillis();
    }

    @Override
    public boolean set(long serverTime) {
        synchronized (lock) {
            // Negative values are logged and rejected, and the old offset is kept; zero is
            // accepted.
            if (serverTime < 0) {
                IMLogger.e(TAG, "updateServerTime,invalid value:" + serverTime, new IllegalArgumentException());
                return false;
            }
            // Example: server 1,000,500 at local 1,000,000 gives an offset of 500, so at local
            // 1,002,000 get() returns 1,002,500.
            serverTimeDelta.set(serverTime - System.currentTimeMillis());
        }
        return true;
    }
}

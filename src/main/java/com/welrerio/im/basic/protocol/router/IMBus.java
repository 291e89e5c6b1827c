/*
 * Looks up the "/im/bus" service on first use and caches it for all callers.
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.protocol.IBus;

public class IMBus {
    private static volatile IBus instance = null;

    public static IBus get() {
        if (instance == null) {
            synchronized (IMBus.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/im/bus").execute();
                    // If the route yields no IBus, instance stays null, get() returns null, and
                    // the lookup is tried again on the next call.
                    if (object instanceof IBus) {
                        instance = (IBus) object;
                    }
                }
            }
        }
        return instance;
    }
}

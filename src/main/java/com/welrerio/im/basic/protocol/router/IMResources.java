/*
 * Looks up the "/im/resource" service on first use and caches it; the inner null check stops two
 * threads that both saw null from looking it up twice.
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.protocol.IResources;

public class IMResources {

    private static volatile IResources instance = null;
    public static IResources get() {
        if (instance == null) {
            synchronized (IMResources.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/im/resource").execute();
                    // A result that is not an IResources is not cached, and get() returns null.
                    if (object instanceof IResources) {
                        instance = (IResources) object;
                    }
                }
            }
        }
        return instance;
    }
}

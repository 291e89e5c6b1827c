/*
 * Looks up the "/im/context" service once, using double-checked locking; volatile makes the stored
 * instance visible to other threads once it is set.
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.protocol.IContext;

public class IMContext {
    private static volatile IContext instance = null;

    public static IContext get() {
        if (instance == null) {
            synchronized (IMContext.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/im/context").execute();
                    // A result that is not an IContext leaves instance null, so get() returns null
                    // and tries again later.
                    if (object instanceof IContext) {
                        instance = (IContext) object;
                    }
                }
            }
        }
        return instance;
    }
}

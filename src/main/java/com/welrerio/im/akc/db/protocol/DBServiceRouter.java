/*
 * Lazily resolves one shared IDBService via a route lookup, with double-checked locking on a
 * volatile field.
 */
package com.welrerio.im.akc.db.protocol;

import cn.altavik.android.rudolph.Rudolph;

public class DBServiceRouter {
    private static volatile IDBService instance;

    public DBServiceRouter() {
    }

    public static IDBService get() {
        if (instance == null) {
            synchronized (DBServiceRouter.class) {
                if (instance == null) {
                    Object obj = Rudolph.builder("/im/akc/service/db").execute();
                    // A result that is not an IDBService leaves instance null, so get returns null
                    // and later calls retry the lookup.
                    if (obj instanceof IDBService) {
                        instance = (IDBService) obj;
                    }
                }
            }
        }
        return instance;
    }
}

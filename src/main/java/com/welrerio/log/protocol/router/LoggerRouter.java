/*
 * Resolves the logger service once through the route /akc/logger and caches it in a volatile
 * field. Double-checked locking means later calls skip the lock.
 */
package com.welrerio.log.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.log.protocol.ILogger;

/**
 * 路由到Logger服务的工具类
 */
public class LoggerRouter {
    private static volatile ILogger instance = null;

    public static ILogger get() {
        if (instance == null) {
            synchronized (LoggerRouter.class) {
                if (instance == null) {
                    Object object = Rudolph
                            .builder("/akc/logger")
                            .execute();

                    // A routed object that is not an ILogger is dropped. get then returns null,
                    // and the next call tries the route again.
                    if (object instanceof ILogger) {
                        instance = (ILogger) object;
                    }

                }
            }
        }
        return instance;
    }
}

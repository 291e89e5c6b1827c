package com.welrerio.log.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.log.protocol.ILogger;

/**
 * Routes to the ILogger service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class LoggerRouter {
    private static volatile ILogger instance;

    public static ILogger get() {
        if (instance == null) {
            synchronized (LoggerRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/akc/logger").execute();
                    if (object instanceof ILogger) {
                        instance = (ILogger) object;
                    }
                }
            }
        }
        return instance;
    }
}

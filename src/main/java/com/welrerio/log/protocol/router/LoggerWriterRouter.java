/*
 * Resolves the log writer through the route /akc/logger/writer on first use. The result is held in
 * a volatile field and guarded by double-checked locking, so only one thread performs the lookup.
 */
package com.welrerio.log.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.log.protocol.ILoggerWriter;

/**
 * 路由到LoggerWriter服务的工具类
 */
public class LoggerWriterRouter {
    private static volatile ILoggerWriter instance = null;

    public static ILoggerWriter get() {
        if (instance == null) {
            synchronized (LoggerWriterRouter.class) {
                if (instance == null) {
                    Object object = Rudolph
                            .builder("/akc/logger/writer")
                            .execute();

                    // Kept only when the route yields an ILoggerWriter. Otherwise instance stays
                    // null, and each later get repeats the lookup.
                    if (object instanceof ILoggerWriter) {
                        instance = (ILoggerWriter) object;
                    }

                }
            }
        }
        return instance;
    }
}

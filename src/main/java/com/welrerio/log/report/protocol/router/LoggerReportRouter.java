/*
 * Resolves the log report service from the route /akc/logger/report and caches it in a volatile
 * field. The second null check inside the class lock keeps two threads from both storing an
 * instance.
 */
package com.welrerio.log.report.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.log.report.protocol.ILoggerReport;

/**
 * 路由到LoggerReport服务的工具类
 */
public class LoggerReportRouter {
    private static volatile ILoggerReport instance = null;

    public static ILoggerReport getLoggerReport() {
        if (instance == null) {
            synchronized (LoggerReportRouter.class) {
                if (instance == null) {
                    Object object = Rudolph
                            .builder("/akc/logger/report")
                            .execute();

                    // Only an ILoggerReport is cached. Any other result leaves null, and
                    // getLoggerReport keeps retrying on later calls.
                    if (object instanceof ILoggerReport) {
                        instance = (ILoggerReport) object;
                    }

                }
            }
        }
        return instance;
    }
}

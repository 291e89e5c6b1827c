package com.welrerio.log.report.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.log.report.protocol.ILoggerReport;

/**
 * Routes to the ILoggerReport service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class LoggerReportRouter {
    private static volatile ILoggerReport instance;

    public static ILoggerReport getLoggerReport() {
        if (instance == null) {
            synchronized (LoggerReportRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/akc/logger/report").execute();
                    if (object instanceof ILoggerReport) {
                        instance = (ILoggerReport) object;
                    }
                }
            }
        }
        return instance;
    }
}

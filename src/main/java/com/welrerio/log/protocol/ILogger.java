package com.welrerio.log.protocol;

import java.io.File;

import cn.altavik.android.rudolph.IRouteService;

/**
 * The app's logger: lines at or above the level go to the writer.
 */
public interface ILogger extends IRouteService {

    ILogger setWriter(ILoggerWriter writer);

    ILogger setLevel(int level);

    ILogger setDebug(boolean debug);

    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void error(String tag, Throwable throwable);

    void errorWithDetails(String tag, String msg, Throwable t);

    File[] searchLogFiles(long beginTime, long endTime);
}

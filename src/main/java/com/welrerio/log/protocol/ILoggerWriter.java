package com.welrerio.log.protocol;

import java.io.File;

import cn.altavik.android.rudolph.IRouteService;

/**
 * Writes log lines to files in a directory and finds the files of a time range.
 */
public interface ILoggerWriter extends IRouteService {

    ILoggerWriter init(String dir);

    void write(@LogLevel int level, String tag, String msg);

    File[] searchLogFiles(long beginTime, long endTime);
}

package com.welrerio.log.report.protocol;

import android.content.Context;

import java.util.List;

import cn.altavik.android.rudolph.IRouteService;

/**
 * Uploads the log files when the server asks for them: it polls the log tasks of this client and
 * answers each with a zip of the logs of the task's time range.
 */
public interface ILoggerReport extends IRouteService {

    /**
     * Who asks: the app hands in its ids.
     */
    interface IAdapter {
        String getUserId();

        String getAppId();

        String getClientId();
    }

    /**
     * Adds files of its own to each log zip.
     */
    interface OnZipListener {
        List<ExtFile> onAttachedExtFile();
    }

    ILoggerReport initWithDirectory(Context context, String directory);

    ILoggerReport setAdapter(IAdapter adapter);

    ILoggerReport addOnZipListener(OnZipListener onZipListener);

    /**
     * Asks for the tasks now instead of at the next poll.
     */
    void active();
}

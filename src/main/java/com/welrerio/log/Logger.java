/*
 * Routes log calls by level, with v, d, i, w and e mapping to priorities 0 to 4. Each call can
 * echo to Android logcat when debug is on, then passes through interceptors and a level filter
 * before reaching the configured ILoggerWriter. Null tags become empty and null messages become
 * the text "null". With no writer set, records that pass the filter are dropped and searchLogFiles
 * returns null.
 */
package com.welrerio.log;

import android.os.Bundle;
import android.util.Log;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.log.protocol.ILogger;
import com.welrerio.log.protocol.ILoggerWriter;
import com.welrerio.log.protocol.Interceptor;
import com.welrerio.log.protocol.LogLevel;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

@Route("/akc/logger")
@Export
public class Logger implements ILogger {
    /**
     * Minimum priority handed to the writer; the default 2 drops v and d records and keeps i, w
     * and e.
     */
    private int level = 2;
    /**
     * Controls only the logcat echo; it does not bypass interceptors or the level filter.
     */
    private boolean debug;

    private List<Interceptor> interceptors;
    private ILoggerWriter writer;

    @Override
    public void init(Bundle obj) {
    }

    /**
     * Interceptors run in list order before the level check, so one returning true consumes the
     * record whatever its priority.
     */
    private void dispatch(@LogLevel int priority, String tag, String msg) {
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                if (interceptor.intercept(priority, tag, msg)) {
                    return;
                }
            }
        }
        if (priority < level) {
            return;
        }
        if (writer != null) {
            writer.write(priority, tag, msg);
        }
    }

    private String stackTraceToString(final Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    @Override
    public ILogger setWriter(ILoggerWriter writer) {
        this.writer = writer;
        return this;
    }

    @Override
    public void error(String tag, Throwable throwable) {
        // Passes an empty message, which errorWithDetails replaces with the throwable's text when
        // the throwable is non-null.
        errorWithDetails(tag, "", throwable);
    }

    @Override
    public void d(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debug) {
            Log.d(tag, msg);
        }

        dispatch(1, tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debug) {
            Log.e(tag, msg);
        }
        dispatch(4, tag, msg);
    }

    @Override
    public void errorWithDetails(String tag, String msg, Throwable t) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debug) {
            Log.e(tag, msg, t);
        }
        // With a throwable, the caller's msg is replaced by the throwable's message (empty if
        // null), a newline and its full stack trace, so only that text reaches the writer; logcat
        // still receives the original msg.
        if (t != null) {
            String message = t.getMessage();
            if (message == null) {
                message = "";
            }
            msg = message + "\n" + stackTraceToString(t);
        }
        dispatch(4, tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debug) {
            Log.i(tag, msg);
        }
        dispatch(2, tag, msg);
    }

    @Override
    public ILogger setLevel(int level) {
        this.level = level;
        return this;
    }

    @Override
    public ILogger setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    @Override
    public void v(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debug) {
            Log.v(tag, msg);
        }
        dispatch(0, tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg == null) {
            msg = "null";
        }
        if (debug) {
            Log.w(tag, msg);
        }
        dispatch(3, tag, msg);
    }

    @Override
    public File[] searchLogFiles(long beginTime, long endTime) {
        if (writer != null) {
            return writer.searchLogFiles(beginTime, endTime);
        }
        return null;
    }
}

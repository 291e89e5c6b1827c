package com.welrerio.log.protocol;

/**
 * Sees each log line before it is written; returning true drops the line.
 */
public interface Interceptor {
    boolean intercept(@LogLevel int priority, String tag, String msg);
}

package com.prirofen.akapp.utils;

import io.sentry.core.Sentry;
import io.sentry.core.SentryLevel;

/**
 * Reports a named failure to Sentry as an error message; without an initialised Sentry the report
 * is dropped.
 */
public class SentryReportUtils {
    /** A share screen's poster had material sharing on but no base share info. */
    public static final String posterImgFailTag = "poster_img_fail";

    public static void reportError(String tag) {
        Sentry.captureMessage(tag, SentryLevel.ERROR);
    }
}

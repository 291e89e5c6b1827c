package com.welrerio.log.protocol;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Log levels: 0 verbose, 1 debug, 2 info, 3 warn, 4 error.
 */
@IntDef({0, 1, 2, 3, 4})
@Retention(RetentionPolicy.SOURCE)
public @interface LogLevel {
}

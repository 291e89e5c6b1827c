/*
 * Like RdLoggerImpl1, this reports its tag from a private field instead.
 */
package com.github.galnobex.utils.kt

class RdLoggerImpl2 : RDLogger {
    private var tagValue: String = ""




    override val loggerTAG: String get() = tagValue
}

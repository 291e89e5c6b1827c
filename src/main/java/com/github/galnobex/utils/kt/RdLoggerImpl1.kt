/*
 * Replaces RDLogger's class-name tag with the value of a private field.
 */
package com.github.galnobex.utils.kt

class RdLoggerImpl1 : RDLogger {
    private var tagValue = ""


    override val loggerTAG : String get() = tagValue
}

/*
 * Implementers get a default tag from their runtime class's simple name, shortened by getTag.
 */
package com.github.galnobex.utils.kt

/**
 * logger
 */
interface RDLogger {

    val loggerTAG: String
        get() = getTag(this.javaClass)

}

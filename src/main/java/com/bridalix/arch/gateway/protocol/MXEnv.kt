/*
 * Declares a source-only annotation, discarded at compile time, for Int environment-type values.
 */
package com.bridalix.arch.gateway.protocol

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class MXEnv {
    companion object
}

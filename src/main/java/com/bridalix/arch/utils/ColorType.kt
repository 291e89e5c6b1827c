/*
 * Marker annotation for color-type Int parameters, kept in class files but not visible at runtime.
 */
package com.bridalix.arch.utils

@Retention(AnnotationRetention.BINARY)
annotation class ColorType {
    companion object
}

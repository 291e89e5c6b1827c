/*
 * Marker annotation kept at runtime, so reflection can read it.
 */
package com.prirofen.akapp.utils

@Retention(AnnotationRetention.RUNTIME)
annotation class ActionType {
    companion object
}

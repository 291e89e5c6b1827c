/*
 * Marker annotation with source retention, no parameters, and an empty companion object.
 */
package com.prirofen.akapp.storage

@Retention(value = AnnotationRetention.SOURCE)
annotation class DownImageType {
    companion object
}

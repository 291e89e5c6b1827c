/*
 * Empty marker annotation, kept in binaries but invisible to reflection.
 */
package com.prirofen.akapp.business.home.widget

@Retention(AnnotationRetention.BINARY)
annotation class HomeTabType {
    companion object
}

/*
 * Source-retained annotation referring to MXApp.buildType, absent at runtime.
 */
package com.bridalix.arch.basic

/**
 * @see [MXApp.buildType]
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MXBuildType {
    companion object
}

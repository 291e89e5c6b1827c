package com.velvovio.ui.xd.entity.akc

/**
 * Marks an int that holds an activity's forward mode.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class ActivityForwardMode

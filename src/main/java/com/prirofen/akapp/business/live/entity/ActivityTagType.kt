/*
 * Annotation kept only in source, with an empty companion and no members.
 */
package com.prirofen.akapp.business.live.entity

@Retention(AnnotationRetention.SOURCE)
annotation class ActivityTagType {
    companion object
}

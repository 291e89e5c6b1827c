/*
 * A source-retained annotation with no members, so it leaves no trace in compiled code.
 */
package com.bridalix.arch.channel.impl

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class DialogShowType {
    companion object
}

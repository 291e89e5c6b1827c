/*
 * Marker annotation kept only in source, with no members, so compiled classes carry no trace of
 * it.
 */
package com.bridalix.arch.media.protocol.annotations

import androidx.annotation.RequiresApi

@RequiresApi
@Retention(AnnotationRetention.SOURCE)
annotation class MXScreenOrientation

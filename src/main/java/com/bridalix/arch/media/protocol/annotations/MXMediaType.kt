/*
 * Marker annotation kept only in source, with an empty companion and no parameters.
 */
package com.bridalix.arch.media.protocol.annotations

import androidx.annotation.RequiresApi

@RequiresApi
@Retention(AnnotationRetention.SOURCE)
annotation class MXMediaType {
    companion object {
    }
}

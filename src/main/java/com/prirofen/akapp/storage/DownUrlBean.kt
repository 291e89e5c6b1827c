/*
 * Serializable record, kept by shrinkers, holding an attachment type with nullable origin URL and
 * storage path.
 */
package com.prirofen.akapp.storage

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DownUrlBean(
        var attachType: Int,
        var originUrl: String? = "",
        var storagePath: String? = ""
) : Serializable {
}

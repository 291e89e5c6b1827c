/*
 * Serializable data holder in which every field is optional, defaulting to null or zero.
 */
package com.velvovio.ui.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FloorImgInfo(
    val imageUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val items: List<Any?>? = null,
    val finalImage: String? = null,
):Serializable

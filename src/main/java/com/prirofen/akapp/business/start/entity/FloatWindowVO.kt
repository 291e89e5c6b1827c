/*
 * Holds a floating window's image URL, size and jump action; every field is nullable.
 */
package com.prirofen.akapp.business.start.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FloatWindowVO(
    val imgUrl: String?,
    val width: Double?,
    val height: Double?,
    val jumpType: String?,
    val jumpTarget: String?
):Serializable

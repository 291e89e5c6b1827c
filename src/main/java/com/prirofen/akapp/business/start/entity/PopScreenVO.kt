/*
 * Holds a pop-up screen's image URL and jump action; every field is nullable.
 */
package com.prirofen.akapp.business.start.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PopScreenVO(
    val imgUrl: String?,
    val jumpType: String?,
    val jumpTarget: String?
):Serializable

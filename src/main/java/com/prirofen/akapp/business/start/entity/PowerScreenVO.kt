/*
 * Holds a screen image with top and bottom color strings plus a jump action; all nullable.
 */
package com.prirofen.akapp.business.start.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PowerScreenVO(
    val imgUrl:String?,
    val bottomColor:String?,
    val topColor:String?,
    val jumpType:String?,
    val jumpTarget:String?
):Serializable

/*
 * Groups the three screen objects; each is nullable and itself Serializable, so the whole bean
 * serializes.
 */
package com.prirofen.akapp.business.start.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WindowResourceBean(
    val powerScreenVO: PowerScreenVO?,
    val floatWindowVO: FloatWindowVO?,
    val popScreenVO: PopScreenVO?
):Serializable

/*
 * Outcome of a product check: the affected cart lines, a scene code and tip text.
 */
package com.bridalix.akc.channel.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CheckProductResult(
    val cartLineList: List<CheckCartLine>?,
    val checkScene: Int?,
    val checkSceneTips: String?,
): Serializable

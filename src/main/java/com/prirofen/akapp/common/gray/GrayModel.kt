/*
 * Holds one server result pairing a bwlCode with its isHit value.
 */
package com.prirofen.akapp.common.gray

import androidx.annotation.Keep

@Keep
data class GrayModel(val bwlCode: String?, val isHit: Int)

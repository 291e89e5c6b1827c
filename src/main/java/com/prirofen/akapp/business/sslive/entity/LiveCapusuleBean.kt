/*
 * A capsule image with a link, link type and separate type.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class LiveCapusuleBean(
        var capsuleImg:String,
        var linkUrl:String,
        var linkType:Int,
        var type:Int,
)

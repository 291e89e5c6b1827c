/*
 * A banner image with a link URL and integer link type.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class LiveBannerBean(
        var branderImg:String,
        var linkUrl:String,
        var linkType:Int,
)

/*
 * A diamond entry's image, name, link URL and integer link type.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class LiveDiamondBean (
        var diamondImg:String,
        var diamondName:String,
        var linkUrl:String,
        var linkType:Int,
)

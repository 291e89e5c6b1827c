/*
 * Serializable brand record for a live product, holding an id, a name and a logo, all optional.
 */
package com.lorranor.live.sdk.business.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class LiveProductBrandInfo(
    val brandId:String? = null,
    val brandName:String? = null,
    val brandLogo:String? = null
):Serializable

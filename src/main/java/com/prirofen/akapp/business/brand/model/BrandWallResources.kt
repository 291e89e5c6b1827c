/*
 * Mutable data holder with a default for every field, marked @Keep so shrinking does not remove or
 * rename it.
 */
package com.prirofen.akapp.business.brand.model

import androidx.annotation.Keep

@Keep
data class BrandWallResources(
    var id: Int = 0,
    var title: String? = null,
    var skipType: Int = 0,
    var appLinkUrl: String? = null,
    var imgUrl: String? = null
)

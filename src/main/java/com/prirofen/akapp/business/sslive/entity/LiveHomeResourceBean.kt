/*
 * Bundles four mutable lists of live resources (banner, diamond, capsule and atmosphere entries),
 * and each list can be reassigned after construction.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class LiveHomeResourceBean(
    var bannerSourceVOList: ArrayList<LiveBannerBean>,
    var diamondlist: ArrayList<LiveDiamondBean>,
    var capsuleVOList: ArrayList<LiveCapusuleBean>,
    var userVOList: ArrayList<LiveAtmosphereBean>
)

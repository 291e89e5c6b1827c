package com.prirofen.akapp.business.live.entity

import androidx.annotation.Keep

/**
 * A category tab of the home and brand index: its number, name and how the tab shows it
 * (promotionLevel "B" text with icon, "A"/"S" image only); type 1 is a web page at href. In a
 * category menu, showType 2 shows only the tag image and 1 colours the name; the brand wall counts
 * its resources instead of its events.
 */
@Keep
class ActivityCategory(
    var activityTagNo: String? = null,
    var activityTagName: String? = null,
    var activityCount: Int = 0,
) : java.io.Serializable {
    var activityTagNameColor: String? = null
    var activityTagImg: String? = null
    var programIcon: String? = null
    var promotionLevel: String? = null
    var type: Int = 0
    var href: String? = null
    var isHome: Boolean = false
    var showType: Int = 0
    var isBrandWallNewCategoryFlag: Boolean = false
    var brandWallResourceCnt: Int = 0
    var isSelect: Boolean = false

    fun isWebPage(): Boolean = type == 1
}

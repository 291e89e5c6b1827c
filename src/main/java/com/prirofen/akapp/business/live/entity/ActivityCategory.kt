package com.prirofen.akapp.business.live.entity

import androidx.annotation.Keep

/**
 * A category tab of the home and brand index: its number and name, and how the tab shows it
 * (promotionLevel "B" text with icon, "A"/"S" image only).
 */
@Keep
class ActivityCategory {
    var activityTagNo: String? = null
    var activityTagName: String? = null
    var activityTagNameColor: String? = null
    var activityTagImg: String? = null
    var programIcon: String? = null
    var promotionLevel: String? = null
}

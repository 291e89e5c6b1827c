/*
 * Carries a nullable switch status, flags and material number; @Keep stops code shrinking from
 * removing or renaming the class and its fields.
 */
package com.bridalix.akc.protocol.business

import androidx.annotation.Keep

@Keep
data class ProductMaterialDetailSwitchBean(
    var switchStatus: Int?,
    var showFlag: Boolean?,
    var materialNo: String?,
    var spuOnline: Boolean?,
    var activityOnline: Boolean?,
)

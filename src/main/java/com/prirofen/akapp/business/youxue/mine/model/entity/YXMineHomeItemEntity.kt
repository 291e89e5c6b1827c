/*
 * A mutable @Keep row model with an integer itemType, optional user, travel and material fields,
 * and header values. Its strings default to empty and the header arrow defaults to down.
 */
package com.prirofen.akapp.business.youxue.mine.model.entity

import androidx.annotation.Keep

@Keep
class YXMineHomeItemEntity {
    var itemType = 0
    var nickName: String? = ""
    var avatar: String? = ""
    var travelEntity: YXTravelEntity? = null
    var materialEntity: YXMaterialEntity? = null
    var travelTitle = ""
    var travelCount = 0
    var materialHeaderArrowDown = true
    var bottomDistance = 0
}

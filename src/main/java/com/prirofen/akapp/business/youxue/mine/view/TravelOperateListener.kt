/*
 * Callbacks from the floating travel list. A row tap calls onClose and then onTravelSelected,
 * while a background tap calls only onClose.
 */
package com.prirofen.akapp.business.youxue.mine.view

import com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelEntity

interface TravelOperateListener {
    // 选中某个行程
    fun onTravelSelected(travelEntity: YXTravelEntity)

    // 关闭
    fun onClose()
}

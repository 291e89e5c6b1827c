/*
 * Holds the state of one lottery-create row, wrapping either a task or an exclude option, with
 * observable flags bound to the row layout.
 */
package com.lorranor.business.live.business.view.lottery

import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import com.bridalix.android.library.kit.util.databinding.ObservableString
import com.lorranor.live.sdk.business.entity.LiveLotteryCreateExcludeEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryCreateTaskEntity

@Keep
class LiveAnchorLotteryCreateItemEntity {
    var task: LiveLotteryCreateTaskEntity? = null
    var exclude: LiveLotteryCreateExcludeEntity? = null
    var isTaskItem = true
    /**
     * chosen and enable are driven by limitConditionsMax for task rows.
     */
    val chosen = ObservableBoolean(false)
    val enable = ObservableBoolean(true)
    val input = ObservableString("")
}

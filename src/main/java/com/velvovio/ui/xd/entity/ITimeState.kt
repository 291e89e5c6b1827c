/*
 * Adds a display time message to the IAbs and IMarketing contracts.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface ITimeState : IAbs, IMarketing {

    /**
     * 时间信息, 格式为 1234 . , 开始: 14:55
     */
    val timeMessage: String?

}

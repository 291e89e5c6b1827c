/*
 * Holds a marker value and its wrapped and unwrapped texts, all nullable.
 */
package com.bridalix.akc.settings.protocol.entity

import androidx.annotation.Keep

@Keep
class SoldOutForAdvance(
    /**
     * 换行文案
     */
    val wrapText: String?,
    /**
     * 标记值
     */
    val logo: String?,
    /**
     * 不换行文案
     */
    val noWrapText: String?,
)

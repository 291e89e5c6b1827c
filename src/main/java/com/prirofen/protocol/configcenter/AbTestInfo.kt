/*
 * Holds two nullable server switch flags and turns each into a Boolean.
 */
package com.prirofen.protocol.configcenter

import com.github.galnobex.net.domain.base.BaseEntity

/**
 * isOpenUpgrade         ab测试开关（0 - 关闭   1 - 打开）
 * isOpenLogReport       log上报开关(0 - 关闭   1 - 打开)
 */
data class AbTestInfo(
        private val isOpenUpgrade: Int?,
        private val isOpenLogReport: Int?
) : BaseEntity() {

    /**
     * Only the value 1 gives true; null, 0 or any other number, such as 2, gives false.
     */
    fun isOpenUpgrade(): Boolean {
        return isOpenUpgrade?.run {
            this == 1
        } ?: run {
            false
        }
    }

    fun isOpenLogReport(): Boolean {
        return isOpenLogReport?.run {
            this == 1
        } ?: run {
            false
        }
    }
}

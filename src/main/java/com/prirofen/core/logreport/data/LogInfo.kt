/*
 * Log-list entity whose log() turns a null list into an empty one.
 */
package com.prirofen.core.logreport.data

import com.github.galnobex.net.domain.base.BaseEntity

data class LogInfo(
        val log: List<LogDTO>?
) : BaseEntity() {
    fun log(): List<LogDTO> = log ?: listOf()
}

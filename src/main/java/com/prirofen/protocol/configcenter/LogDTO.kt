package com.prirofen.protocol.configcenter

import com.github.galnobex.net.domain.base.BaseEntity

/**
 * A log task of the config center: upload (type) the logs from beginTime to endTime at logLevel;
 * status tells how far it has got.
 */
data class LogDTO(
    private val beginTime: Long?,
    private val endTime: Long?,
    private val logTaskId: String?,
    private val type: Int?,
    private val logLevel: Int?,
    var status: Int = 0
) : BaseEntity() {
    fun beginTime() = beginTime ?: 0L
    fun endTime() = endTime ?: 0L
    fun logTaskId() = logTaskId ?: ""
    fun type() = type ?: 0
    fun logLevel() = logLevel ?: 0
}

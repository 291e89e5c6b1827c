/*
 * Carries a log task's time window, id, type and level; each getter returns the field, or the
 * result of the empty() extension when it is null.
 */
package com.prirofen.protocol.configcenter

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.utils.kt.empty

data class PayLoadEntity(
    private val startTime: Long?,
    private val endTime: Long?,
    private val logTaskId: String?,
    private val type: Int?,
    private val logLevel: Int?
) : BaseEntity() {
    fun startTime() = startTime ?: startTime.empty()
    fun endTime() = endTime ?: endTime.empty()
    fun logTaskId() = logTaskId ?: logTaskId.empty()
    fun type() = type ?: type.empty()
    fun logLevel() = logLevel ?: logLevel.empty()
}

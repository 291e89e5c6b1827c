/*
 * Log-task payload whose accessors give callers non-null values by replacing each missing field
 * with the empty() extension's default.
 */
package com.prirofen.core.logreport.data

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.utils.kt.empty

/**
 * The fallback calls empty() on a null receiver, so that extension alone decides what a missing
 * field reads as.
 */
data class PayLoadEntity(
        private val startTime: Long?,
        private val endTime:Long?,
        private val logTaskId:String?,
        private val type: Int?,
        private val logLevel: Int?
) : BaseEntity() {


    /**
     * 任务开始时间
     */
    fun startTime(): Long = startTime ?: startTime.empty()

    /**
     * 任务结束时间
     */

    fun endTime(): Long = endTime ?: endTime.empty()

    /**
     * 日志任务id
     */

    fun logTaskId(): String = logTaskId ?: logTaskId.empty()

    /**
     * 类型
     */

    fun type(): Int = type ?: type.empty()


    /**
     * 日志级别
     */
    fun logLevel(): Int = logLevel ?: logLevel.empty()
}

/*
 * Contract for an event: a fixed name and a mutable map of its data.
 */
package com.bridalix.arch.mark.protocol.bean.event

interface IEvent<out T> {
    /**
     * 获得事件名称
     */
    val eventName: String

    /**
     * 数据清单
     */
    fun toMap(): MutableMap<String, Any?>
}

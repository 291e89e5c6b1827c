/*
 * Throttles explicit garbage-collection requests. A call is skipped while one is running or within
 * 30 seconds of the previous one; a lastGcTime of 0 lets the first call through. After each run,
 * MemoryUtils.print is called.
 */
package com.bridalix.arch.utils

object GCUtils {

    // 是否正在GC
    private var isGC = false

    // 上次GC的时间
    private var lastGcTime: Long = 0

    fun gc() {
        if (isGC) {
            // 正在GC,则不重复触发
            return
        }

        // 两个GC触发时间间隔不能小于30S
        if (lastGcTime > 0 && System.currentTimeMillis() - lastGcTime < (30 * 1000)) {
            return
        }

        isGC = true
        System.gc()
        lastGcTime = System.currentTimeMillis()
        isGC = false

        MemoryUtils.print()
    }
}

/*
 * Plain holder for the log task list; every field stays null or 0 until set.
 */
package com.bridalix.arch.logger.report.api

import androidx.annotation.Keep

/**
 * 日志任务配置：设置日志等级(type 0)或上传日志(type 1)
 */
@Keep
class Task {
    var log: List<TaskInfo>? = null

    @Keep
    class TaskInfo {
        var logTaskId: Long = 0
        var type: Int = 0
        var logLevel: Int = 0
        var status: Int = 0
        /** Seconds. */
        var beginTime: Long = 0
        var endTime: Long = 0
    }
}

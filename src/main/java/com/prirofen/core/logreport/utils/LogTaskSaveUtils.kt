/*
 * Keeps a list of log records as JSON in one file and reads it back; both functions ask
 * SteamUtils.INSTANCE.createFile for the same directory and name, so readListFromSdCard parses
 * what saveLogs last wrote.
 */
package com.prirofen.core.logreport.utils

import android.text.TextUtils
import com.prirofen.core.logreport.data.LogDTO
import com.github.galnobex.utils.file.SteamUtils
import com.github.galnobex.utils.kt.e
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/***
 *  日志上报
 */
private var fileName = "mlogs_record10"
private var logDirectory = "/logger_task/"



/**
 * 保存数据
 */
fun saveLogs(list: List<LogDTO>): Boolean {
    // A null file skips this block and ends in return false.
    SteamUtils.INSTANCE.createFile(logDirectory, fileName)?.run {
        return try {
            val s = Gson().toJson(list)
            writeText(s)
            true
        } catch (e: Exception) {
            e("==> LoggerReport 读取文件异常", e)
            return false
        }
    }
    return false
}


/**
 * 读取数据
 */
fun readListFromSdCard(): List<LogDTO> {
    val file = SteamUtils.INSTANCE.createFile(logDirectory, fileName)
    return file?.run {
        val s = readText()
        if (TextUtils.isEmpty(s)) {
            emptyList()
        } else {
            try {
                // The anonymous TypeToken keeps the element type, so Gson builds LogDTO objects
                // rather than generic maps.
                val type = object : TypeToken<MutableList<LogDTO>>() {}.type
                Gson().fromJson<MutableList<LogDTO>>(s, type)
            } catch (e: Exception) {
                e("==> LoggerReport 序列化参数异常", e)
                emptyList()
            }
        }
    } ?: emptyList()
}

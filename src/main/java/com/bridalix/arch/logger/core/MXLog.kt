/*
 * Wraps the Mars xlog file appender as one process-wide logger whose settings live in this
 * object's fields. init loads the native libraries, stores directories and limits, opens an async
 * appender and then starts a background cleanup. Every level method funnels into log, which lets
 * registered interceptors drop a message, formats it, and writes it to xlog and to either Logcat
 * (debug) or BuglyLog. find and clearFiles read cacheDir and logDir, which stay null until init
 * runs, so before that they scan nothing.
 */
package com.bridalix.arch.logger.core

import android.content.Context
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MXLog {
    /**
     * When true, Logcat gets every level and Bugly is skipped; verbose and debug reach Logcat only
     * in this mode.
     */
    private var debug: Boolean = false        //是否打印强制Log
    /**
     * Keeps a repeated init from loading the native libraries again; the rest of init still
     * reruns.
     */
    private var isLoaded = false
    /**
     * Parses the segment after the first underscore of an xlog file name; parse reads from the
     * start and ignores trailing text such as ".xlog", giving midnight of that day in the default
     * time zone.
     */
    private val yyyyMMdd by lazy { SimpleDateFormat("yyyyMMdd", Locale.US) }            //日志文件名时间格式化
    private val logMsgDateFormat by lazy { SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US) }        // 日志消息时间格式化
    private val yyyyMMddHHmmss by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US) }             //常规显示的时间格式化

    private var cacheDir: String? = null
    /**
     * Passed to appenderOpen as its cache-days argument; init always overwrites this default.
     */
    private var cacheDays: Int = 24 * 3600 * 7                    //缓存日志保留时长，默认7天,单位：秒
    private var logDir: String? = null                            //日志文件目录
    /**
     * Compared in clearFiles after multiplying by 1000, since file modification times are in
     * milliseconds.
     */
    private var maxAliveSeconds: Long = 168 * 3600                //日志文件保留时长，默认7天,单位：秒
    private var maxFileSize: Long = (1024.0f * 1024 * 10).toLong()//日志文件大小限制，默认10M，单位：字节
    /**
     * The limit clearFiles checks for logDir pruning.
     */
    private var maxFileTotalSize: Long = (200 * 1024f * 1024).toLong()//日志文件总大小限制，默认200M，单位：字节

    /**
     * Created on the first addInterceptor call and consulted in insertion order by log.
     */
    private var interceptors: MutableList<MXLogInterceptor>? = null                  //日志拦截器集合

    @JvmStatic
    @JvmOverloads
    fun init(context: Context,
             debug: Boolean = false,
             namePrefix: String = "app",
             cacheDir: String = "${context.filesDir}/mx-logger",
             cacheDays: Int = 1,
             logDir: String = "${context.getExternalFilesDir(null)?.path}${File.separator}mx-logger",
             maxAliveTime: Long = (3600 * 24 * 7).toLong(),
             maxFileSize: Long = (1024.0F * 1024 * 10).toLong(),
             maxFileTotalSize: Long = (200 * 1024F * 1024).toLong(),
             intercept: MXLogInterceptor? = null) {
        if (!isLoaded) {
            System.loadLibrary("c++_shared")
            System.loadLibrary("marsxlog")
            isLoaded = true
        }
        // All fields are set before appenderOpen and clearFiles, which read them.
        this.debug = debug
        // 日志配置
        this.cacheDir = cacheDir
        this.cacheDays = cacheDays
        this.logDir = logDir
        this.maxAliveSeconds = maxAliveTime
        this.maxFileSize = maxFileSize
        this.maxFileTotalSize = maxFileTotalSize

        // The list is never cleared, so calling init twice with interceptors registers both.
        if (intercept != null) {
            addInterceptor(intercept)
        }
        val xlog = Xlog()
        xlog.setMaxAliveTime(0, maxAliveTime)
        Log.setLogImp(xlog)
        // Console output is off because log writes to Logcat itself when debug is set.
        Log.setConsoleLogOpen(false)
        Log.appenderOpen(Xlog.LEVEL_INFO, Xlog.AppednerModeAsync, this.cacheDir, this.logDir, namePrefix, this.cacheDays)
        xlog.setMaxFileSize(0, maxFileSize)

        // Logged after the appender is open so the line lands in the file.
        MXLog.i("MXLog", "init, debug=$debug,namePrefix=$namePrefix")

        // Must follow the field assignments because the cleanup thread reads cacheDir, logDir and
        // the limits.
        clearFiles()
    }

    @JvmStatic
    fun setLevel(@MXLogLevel level: Int) {
        // Changes only the xlog level; the Logcat and Bugly branches in log ignore it.
        Log.setLevel(level, false)
    }

    @JvmStatic
    fun addInterceptor(interceptor: MXLogInterceptor) {
        if (interceptors == null) {
            interceptors = mutableListOf()
        }
        interceptors?.add(interceptor)
    }

    @JvmStatic
    fun v(tag: String, message: String, vararg fmtArgs: Any) {
        log(Log.LEVEL_VERBOSE, tag, null, message, fmtArgs)
    }

    @JvmStatic
    fun d(tag: String, message: String, vararg fmtArgs: Any) {
        log(Log.LEVEL_DEBUG, tag, null, message, fmtArgs)
    }

    @JvmStatic
    fun i(tag: String, message: String, vararg fmtArgs: Any) {
        log(Log.LEVEL_INFO, tag, null, message, fmtArgs)
    }

    @JvmStatic
    fun w(tag: String, message: String, vararg fmtArgs: Any) {
        log(Log.LEVEL_WARNING, tag, null, message, fmtArgs)
    }

    /**
     * Passes no format args, so message is used as-is even if it contains % signs.
     */
    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        e(tag, throwable, message)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, throwable: Throwable?, message: String? = null, vararg fmtArgs: Any) {
        log(Log.LEVEL_ERROR, tag, throwable, message, fmtArgs)
    }

    /**
     * Logs at FATAL; outside debug mode the throwable is also posted to Bugly as a caught
     * exception.
     */
    @JvmStatic
    fun p(tag: String, message: String, vararg fmtArgs: Any) {
        p(tag, null, message, *fmtArgs)
    }

    @JvmStatic
    fun p(tag: String, throwable: Throwable?, message: String? = null, vararg fmtArgs: Any) {
        log(Log.LEVEL_FATAL, tag, throwable, message, fmtArgs)
    }

    /**
     * The first interceptor returning true drops the message everywhere, and later interceptors
     * never see it.
     */
    private fun log(@MXLogLevel level: Int, tag: String, throwable: Throwable?, format: String?, args: Array<out Any>) {
        try {
            interceptors?.forEach {
                if (it.onIntercept(level, tag, throwable, format, args)) {
                    return
                }
            }

            // Example: format "id=%d" with args [5] gives "id=5"; a null format gives an empty
            // message; with no args, % signs stay literal.
            val message = if (format == null) {
                ""
            } else if (args.isNotEmpty()) {
                String.format(format, *args)
            } else {
                format
            }

            when (level) {
                Log.LEVEL_VERBOSE -> {
                    if (debug) {
                        android.util.Log.v(tag, message)
                    }
                    Log.v(tag, message)
                }
                Log.LEVEL_DEBUG -> {
                    if (debug) {
                        android.util.Log.d(tag, message)
                    }
                    Log.d(tag, message)
                }
                Log.LEVEL_INFO -> {
                    if (!debug) {
                        BuglyLog.i(tag, message)
                    } else {
                        android.util.Log.i(tag, message)
                    }
                    Log.i(tag, message)
                }
                Log.LEVEL_WARNING -> {
                    if (!debug) {
                        BuglyLog.w(tag, message)
                    } else {
                        android.util.Log.w(tag, message)
                    }
                    Log.w(tag, message)
                }
                Log.LEVEL_ERROR -> {
                    if (!debug) {
                        BuglyLog.e(tag, message, throwable)
                    } else {
                        android.util.Log.e(tag, message, throwable)
                    }
                    // Error and fatal use printErrStackTrace so the throwable's stack is written
                    // with the message.
                    Log.printErrStackTrace(tag, throwable, message)
                }
                Log.LEVEL_FATAL -> {
                    if (!debug) {
                        BuglyLog.e(tag, message, throwable)
                        CrashReport.postCatchedException(throwable)
                    } else {
                        android.util.Log.e(tag, message, throwable)
                    }
                    Log.printErrStackTrace(tag, throwable, message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 查找指定时间段的日志文件
     */
    @JvmStatic
    fun find(beginTime: Long, endTime: Long): List<File> {
        val files = ArrayList<File>()

        cacheDir?.let {
            files.addAll(find(it, beginTime, endTime).orEmpty())
        }

        logDir?.let {
            files.addAll(find(it, beginTime, endTime).orEmpty())
        }

        return files
    }

    private fun find(root: String, beginTime: Long, endTime: Long): Array<File>? {
        i("MXLog", "find, root:$root, beginTime:${logMsgDateFormat.format(beginTime)} ，endTime:${logMsgDateFormat.format(endTime)}")
        // Flushes so recent messages are on disk before file times are read.
        Log.appenderFlushSync(true)
        val dir = File(root)
        // A missing directory falls through to listFiles, which gives null; the caller turns that
        // into an empty list.
        if (dir.exists() && dir.isDirectory.not()) {
            return null
        }
        return dir.listFiles { f ->
            try {
                if (f.extension != "xlog") {
                    return@listFiles false
                }
                val name = f.name
                val ss = name.split("_")
                if (ss.size < 2) {
                    return@listFiles false
                }
                val fileCreateTime = yyyyMMdd.parse(ss[1])?.time
                // Because the parsed date is midnight, a file for the begin day passes here only
                // if beginTime is at or before that midnight; otherwise the modification-time
                // check below can still accept it.
                if (fileCreateTime != null && fileCreateTime in beginTime..endTime) {
                    i("MXLog", "find,fileName = $name")
                    return@listFiles true
                }
                val fileLastModifiedTime = f.lastModified()
                i("MXLog", "find, fileName = $name ,fileCreateTime=${yyyyMMddHHmmss.format(Date(fileCreateTime!!))}, fileLastModifiedTime=${yyyyMMddHHmmss.format(Date(fileLastModifiedTime))}")

                // Both ends are inclusive; the file matches when its last modification falls
                // inside the range.
                if (fileLastModifiedTime >= beginTime && f.lastModified() <= endTime) {
                    return@listFiles true
                }
                i("MXLog", "find, fileName = $name no match!")
                false
            } catch (ex: Exception) {
                // A name that fails to parse logs an error and excludes the file.
                e("MXLog", ex)
                false
            } finally {
                // Flushes after each file so the find lines logged above reach disk.
                Log.appenderFlushSync(true)
            }
        }
    }

    private fun clearFiles() {
        d("MXLog", "clearFiles")
        // Runs on a new thread so init returns without waiting on directory scans.
        Thread {
            // cacheDir is pruned by age only; logDir is also pruned by total size.
            cacheDir?.let {
                clearFiles(it)
            }
            logDir?.let {
                clearFiles(it, maxFileTotalSize)
            }
        }.start()
    }

    /**
     * A maxSize of 0 skips the size pass, leaving only the age pass.
     */
    private fun clearFiles(path: String, maxSize: Long = 0) {
        try {
            d("MXLog", "clearFiles, dir=$path, maxSize=${maxSize / 1024.0F / 1024}MB")
            val dir = File(path)
            if (!dir.exists() || dir.isDirectory.not()) {
                return
            }
            val curTime = System.currentTimeMillis()
            dir.listFiles()?.forEach {
                //修改时间
                val time = it.lastModified()
                // 保留时长以秒为单位，换算为毫秒后比较
                if (curTime > time && curTime - time > maxAliveSeconds * 1000) {
                    d("MXLog", "time=${yyyyMMddHHmmss.format(Date(time))} file=${it.name}")
                    it.delete()
                }
            }

            var totalSize = 0f.toLong()
            if (maxSize > 0) {
                //文件按时间升序排列
                val fileArr = dir.listFiles()
                if (fileArr != null) {
                    // Oldest first, so the loop below deletes the oldest files first.
                    fileArr.sortWith { o1, o2 ->
                        val time1 = o1.lastModified()
                        val time2 = o2.lastModified()
                        time1.compareTo(time2)
                    }
                    fileArr.forEach {
                        totalSize += it.length()
                    }

                    d("MXLog", String.format("clearFiles, total size = %.2f MB", totalSize / 1024.0f / 1024))
                    // The limit checked is the maxFileTotalSize field; maxSize only decides
                    // whether this pass runs.
                    if (totalSize > maxFileTotalSize) {
                        var i = 0
                        // Example: a 210 MB total against a 200 MB limit deletes a 15 MB oldest
                        // file, leaving 195 MB, and the loop stops.
                        while (totalSize > maxFileTotalSize && i < fileArr.size) {
                            val file = fileArr[i]
                            d("MXLog", "clearFiles, totalSize=$totalSize, file=${file.name}")
                            //先保存删除前文件大小
                            val delSize = file.length()
                            if (file.delete().not()) {
                                e("MXLog", "clearFiles, delete failed!")
                                // Stops at the first failed delete, so the total can stay above
                                // the limit.
                                break
                            }
                            totalSize -= delSize
                            i++
                        }
                    }
                }
            }
        } catch (e1: Exception) {
            // Errors go through e, which passes them through log to xlog and to Bugly or Logcat.
            e("MXLog", "clearFiles error!", e1)
        }
    }
}

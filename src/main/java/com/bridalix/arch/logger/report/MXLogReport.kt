/*
 * Collects log files for a server-requested time range, zips them with extra files supplied by
 * registered listeners, uploads the archive and reports each task's outcome back to the server.
 * init starts one background thread that polls a remote config about every 30 minutes while a user
 * id is present. For each returned task, that thread either changes the log level or calls upload.
 * upload runs search to build the archive, and search uses compressZip and zip to add each file.
 * The thread, active and setTaskResult share lastCheckTime, the listener list and the extra user
 * info map.
 */
package com.bridalix.arch.logger.report

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.io.MXFile
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.logger.report.api.APIService
import com.bridalix.arch.logger.report.api.Task
import com.bridalix.arch.logger.report.listener.OnZipListener
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 日志上传
 *
 */
object MXLogReport {

    /**
     * A single archive path under the app's files directory, reused by every upload; it stays null
     * until init runs, and search returns null in that case.
     */
    private var zipFile: MXFile? = null
    private var myThread: Thread? = null
    private var lastCheckTime = 0L
    private var listeners: MutableList<OnZipListener>? = null
    private val yyMMddHHmmss by lazy {
        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
    }

    private var isExit = false
    private var isInit = false

    /**
     * Also used as the lock object, so writes and the copy taken in getUserInfo do not interleave.
     */
    private var extraUserInfo = LinkedHashMap<String, String>()

    @JvmStatic
    fun init(context: Context) {
        // A second call returns early, so only one polling thread is ever started through init.
        if (isInit) {
            MXLog.w(TAG, "init, 重复初始化！")
            return
        }
        zipFile = MXFile(context.filesDir.path + File.separator + "logger.zip")
        // Zero makes the first loop pass fetch the config at once instead of waiting 30 minutes.
        lastCheckTime = 0L
        val thread = Thread(runnable)
        thread.start()
        myThread = thread
        isInit = true
        MXLog.d(TAG, "init, success!")
    }

    @JvmStatic
    fun setExtraUserInfo(key: String, value: String) {
        synchronized(extraUserInfo) {
            extraUserInfo[key] = value
        }
    }

    @JvmStatic
    fun addOnZipListener(listener: OnZipListener) {
        // The list is created on first use; adding the same listener twice appends it twice, and
        // its files are then zipped twice.
        if (listeners == null)
            listeners = CopyOnWriteArrayList()
        listeners?.add(listener)
        MXLog.d(TAG, "addOnZipListener=${listener.javaClass.name}, size=${listeners?.size}")
    }

    fun addLogTaskInfo(
        taskType: String?,
        userId: String?,
        appName: String?,
        logLevel: String?,
        appId: String?,
        startTime: Long?,
        endTime: Long?
    ): Observable<MXNetResponse<Any>> {
        return APIService.addLogTaskInfo(taskType, userId, appName, logLevel, appId, startTime, endTime)
    }

    private const val TAG = "LoggerReport"

    @JvmStatic
    fun active() {
        MXLog.i(TAG, "active")
        // Resetting to zero makes the polling loop fetch the config within about a second, because
        // the 30-minute check then passes.
        lastCheckTime = 0L
    }

    private val runnable = Runnable {
        MXLog.d(TAG, "run")
        while (!isExit) {
            try {

                // 30分钟检查一次
                if (System.currentTimeMillis() - lastCheckTime < 30 * 60 * 1000) {
                    Thread.sleep(1000)
                    continue
                }

                val userId = AppSettings.getUserId()

                val packageName = DeviceUtils.getPackageName()
                val did = DeviceUtils.getDid()

                // No logged-in user: waits 15 s without updating lastCheckTime, so the next pass
                // checks again straight away.
                if (userId.isNullOrBlank()) {
                    MXLog.i(TAG, "run, 用户未登录！")
                    Thread.sleep(15000)
                    continue
                }

                try {
                    MXLog.i(TAG, "run, get config...")
                    // Blocks this worker thread until the config call returns; the elvis branch
                    // below runs only when the response data is null.
                    APIService.config(packageName, did, userId).blockingFirst()?.data?.also { task ->
                        task.log?.let { log ->
                            for (info in log) {
                                if (isExit) {
                                    MXLog.i(TAG, "run, exit!")
                                    // Leaves only the task loop; the outer while loop rechecks
                                    // isExit afterwards.
                                    break
                                }
                                when (info.type) {
                                    0 -> {
                                        MXLog.i(TAG, "run, 设置日志等级:${info.logLevel}")
                                        MXLog.setLevel(info.logLevel)
                                    }
                                    1 -> {
                                        MXLog.i(TAG, "run, 日志上传, status:${info.status}")
                                        // Only tasks with status 0 or 1 are uploaded; other
                                        // statuses are logged and skipped.
                                        if (info.status == 0 || info.status == 1) {
                                            upload(did, info)
                                        }
                                    }
                                    else -> {
                                        MXLog.e(TAG, "run, 未知任务类型:${info.type}")
                                    }
                                }
                            }
                        }
                    } ?: MXLog.i(TAG, "run, 没有日志上传任务！")
                } catch (e: Exception) {
                    MXLog.e(TAG, "run, get config error！", e)
                } finally {
                    // Set even when the request fails, so a failed fetch is retried only after the
                    // next 30-minute window.
                    lastCheckTime = System.currentTimeMillis()
                }

            } catch (e: InterruptedException) {
                // An interrupt during a sleep is logged and the loop keeps running.
                MXLog.w(TAG, "Interrupted!")
            } catch (e: Exception) {
                MXLog.e(TAG, "run error!", e)
            }
        }
    }

    /**
     * The result report runs asynchronously on the IO scheduler with no callbacks; code 1 means
     * uploaded, 2 means no logs found, 3 means the upload failed.
     */
    private fun setTaskResult(clientId: String, taskId: Long, code: Int, msg: String) {
        MXLog.i(TAG, "taskId:$taskId,result:$code,msg:$msg")
        APIService.sendUploadResult(clientId, taskId, code, msg)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe()
    }

    private fun printUserInfo() {
        getUserInfo().forEach {
            MXLog.i(TAG, "${it.key}：${it.value}")
        }
    }

    private fun upload(clientId: String, info: Task.TaskInfo) {
        MXLog.i(TAG, "upload, clientId:$clientId,info:$info")
        try {
            printUserInfo()

            // Task times are multiplied by 1000 before searching, for example 120 becomes 120000.
            val file = search(info.beginTime * 1000, info.endTime * 1000)
            if (file == null) {
                MXLog.e(TAG, "upload, 日志不存在!")
                setTaskResult(clientId, info.logTaskId, 2, "日志不存在")
                return
            }
            // file.length() / 1024 is integer division before the float step, so 3,145,728 bytes
            // gives 3072 / 1024f and prints 3.00.
            MXLog.d(TAG, "upload, 正在上传日志，文件大小:${String.format("%.2f", file.length() / 1024 / 1024f)}(MB)…")
            // Blocks until the upload finishes; any exception, including one thrown here, is
            // reported as code 3.
            val result = APIService.upload(clientId, info.logTaskId, file)
                .blockingFirst()?.data
            result?.forEach {
                MXLog.d(TAG, "upload, 已成功上传文件:$it")
            }
            setTaskResult(clientId, info.logTaskId, 1, "上传成功")

        } catch (e: Exception) {
            MXLog.e(TAG, "upload, 上传日志失败！", e)
            setTaskResult(clientId, info.logTaskId, 3, "上传失败!")
        }
    }


    /**
     * Returns null when no log matches, init has not run, the old archive cannot be replaced, or
     * an exception occurs.
     */
    private fun search(beginTime: Long, endTime: Long): MXFile? {
        try {
            val files = MXLog.find(beginTime, endTime)
            if (files.isEmpty()) {
                MXLog.i(TAG, "search, 没有找到任何日志文件！")
                return null
            }
            val target = zipFile ?: return null

            if (target.exists()) {
                // The previous archive is deleted first so each upload contains only this search's
                // files.
                if (!target.delete()) {
                    MXLog.d(TAG, "search, 文件删除失败！")
                    return null
                }
            }

            if (!target.createNewFile()) {
                MXLog.d(TAG, "search, 压缩文件创建失败！")
                return null
            }

            // use closes the stream, which writes the zip directory; the archive is complete only
            // after this block ends.
            ZipOutputStream(FileOutputStream(target)).use { zipOutput ->
                files.forEach {
                    // Every matched log goes under the "log" folder inside the archive.
                    compressZip(zipOutput, it, "log")
                }

                MXLog.d(TAG, "search, listeners:${listeners?.size ?: 0}")
                listeners?.forEach {
                    it.onAttachedFiles()?.forEach { file ->
                        MXLog.d(TAG, "search, 附加文件:${file.file.absolutePath}")
                        if (file.file.exists()) {
                            var directory = file.directory
                            // With no directory given, an attached folder keeps its own name and a
                            // single file goes under "/".
                            if (TextUtils.isEmpty(directory)) {
                                directory = if (file.file.isDirectory)
                                    file.file.name
                                else
                                    "/"
                            }
                            compressZip(zipOutput, file.file, directory)
                        }
                    }
                }
            }

            return target
        } catch (e: Exception) {
            MXLog.e(TAG, "search, error!", e)
        }
        return null
    }

    /**
     * Recurses into subfolders and adds each folder's name to base. For base "log" and a folder
     * holding sub/a.txt, the entry is log/sub/a.txt; the top folder's own name is not added.
     */
    private fun compressZip(zipOutput: ZipOutputStream, file: File, base: String) {
        MXLog.d(TAG, "compressZip," +
                "file:${file.name}," +
                "base:$base")
        if (file.isDirectory) {
            // listFiles returns null when the folder cannot be listed, and then nothing is added.
            file.listFiles()?.forEach {
                if (it.isDirectory) {
                    compressZip(zipOutput, it, "$base/${it.name}")
                } else {
                    zip(zipOutput, it, base)
                }
            }
        } else {
            zip(zipOutput, file, base)
        }
    }

    private fun zip(zipOutput: ZipOutputStream, file: File, base: String) {
        // A file that vanished after listing is skipped with a warning instead of failing the
        // whole archive.
        if (!file.exists()) {
            MXLog.w(TAG, "file \"${file.path}\" not found! ")
            return
        }
        // Each putNextEntry closes the previous entry, so no explicit closeEntry is needed between
        // files.
        zipOutput.putNextEntry(ZipEntry(base + File.separator + file.name))
        BufferedInputStream(FileInputStream(file)).use { input ->
            val buffer = ByteArray(1024)
            while (true) {
                val size = input.read(buffer)
                if (size == -1) {
                    break
                }
                zipOutput.write(buffer, 0, size)
            }
        }
    }

    /**
     * Reads another installed package's versionName and returns an empty string when that package
     * is not installed.
     */
    private fun getWxAppVersionName(): String {
        try {
            val pi = MXApp.getContext().packageManager.getPackageInfo("com.tencent.mm", 0)
            return pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    fun getUserInfo(ext: Map<String, String>? = null): Map<String, String> {
        val data = LinkedHashMap<String, String>()
        synchronized(extraUserInfo) {
            data.putAll(extraUserInfo)
        }
        if (ext != null) {
            data.putAll(ext)
        }

        var wxEnv = MXGatewayRouter.get().envName
        // Only when env equals 6 and stableInfo is present does the environment name get a "-"
        // suffix.
        if (MXGatewayRouter.get().env == 6) {
            MXGatewayRouter.get().stableInfo?.cnName?.let {
                wxEnv += "-$it"
            }
        }

        data["运行环境"] = wxEnv
        data["用户昵称"] = AppSettings.getNickName() ?: ""
        data["设备标识"] = DeviceUtils.getDid()
        data["手机厂商"] = Build.MANUFACTURER
        data["品牌型号"] = Build.BRAND + "-" + Build.MODEL
        data["微信版本"] = getWxAppVersionName()
        data["系统版本"] = Build.VERSION.SDK_INT.toString()
        data["APP版本"] = MXApp.buildType + " " + DeviceUtils.getVersionName() + "(" + DeviceUtils.getVersionCode() + ")"
        data["APP渠道"] = DeviceUtils.getChannel()
        return data
    }
}

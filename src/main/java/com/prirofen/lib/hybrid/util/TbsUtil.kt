/*
 * Checks and repairs the X5 (TBS) web engine, keeping its counters and flags in AppSettings.
 * checkTbsVersion resets the SDK if the last recorded init failed. When the core version read from
 * tbs.conf is from 1 up to just below X5_FIX_VERSION, it deletes the engine's directories and
 * shared-preference files and increments fixCount. collectTbsInfo and buildWebViewLockReport
 * screen crash reports by exception type and message, and return diagnostics only for matching
 * ones. isLastInitSuccess reads true until setLastInitResult stores false.
 */
package com.prirofen.lib.hybrid.util

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.LoggerUtil
import com.tencent.smtt.sdk.QbSdk
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.LinkedHashMap
import java.util.Properties
import kotlin.jvm.JvmStatic

/**
 * TBS(X5)内核的检查与修复工具
 */
object TbsUtil {
    private const val TAG: String = "TbsUtil"

    /**
     * A readable core version from 1 up to one below this value is treated as too old, and its
     * files are wiped.
     */
    private const val X5_FIX_VERSION = 45613

    /**
     * These keys name the AppSettings entries behind crashCount, the last init result and
     * fixCount.
     */
    private const val KEY_TBS_CRASH_COUNT = "KEY_TBS_CRASH_COUNT"
    private const val TBS_LAST_INIT_RESULT = "TBS_LAST_INIT_RESULT"
    private const val TBS_CORE_FIX = "TBS_CORE_FIX"

    @JvmStatic
    fun collectTbsInfo(context: Context?, errorType: String, errorMessage: String): LinkedHashMap<String, String>? {
        // Example: a ClassNotFoundException whose message names the ITbsUg reader class passes
        // both checks. Any other type or message returns null and leaves crashCount unchanged.
        if (ClassNotFoundException::class.java.name != errorType) {
            return null
        }

        if (!errorMessage.contains("com.tencent.tbs.reader.service.ITbsUg")) {
            return null
        }

        // The stored counter is incremented before it is copied into the map, so the first
        // matching crash reports 1.
        crashCount++

        val map = LinkedHashMap<String, String>()
        map["TbsSdkVersion"] = QbSdk.getTbsSdkVersion().toString()
        map["TbsVersion"] = QbSdk.getTbsVersion(context).toString()
        map["TbsFolderDir"] = QbSdk.getTbsFolderDir(context).absolutePath
        map["crashCount"] = crashCount.toString()
        // Reports the stored init flag, which is true when it has never been set.
        map["lastInitResult"] = isLastInitSuccess().toString()
        map["fixCount"] = fixCount.toString()

        return map
    }

    @JvmStatic
    fun buildWebViewLockReport(context: Context, errorType: String, errorMessage: String): ByteArray? {
        if (RuntimeException::class.java.name != errorType) {
            return null
        }

        // Only a RuntimeException whose message contains this exact marker text gets a lock
        // report.
        if (!errorMessage.contains("https://crbug.com/558377")) {
            return null
        }

        // Context.dataDir exists only from API 24, so older releases always get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val sb = StringBuilder()
            val dir = context.dataDir
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    // Each data-dir entry whose name contains webview gives one line. If several
                    // .lock files exist, only the last one listed is named; if there are none,
                    // lock stays empty.
                    if (file.name.contains("webview")) {
                        var lockFile: String = ""
                        val subFiles = file.listFiles()
                        if (subFiles != null) {
                            for (subFile in subFiles) {
                                if (subFile.name.endsWith(".lock")) {
                                    lockFile = subFile.name
                                }
                            }
                        }

                        val text = "dir=" + file.name + ", lock=" + lockFile
                        Log.i(TAG, "checkIsWebViewProcessException, $text")
                        sb.append(text).append("\n")
                    }
                }
            }
            // The result is an empty array when no matching directory is found.
            return sb.toString().toByteArray()
        }

        return null
    }

    @JvmStatic
    fun isLastInitSuccess(): Boolean {
        return AppSettings.get(TBS_LAST_INIT_RESULT, true)
    }

    @JvmStatic
    fun setLastInitResult(success: Boolean) {
        AppSettings.set(TBS_LAST_INIT_RESULT, success)
    }

    /**
     * Backed by AppSettings with a default of 0; every read or write of this property goes
     * straight to the store.
     */
    private var crashCount: Int
        get() {
            return AppSettings.get(KEY_TBS_CRASH_COUNT, 0)
        }

        set(count) {
            AppSettings.set(KEY_TBS_CRASH_COUNT, count)
        }

    private var fixCount: Int
        get() {
            return AppSettings.get(TBS_CORE_FIX, 0)
        }
        set(count) {
            AppSettings.set(TBS_CORE_FIX, count)
        }

    /**
     * 检查TBS版本，版本过低时清理内核文件进行修复
     *
     * @param context
     */
    @JvmStatic
    fun checkTbsVersion(context: Context) {
        try {
            val tbsVersion = getTbsVersion(context)
            LoggerUtil.i(TAG, "checkVersion, tbsVersion=$tbsVersion")

            // A failed previous init triggers QbSdk.reset regardless of the version check that
            // follows.
            if (!isLastInitSuccess()) {
                LoggerUtil.w(TAG, "check, 检查到上次加载内核失败，正在重置...")
                QbSdk.reset(context)
                LoggerUtil.i(TAG, "check, 重置完成！")
            }

            // A version of 0 means no readable tbs.conf or version value, so cleanup runs only for
            // a core actually found below the threshold. Example: version 45000 with fixCount 2
            // logs attempt 3 and then stores 3.
            if (1 <= tbsVersion && tbsVersion < X5_FIX_VERSION) {
                val tryTimes = fixCount + 1
                LoggerUtil.w(TAG, "checkVersion, 当前TBS版本($tbsVersion)过低，可能引发崩溃，正在进行第${tryTimes}次尝试修复...")

                // getDir creates a directory that is missing, so each call returns an existing
                // path, which is then deleted with its contents.
                deleteRecursively(context.getDir("tbs_64", Context.MODE_PRIVATE))
                deleteRecursively(context.getDir("tbs", Context.MODE_PRIVATE))
                deleteRecursively(context.getDir("tbs_common_share", Context.MODE_PRIVATE))
                deleteRecursively(context.getDir("TBSqmsp", Context.MODE_PRIVATE))

                deleteTbsSharedPrefs(context)
                deleteSharedPrefsFile(context, "app_x5webview_prefs.xml")
                deleteSharedPrefsFile(context, "x5_proxy_setting.xml")

                LoggerUtil.i(TAG, "checkVersion, 修复完成!")
                // fixCount is written only after every deletion step returns, so an exception in
                // the block leaves it unchanged and is logged by the catch.
                fixCount = tryTimes
            }
        } catch (e: Exception) {
            LoggerUtil.e(TAG, "checkVersion, failed!", e)
        }
    }

    /**
     * Works depth-first: children are removed before their directory, because File.delete fails on
     * a non-empty directory. A failed delete is logged and the walk continues.
     */
    private fun deleteRecursively(file: File?) {
        if (file == null || !file.exists()) {
            return
        }

        if (file.isDirectory) {
            for (sub in file.listFiles()) {
                deleteRecursively(sub)
            }
        }

        if (!file.delete()) {
            LoggerUtil.e(TAG, "delete filed! file=" + file.absolutePath)
        }
    }

    private fun deleteSharedPrefsFile(context: Context, filename: String) {
        try {
            // ContextCompat.getDataDir resolves the data directory on releases before API 24 as
            // well.
            val prefFile = File(ContextCompat.getDataDir(context), "shared_prefs" + File.separator + filename)
            if (prefFile.exists()) {
                if (!prefFile.delete()) {
                    Log.e(TAG, "deleteSharedPrefs, delete \"" + prefFile.path + "\" failed!")
                } else {
                    Log.i(TAG, "deleteSharedPrefs, delete \"" + prefFile.path + "\"")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "deleteSharedPrefs failed!", e)
        }
    }

    private fun deleteTbsSharedPrefs(context: Context) {
        try {
            val prefDirectory = File(ContextCompat.getDataDir(context), "shared_prefs")
            if (prefDirectory.exists()) {
                val files = prefDirectory.listFiles()
                if (files != null) {
                    for (file in files) {
                        // The match ignores case, so any file whose name starts with tbs or TBS is
                        // removed.
                        if (file.name.startsWith("tbs", true)) {
                            if (!file.delete()) {
                                Log.e(TAG, "deleteSharedPrefs, delete \"" + file.path + "\" failed!")
                            } else {
                                Log.i(TAG, "deleteSharedPrefs, delete \"" + file.path + "\"")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "deleteSharedPrefs failed!", e)
        }
    }

    /**
     * Reads tbs_core_version from core_share/tbs.conf under the engine folder. A missing file or
     * key, a non-numeric value or any I/O error gives 0.
     */
    private fun getTbsVersion(context: Context): Int {
        try {
            val coreDir = QbSdk.getTbsFolderDir(context)
            val shareDir = File(coreDir, "core_share")
            val confFile = File(shareDir, "tbs.conf")
            if (!confFile.exists()) {
                return 0
            }

            // use closes the stream on every exit, including the early return when the key is
            // absent.
            BufferedInputStream(FileInputStream(confFile)).use { inputStream ->
                val properties = Properties()
                properties.load(inputStream)
                val value = properties.getProperty("tbs_core_version")?: return 0
                return Integer.valueOf(value)
            }
        } catch (e: Exception) {
            Log.e(TAG, "getTbsVersion, failed!", e)
        }
        return 0
    }
}

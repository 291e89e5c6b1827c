/*
 * Detects and repairs a broken or outdated QbSdk web core, and builds diagnostic data for crash
 * reports that it causes. checkVersion reads the core version from tbs.conf. It resets the core
 * through QbSdk when the stored last-init flag is false. For versions from 1 to 45612 it also
 * deletes the core directories and related SharedPreferences files, then raises a stored repair
 * counter. The init flag, repair counter and crash counter live in AppSettings, so they persist
 * across launches. The two check methods return data only when both the error type and the message
 * match, and null otherwise.
 */
package com.bridalix.arch.hybrid.util

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.AppSettings
import com.tencent.smtt.sdk.QbSdk
import java.io.BufferedInputStream
import java.io.File
import java.util.Properties

object TbsUtil {

    private const val TAG = "TbsUtil"
    /**
     * AppSettings keys; their values accumulate over every launch.
     */
    private const val KEY_TBS_LAST_INIT_RESULT = "TBS_LAST_INIT_RESULT"
    private const val KEY_TBS_FIX_COUNT = "TBS_CORE_FIX"
    private const val KEY_TBS_CRASH_COUNT = "KEY_TBS_CRASH_COUNT"

    /**
     * Any exception from reading, resetting or deleting is caught and logged, so the caller never
     * sees it. A failure partway through leaves the repair counter unsaved.
     */
    @JvmStatic
    fun checkVersion(context: Context) {
        try {
            // Returns 0 when there is no conf file, no version property or an unparsable value, so
            // 0 skips the cleanup branch.
            val tbsVersion = getTbsVersion(context)
            MXLog.i(TAG, "checkVersion, tbsVersion=$tbsVersion")

            // 上次加载失败时，重置 tbs 内核
            if (!getLastInitResult()) {
                MXLog.w(TAG, "check, 检查到上次加载内核失败，正在重置...")
                // The flag defaults to true, so a reset only follows a stored false. This method
                // never sets it back to true.
                QbSdk.reset(context)
                MXLog.i(TAG, "check, 重置完成！")
            }

            // 1 <= tbsVersion < 45613 时清除 tbs 相关目录和配置
            if (1 <= tbsVersion && tbsVersion < 45613) {
                // 准备清理第几次
                val fixCount = getFixCount() + 1
                // Example: with a stored count of 2, this attempt is logged as the 3rd and 3 is
                // saved at the end. The count only records attempts and never limits them.
                MXLog.w(TAG, "checkVersion, 当前TBS版本($tbsVersion)过低，可能引发崩溃，正在进行第${fixCount}次尝试修复...")

                // 删除 tbs 内核目录
                deleteFile(context.getDir("tbs_64", 0))
                // getDir creates a directory if it is absent, so deleteFile then removes it along
                // with everything inside it.
                deleteFile(context.getDir("tbs", 0))
                deleteFile(context.getDir("tbs_common_share", 0))
                deleteFile(context.getDir("TBSqmsp", 0))

                // 删除 tbs 开头的 SharedPreferences 文件
                deleteSharedPrefsBySuffix(context)

                // These exact files are removed in addition to the "tbs"-prefixed ones; a missing
                // file is skipped.
                deleteSharedPrefs(context, "app_x5webview_prefs.xml")
                deleteSharedPrefs(context, "x5_proxy_setting.xml")

                MXLog.i(TAG, "checkVersion, 修复完成!")

                setFixCount(fixCount)
            }
        }catch (e: Exception) {
            MXLog.e(TAG, "checkVersion, failed!", e)
        }
    }

    private fun getFixCount(): Int {
        return AppSettings.get(KEY_TBS_FIX_COUNT, 0)
    }

    private fun setFixCount(fixCount: Int) {
        AppSettings.set(KEY_TBS_FIX_COUNT, fixCount)
    }

    @JvmStatic
    fun getLastInitResult(): Boolean {
        return AppSettings.get(KEY_TBS_LAST_INIT_RESULT, true)
    }

    @JvmStatic
    fun setLastInitResult(result: Boolean) {
        AppSettings.set(KEY_TBS_LAST_INIT_RESULT, result)
    }

    private fun getCrashCount(): Int {
        return AppSettings.get(KEY_TBS_CRASH_COUNT, 0)
    }

    private fun setCrashCount(count: Int) {
        AppSettings.set(KEY_TBS_CRASH_COUNT, count)
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete fails on
     * a non-empty directory. A failed delete is logged and the walk goes on.
     */
    private fun deleteFile(dir: File?) {
        if (dir == null || !dir.exists()) {
            return
        }
        if (dir.isDirectory) {
            val files = dir.listFiles()
            for (file in files) {
                deleteFile(file)
            }
        }
        if (!dir.delete()) {
            MXLog.e(TAG, "delete filed! file=${dir.absolutePath}")
        }
    }



    /**
     * Matches names starting with "tbs" in any case, so "TbsPrefs.xml" and "tbs_x.xml" both go.
     * Errors are logged, not thrown.
     */
    private fun deleteSharedPrefsBySuffix(context: Context) {
        try {
            val prefsFile = File(ContextCompat.getDataDir(context), "shared_prefs")
            if (!prefsFile.exists()) {
                return
            }
            val files = prefsFile.listFiles()
            files?.
            filter {
                it.name.startsWith("tbs", true)
            }?.onEach {
                if (!it.delete()) {
                    Log.e(TAG, "deleteSharedPrefs, delete \"${it.path}\" failed!")
                }else {
                    Log.i(TAG, "deleteSharedPrefs, delete \"${it.path}\"")
                }
            }
        }catch (e: Exception) {
            Log.e(TAG, "deleteSharedPrefs failed!", e)
        }
    }

    private fun deleteSharedPrefs(context: Context, filename: String) {
        try {
            val prefsFile =
                File(ContextCompat.getDataDir(context), "shared_prefs"+File.separator+filename)
            if (!prefsFile.exists()) {
                return
            }
            if (!prefsFile.delete()) {
                Log.e(TAG, "deleteSharedPrefs, delete \"${prefsFile.path}\" failed!")
            }else {
                Log.i(TAG, "deleteSharedPrefs, delete \"${prefsFile.path}\"")
            }
        }catch (e: Exception) {
            Log.e(TAG, "deleteSharedPrefs failed!", e)
        }
    }

    /**
     * Reads the tbs_core_version property from core_share/tbs.conf inside the folder that QbSdk
     * reports.
     */
    private fun getTbsVersion(context: Context): Int {
        try {
            val tbsCoreFolder = "core_share"
            val subFolder = QbSdk.getTbsFolderDir(context)
            val shareCoreFolder = File(subFolder, tbsCoreFolder)
            val tbsConf = File(shareCoreFolder, "tbs.conf")
            if (!tbsConf.exists()) {
                return 0
            }
            // use closes the stream even when a return leaves the block early.
            BufferedInputStream(tbsConf.inputStream()).use { bis ->
                val properties = Properties()
                properties.load(bis)
                val version = properties.getProperty("tbs_core_version") ?: return 0
                // A non-numeric value throws NumberFormatException, which the catch below turns
                // into 0.
                return version.toInt()
            }
        }catch (e: Exception) {
            Log.e(TAG, "getTbsVersion, failed!", e)
            return 0
        }
    }

    /**
     * 检查是否为TBS的错误堆栈，是则进行处理
     * @param errorType, 错误类型
     * @param errorMessage, 崩溃堆栈
     * @return TBS的详细崩溃分析信息
     */
    @JvmStatic
    fun checkIsTbsUgException(context: Context?, errorType: String, errorMessage: String): LinkedHashMap<String, String>? {
        // Compares the exact class name "java.lang.ClassNotFoundException", so the name of a
        // subclass does not match.
        if (ClassNotFoundException::class.java.name != errorType) {
            return null
        }
        val errorContentString = "com.tencent.tbs.reader.service.ITbsUg"
        if (!errorMessage.contains(errorContentString)) {
            return null
        }
        // 记录崩溃次数
        setCrashCount(getCrashCount() + 1)

        // A LinkedHashMap keeps the entries in insertion order for the report.
        val crashInfoMap = linkedMapOf<String, String>()
        crashInfoMap["TbsSdkVersion"] = "${QbSdk.getTbsSdkVersion()}"
        crashInfoMap["TbsVersion"] = "${QbSdk.getTbsVersion(context)}"
        crashInfoMap["TbsFolderDir"] = QbSdk.getTbsFolderDir(context).absolutePath

        crashInfoMap["crashCount"] = "${getCrashCount()}"
        crashInfoMap["lastInitResult"] = "${getLastInitResult()}"
        crashInfoMap["fixCount"] = "${getFixCount()}"
        return crashInfoMap
    }

    /**
     * 检查WebView进程是否出错
     * @param context, 上下文
     * @param errorType, 错误类型
     * @param errorMessage, 错误堆栈
     * @return 部分webview失效信息
     */
    @JvmStatic
    fun checkIsWebViewProcessException(context: Context, errorType: String, errorMessage: String): ByteArray?{
        // Only the exact "java.lang.RuntimeException" name qualifies, and the message must also
        // contain the marker below.
        if (RuntimeException::class.java.name != errorType) {
            return null
        }
        //如果异常信息没有包含crbug字段，则返回，无后续处理
        val errorContentString = "https://crbug.com/558377"
        if (!errorMessage.contains(errorContentString)) {
            return null
        }

        //如果当前系统版本在7.0及以上，则继续处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 收集 webview 目录及其中的 .lock 文件名
            val rootFiles = context.dataDir
            val builder = java.lang.StringBuilder()
            rootFiles.listFiles()?.forEach {
                // 是webview的缓存目录
                if (it.name.contains("webview")) {
                    var lock = ""
                    // Only the last ".lock" name in listing order is kept, and it stays empty when
                    // there is none.
                    it.listFiles()?.forEach { f ->
                        if (f.name.endsWith(".lock")){
                            lock = f.name
                        }
                    }
                    // Each directory whose name contains "webview" adds one line, for example
                    // "dir=app_webview, lock=" when it has no lock file.
                    val info = "dir=${it.name}, lock=${lock}"
                    Log.i(TAG, "checkIsWebViewProcessException, $info")
                    builder.append(info)
                    builder.append("\n")
                }
            }
            val attachments = builder.toString()
            // Encoded as UTF-8. When no directory matches, this is an empty array, not null.
            return attachments.toByteArray()
        }
        return null
    }
}

/*
 * Wraps MXLog and MXLogReport behind static entry points shared by Kotlin and Java callers. init
 * picks a log-name prefix from the current process and configures MXLog. initLogReport attaches
 * build and user values to reports. In the main process only, it also registers a listener that
 * adds MMKV, database and shared-preference files to the report zip. Each level method forwards
 * its arguments straight to MXLog.
 */
package com.prirofen.akapp.utils.log

import android.content.Context
import androidx.core.content.ContextCompat
import com.welrerio.common.App
import com.welrerio.im.akc.db.protocol.DBServiceRouter
import com.welrerio.im.akc.util.Config
import com.welrerio.im.basic.protocol.router.IMContext
import com.welrerio.im.basic.protocol.router.IMGlobalSettings
import com.welrerio.im.basic.protocol.router.IMSettingsManager
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.logger.report.MXLogReport
import com.bridalix.arch.logger.report.entity.AttachedFile
import com.bridalix.arch.logger.report.listener.OnZipListener
import com.bridalix.arch.utils.ProcessUtils
import java.io.File
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object AKLog {

    @JvmStatic
    fun init(context: Context) {
        val processName = ProcessUtils.getCurrentProcessName()
        // The main process logs under "app", other processes under their name suffix
        val tag: String = if (context.packageName == processName) {
            "app"
        } else {
            // For a process named com.example:push the prefix becomes "push"; substringAfterLast
            // returns the whole name when it has no colon.
            processName.substringAfterLast(":")
        }
        // Debug output is on only for non-release packages, and files go to an ak-logger folder
        // under the app's external files directory.
        MXLog.init(
            context,
            debug = !MXApp.isReleasePackage(),
            namePrefix = tag,
            cacheDays = 0,
            logDir = "${context.getExternalFilesDir(null)?.path}${File.separator}ak-logger",
        )
    }

    @JvmStatic
    fun initLogReport(context: Context) {
        // Each value is read once, at call time, and handed over as a string; null settings become
        // empty strings.
        MXLogReport.setExtraUserInfo("爱豆编号", AkcSettingsRouter.get().idolCode ?: "")
        MXLogReport.setExtraUserInfo("GitSha", "3b8adeead")
        MXLogReport.setExtraUserInfo("BuildCode", "29")
        MXLogReport.setExtraUserInfo("rnCurrentVersion", AkcSettingsRouter.get()?.rnCurrentVersion ?: "")
        MXLogReport.setExtraUserInfo("rnAssetsVersion", AkcSettingsRouter.get()?.rnAssetsVersion ?: "")
        MXLogReport.setExtraUserInfo("rnNewVersion", AkcSettingsRouter.get()?.rnNewVersion ?: "")
        MXLogReport.setExtraUserInfo("vipLevel", App.getAppConfig().userInfo?.viplevel?.toString() ?: "")
        if (!MXApp.isReleasePackage()) {
            MXLogReport.setExtraUserInfo("UserId", AkcSettingsRouter.get().userId.orEmpty())
            MXLogReport.setExtraUserInfo("Token", AkcSettingsRouter.get().token.orEmpty())
        }
        // Report setup and the zip listener happen only in the main process, while every process
        // still sets the extra user info above.
        if (ProcessUtils.isMainProcess()) {
            MXLogReport.init(context)
            MXLogReport.addOnZipListener(object : OnZipListener {
                // Builds the extra files for a report zip; a candidate is added only when it is
                // non-null and exists on disk, so the list may be empty.
                override fun onAttachedFiles(): List<AttachedFile> {
                    val list = ArrayList<AttachedFile>()
                    // The MMKV data file and its .crc companion are both filed under files/mmkv.
                    var mmkvFile = getMMKVByName()
                    if (mmkvFile.exists()) {
                        list.add(AttachedFile(mmkvFile, "files/mmkv"))
                    }
                    mmkvFile = getMMKVCRCByName()
                    if (mmkvFile.exists()) {
                        list.add(AttachedFile(mmkvFile, "files/mmkv"))
                    }
                    // dbFiles can be null, which is why it is checked before exists().
                    val dbFiles = DBServiceRouter.get().dbFiles
                    if (dbFiles != null && dbFiles.exists()) {
                        list.add(AttachedFile(dbFiles, "objectbox"))
                    }

                    // The IM global and per-user preference files are looked up by their SP names
                    // and both go under shared_prefs.
                    val imGlobalSp = IMSettingsManager.get().getSharedPrefByName(IMGlobalSettings.get().getSPName())
                    if (imGlobalSp != null && imGlobalSp.exists()) {
                        list.add(AttachedFile(imGlobalSp, "shared_prefs"))
                    }
                    val user = IMSettingsManager.get().getSharedPrefByName(Config.userSettings().getSPName())
                    if (user != null && user.exists()) {
                        list.add(AttachedFile(user, "shared_prefs"))
                    }
                    return list
                }
            })
        }
    }

    //获取通过名字获取 MMKV 文件
    private fun getMMKVByName(): File {
        // Builds the path <dataDir>/files/mmkv/app from the IM context without creating the file,
        // so callers must check exists().
        return File("${ContextCompat.getDataDir(IMContext.get().getContext())}${File.separator}files${File.separator}mmkv${File.separator}app")
    }

    //获取通过名字获取 MMKV 的 crc 文件
    private fun getMMKVCRCByName(): File {
        // Same base path as getMMKVByName, pointing at the app.crc file.
        return File("${ContextCompat.getDataDir(IMContext.get().getContext())}${File.separator}files${File.separator}mmkv${File.separator}app.crc")
    }

    @JvmStatic
    fun v(tag: String, message: String) {
        MXLog.v(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        MXLog.d(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        MXLog.i(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        MXLog.w(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        MXLog.e(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable) {
        MXLog.e(tag, message, throwable)
    }

    @JvmStatic
    fun e(tag: String, throwable: Throwable) {
        // Logs the throwable with an empty message.
        MXLog.e(tag, "", throwable)
    }

    @JvmStatic
    fun p(tag: String, throwable: Throwable?) {
        MXLog.p(tag, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun p(tag: String, message: String, throwable: Throwable? = null) {
        MXLog.p(tag, throwable, message)
    }
}

/*
 * Downloads an APK through the system DownloadManager when the service is started with the
 * DOWNLOAD_APK action and a URL extra, and installs the file once the download completes.
 * onStartCommand checks the URL and calls startDownload, which removes any earlier file, enqueues
 * a Wi-Fi-only request into the app's external Downloads directory and keeps the returned id. The
 * receiver registered in onCreate reacts to download-complete broadcasts by querying that id. On
 * success it passes the file to installWithPermissionCheck, which either stops the service or
 * shows the error as a toast. apkFileName lives in the companion object, so getApkFilePath points
 * at the real file only after startDownload has set it.
 */
package com.prirofen.lib.upgrade.service

import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.IBinder
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.prirofen.lib.upgrade.domain.installWithPermissionCheck
import com.didiglobal.booster.instrument.ShadowToast
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.utils.kt.d
import java.io.File

internal class UpgradeIntentService : Service() {

    /**
     * Set by startDownload; checkDownloadStatus fetches it again if it is still null.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * Id returned by enqueue. It stays 0 until a download is started, and the status query filters
     * on it as is.
     */
    private var downloadId: Long = 0

    /**
     * Fires for every ACTION_DOWNLOAD_COMPLETE broadcast on the device; the id-filtered query in
     * checkDownloadStatus decides whether anything is installed.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onDownloadComplete(this@UpgradeIntentService)
        }
    }

    companion object {

        /**
         * Shared by all instances and empty until startDownload runs, so the path before that ends
         * in the bare separator.
         */
        private var apkFileName: String = ""

        private fun onDownloadComplete(service: UpgradeIntentService) {
            service.checkDownloadStatus()
        }

        /**
         * Install success callback; stopping the service leads to onDestroy, which unregisters the
         * receiver.
         */
        private fun stopAfterInstall(service: UpgradeIntentService) {
            service.stopSelf()
        }

        private fun showInstallError(service: UpgradeIntentService, error: ErrorDTO) {
            service.showToast(error.errorMessage)
        }
    }

    private fun checkDownloadStatus() {

        val query = DownloadManager.Query()
        query.setFilterById(downloadId)

        if (downloadManager == null) {
            downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        }
        val c = downloadManager!!.query(query)
        // An empty cursor (unknown or removed id) installs nothing. Statuses other than
        // successful, such as failed or paused, are also ignored.
        if (c.moveToFirst()) {
            val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    // 下载完成。安装看它
                    installWithPermissionCheck(this@UpgradeIntentService, File(getApkFilePath()),
                        { UpgradeIntentService.stopAfterInstall(this@UpgradeIntentService) },
                        { UpgradeIntentService.showInstallError(this@UpgradeIntentService, it) })
                }
            }
        }
        // Closed after the status check whether or not a row was found.
        c.close()
    }

    private fun startDownload(url: String) {
        // A package com.example.app gives com.example.app.apk. Because the name is fixed per
        // package, every download targets the same path.
        apkFileName = "$packageName.apk"
        val targetFile = File(getApkFilePath())
        // Removes an APK left from an earlier run so the finished download is the file that gets
        // installed; the result of delete is only logged.
        if (targetFile.exists()) {
            "downloadAPK file delete[${targetFile.delete()}]".d()
        }
        val uri = Uri.parse(url)
        // Request throws for URIs that are not HTTP or HTTPS, and onStartCommand turns that into a
        // toast.
        val request = DownloadManager.Request(uri)
        request.setAllowedOverRoaming(false)
        // The download runs only on Wi-Fi and does not proceed on mobile data.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
        request.setTitle("正在下载${appLabel}")
        // A URL ending in .apk maps to the APK MIME type; a URL without an extension yields null
        // here.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setVisibleInDownloadsUi(true)
        // Same directory and name that getApkFilePath rebuilds when the download completes.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, apkFileName)
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        downloadId = downloadManager!!.enqueue(request)
        showToast("已开始下载安装包")
    }

    /**
     * Used for the notification title; falls back to an empty string if the package cannot be
     * found.
     */
    private val appLabel: String
        get() {
            try { //获取包管理器
                val pm = applicationContext.packageManager
                //获取应用信息
                val info = pm.getApplicationInfo(packageName, 0)
                return pm.getApplicationLabel(info) as String
            } catch (e: PackageManager.NameNotFoundException) {
                return ""
            }
        }

    private fun getApkFilePath(): String {
        val fileDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        return fileDir!!.absolutePath + File.separator + apkFileName
    }

    private fun showToast(msg: String) {
        ShadowToast.show(Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT))
    }

    /**
     * Started-only service: binding is not supported.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the service.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as on a system restart, gives a null action and is ignored.
        val action = intent?.action
        if ("com.prirofen.lib.upgrade.action.DOWNLOAD_APK" == action) {
            val apkUrl = intent!!.getStringExtra("com.prirofen.lib.router.extra.ApkUrl")
            // isEmpty treats both null and "" as invalid, which is why the !! below cannot fail.
            if (!TextUtils.isEmpty(apkUrl)) {
                try {
                    startDownload(apkUrl!!)
                } catch (e: Exception) {
                    showToast("安装包下载失败")
                }
            } else {
                showToast("安装包下载地址无效")
            }
        }
        // Returns the base Service restart mode.
        return super.onStartCommand(intent, flags, startId)
    }
}

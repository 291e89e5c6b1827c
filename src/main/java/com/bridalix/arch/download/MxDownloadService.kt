/*
 * A download service exported under the /download route. init sets up FileDownloader with the
 * application context. getSavePath returns a fixed relative folder name.
 * showApplicationSettingDetails asks the user to open this app's system settings page so that a
 * missing runtime permission can be granted. RequestPermissionListener calls it with the storage
 * label after a denial.
 */
package com.bridalix.arch.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.liulishuo.filedownloader.FileDownloader
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.download.protocol.DownloadService
import com.bridalix.arch.utils.StringUtils

@Route("/download")
@Export
class MxDownloadService : DownloadService {
    private val TAG = "MxDownloadService"

    private var savePath: String? = "xcompose"

    override fun getSavePath(): String? {
        return savePath
    }

    /**
     * The bundle is ignored; setup always uses the application context, not a caller's context.
     */
    override fun init(bundle: Bundle?) {
        FileDownloader.setupOnApplicationOnCreate(MXApp.getContext())
    }


    fun showApplicationSettingDetails(
        mContext: Context,
        serviceName: String) {
        AlertDialog.Builder(mContext)
            .setTitle("""运行时必要权限,拜托客官打开${if (StringUtils.isEmpty(serviceName)) "" else "\n     $serviceName\n     ".trimIndent()}""")
            .setNegativeButton("取消", null).setPositiveButton("确定") { _, _ ->
                // 启动应用程序设置界面
                val intent =
                    Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package-scheme Uri built from mContext's package name points the settings
                // screen at this app's own details page.
                intent.data = Uri.fromParts("package", mContext.packageName, null)
                mContext.startActivity(intent)

            }.show()
    }


}

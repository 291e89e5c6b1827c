/*
 * Starts the system package installer for a downloaded APK. installWithPermissionCheck checks the
 * file and, on API 26+, opens the unknown-sources settings screen when this app may not request
 * installs, then goes on to installApk in the same call. installApk builds an ACTION_VIEW intent
 * from this app's FileProvider URI on API 24+ or a file URI below that, and calls onNext once the
 * activity is started.
 */
package com.prirofen.lib.upgrade.domain

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.utils.kt.logDebug
import com.github.galnobex.utils.kt.logWarning
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.File

fun installWithPermissionCheck(
    context: Context,
    file: File,
    onNext: Action,
    onError: Consumer<ErrorDTO>
) {
    // A missing file is reported here; installApk on its own returns without calling either
    // callback in that case.
    if (!file.exists()) {
        onError.accept(ErrorDTO("File Not Found"))
        return
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val isAllow = context.packageManager.canRequestPackageInstalls()
        logDebug("===> check Install:[$file] isAllow:[$isAllow]")
        if (!isAllow) {
            val uri = Uri.parse("package:" + context.packageName)
            val settingsIntent =
                Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    uri
                )
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity Context. The
            // settings screen opens without blocking, so installApk below runs before the user has
            // chosen.
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(settingsIntent)
        }
    }
    installApk(context, file, onNext, onError)
}

/**
 * 安装 Apk
 * @param file 文件地址
 */
fun installApk(
    context: Context,
    file: File,
    onNext: Action,
    onError: Consumer<ErrorDTO>
) {
    logDebug("===> install-apk:[$file]")
    if (file.exists()) {
        val i = Intent(Intent.ACTION_VIEW)
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri: Uri
            // The provider must be declared under the authority packageName + ".fileprovider"; a
            // null lookup is reported through onError before getUriForFile is ever called.
            val providerId = context.packageName + ".fileprovider"
            val canFindProvider = context.packageManager.resolveContentProvider(
                providerId,
                PackageManager.GET_META_DATA
            )
            if (canFindProvider == null) {
                logWarning("==> Can not Find FileProvider,写两中文字，以免认不出来")
                onError.accept(ErrorDTO("Can not Find FileProvider == 写一句中文以免认不出来"))
                return
            }
            uri = FileProvider.getUriForFile(context, providerId, file)
            // The read grant lets the installer open the content URI it receives.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            i.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            // Below API 24 a plain file URI is passed straight to the installer.
            i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        context.startActivity(i)
        // onNext means the installer screen was launched, not that installation finished.
        onNext.run()
    }
}

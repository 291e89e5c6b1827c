/*
 * Shares local image files to one of two fixed components of an external app and reports failures
 * through the optional listener. The public share turns the paths that exist into file Uris, then
 * routes type 1 or 2 to a private launcher. Both launchers copy the text to the clipboard and read
 * the app's installed version to choose how to start it.
 */
package com.prirofen.core.share.domain

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.text.TextUtils
import com.prirofen.protocol.share.EShareType
import com.prirofen.protocol.share.IPlatformShareListener
import com.github.galnobex.basic.base.exception.ErrorDTO
import java.io.File
import javax.inject.Inject

class SystemShareCaseImpl @Inject constructor() : ISystemShareCase{
    companion object {}

    override fun share(
        context: Context,
        @EShareType type: Int,
        title: String,
        imgPaths: List<String>,
        requestCode: Int,
        callback: IPlatformShareListener?
    ) {
        // Paths whose file does not exist are dropped without notice, so two paths with one
        // missing yield a single Uri; an error is reported only when none survive.
        var list = arrayListOf<Uri>()
        for (p in imgPaths) {
            val file = File(p)
            if (file.exists()) {
                val u = Uri.fromFile(file)
                list.add(u)
            }
        }
        if (list.isEmpty()) {
            callback?.onError(ErrorDTO("找不到需要分享的图片"))
            return
        }
        // Codes other than 1 and 2 report an error instead of sharing.
        when (type) {
            1 -> shareToFriends(context, title, list,requestCode,callback)
            2 -> shareToCycles(context, title, list,requestCode,callback)
            else -> callback?.onError(ErrorDTO("不支持该协议"))
        }
    }

    private fun shareToCycles(
        context: Context,
        shareText: String,
        paths: ArrayList<Uri>,
        requestCode: Int,
        callback: IPlatformShareListener?
    ) {
        // On this branch no images are passed: the app is only opened with the text on the
        // clipboard, and success is reported at once without knowing whether the launch worked.
        if (checkWxVersionName(context)) {
            openWx(context, shareText)
            callback?.onSuccess()
        } else {
            share(
                context,
                shareText,
                paths,requestCode,
                "com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI",callback
            )
        }
    }

    private fun shareToFriends(
        context: Context,
        shareText: String,
        paths: ArrayList<Uri>,
        requestCode: Int,
        callback: IPlatformShareListener?
    ) {
        share(
            context,
            shareText,
            paths,requestCode,
            "com.tencent.mm",
            "com.tencent.mm.ui.tools.ShareImgUI",callback
        )
    }

    private fun share(
        context: Context,
        shareText: String,
        paths: ArrayList<Uri>,requestCode: Int,
        packageName: String,
        className: String,
        callback: IPlatformShareListener?
    ) {
        // 复制
        if (!TextUtils.isEmpty(shareText)) {
            // A missing clipboard service throws here, outside the try block, so the exception
            // reaches the caller instead of the listener.
            val clip = context.getSystemService(Context.CLIPBOARD_SERVICE)?: throw NullPointerException()
            clip as ClipboardManager
            clip.setPrimaryClip(
                ClipData.newPlainText(
                    "share_clip",
                    shareText
                )
            )
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, paths!!)
        intent.putExtra("Kdescription", shareText)
        intent.putExtra(Intent.EXTRA_SUBJECT, shareText)
        intent.type = "image/*, text/plain"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        var policy: StrictMode.VmPolicy? = null
        try {
            val comp = ComponentName(packageName, className)
            intent.component = comp

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                policy = StrictMode.getVmPolicy()
                StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            }
            // An Activity context starts for a result so the caller gets requestCode back, while
            // any other context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if(context is Activity){
                context.startActivityForResult(if (isWxVersionOld(context)) intent else Intent.createChooser(
                    intent,
                    "分享"
                ),requestCode)
            }else{
                context.startActivity((if (isWxVersionOld(context)) intent else Intent.createChooser(
                    intent,
                    "分享"
                )).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: Exception) {
            // Any launch failure, including a missing component, becomes a generic error, and
            // success is never reported on this path.
            callback?.onError(ErrorDTO("未知异常"))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && policy != null) {
            try {
                StrictMode.setVmPolicy(policy)
            } catch (e: Exception) {
            }
        }
    }
    private fun openWx(context: Context, shareText: String) {
        // Only ActivityNotFoundException is swallowed, so any other exception, including the
        // missing-clipboard throw, propagates to the caller.
        try {
            if (!TextUtils.isEmpty(shareText)) {
                val clip = context.getSystemService(Context.CLIPBOARD_SERVICE)?: throw NullPointerException()
                clip as ClipboardManager
                clip.setPrimaryClip(ClipData.newPlainText("share_clip", shareText))

            }
            val mAction = Intent.ACTION_MAIN
            val comp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            val intent = Intent(mAction)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = comp
            context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }
    /**
     * Compares version names as plain strings, not numerically: "7.10.0" passes, but "10.0.0"
     * fails because '1' sorts before '7'.
     */
    private fun checkWxVersionName(context: Context): Boolean {
        return "7.0.0".compareTo(getWXVersionName(context)) <= 0
    }
    /**
     * Returns true for version codes of 1360 or more, and then the intent is started directly
     * instead of through a chooser; a missing package gives -1 and so a chooser.
     */
    private fun isWxVersionOld(context: Context): Boolean {
        return getWXVersionCode(context) >= 1360
    }
    /**
     * Falls back to -1 when the package is not installed.
     */
    private fun getWXVersionCode(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }
    private fun getWXVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }
}

/*
 * Bridges a WebView file-chooser request to one of three native screens: a camera shot, a video
 * recorder, or the chooser intent the WebView itself builds. The chosen file is handed back to the
 * page as content URIs. onShowFileChooser stores the page's callback and launches an activity
 * under a request code. The host must forward its activity results to handleFileChooserResult,
 * which turns each result into URIs or null. Every answer passes through executeCallback, which
 * clears the stored callback before posting it to the main thread, so each callback is answered at
 * most once.
 */
package com.lorranor.foundation.hybrid.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.fragment.app.Fragment

import app.component.album.AlbumCompressUtil
import app.component.video.VideoManager
import app.component.video.VideoRecordActivity

import com.bridalix.android.library.kit.util.FileHelper
import com.bridalix.android.library.kit.util.ctx.Ctx
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.lorranor.foundation.util.media.CameraShootHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class BaseWebViewFileHelper {

    /**
     * Only one of activity and fragment is set, by whichever constructor was used; launch code
     * tries activity first and falls back to fragment.
     */
    private var activity: Activity? = null
    private var fragment: Fragment? = null
    /**
     * The page callback still waiting for an answer; null once it has been answered.
     */
    private var filePathCallback: ValueCallback<Array<Uri>?>? = null
    /**
     * Target path for the camera photo, kept from launch until the compression result arrives.
     */
    private var shootPhotoPathTemp: String? = null

    constructor(activity: Activity) {
        this.activity = activity
    }

    constructor(fragment: Fragment){
        this.fragment = fragment
    }

    /**
     * 显示文件选择器
     */
    fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>?>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        if (fileChooserParams == null || filePathCallback == null || webView == null){
            return
        }

        if (activity == null && fragment == null){
            return
        }

        // Any earlier request still waiting is answered with null before its callback is replaced,
        // so that page is not left waiting.
        executeCallback(null)
        this.filePathCallback = filePathCallback

        // 在这里区分拍照录像上传开头

        var intent: Intent? = null
        var requestCode = WebView_Default_RequestCode

        if (fileChooserParams.acceptTypes.isNotEmpty() && "image/*" == fileChooserParams.acceptTypes[0] && fileChooserParams.isCaptureEnabled) {
            // 拍照
            shootPhotoPathTemp = FileHelper.getAppCacheFolderPath(activity) + "shoot_" + System.currentTimeMillis() + ".jpg"
            requestCode = WebView_Photo_RequestCode
            activity?.let {
                intent = CameraShootHelper.createIntent(it, shootPhotoPathTemp, requestCode)
            } ?: fragment?.let {
                intent = CameraShootHelper.createIntent(it, shootPhotoPathTemp, requestCode)
            }
        }else if (fileChooserParams.acceptTypes.isNotEmpty() && "video/*" == fileChooserParams.acceptTypes[0] && fileChooserParams.isCaptureEnabled){
            // 录视频
            requestCode = WebView_Video_RequestCode
            intent = (activity ?: fragment?.context)?.let { Intent(it, VideoRecordActivity::class.java) }
            // Recording is capped at 5 * 60 = 300 seconds.
            intent?.putExtra("video_record_max_seconds", 5 * 60)
        } else {
            // 单纯的文件上传
            intent = fileChooserParams.createIntent()
        }

        // 在这里区分拍照录像上传结尾

        try {
            // A missing intent becomes an exception, so the catch below still answers the page.
            val chooserIntent = intent ?: throw NullPointerException("create intent failed!")
            val currentActivity = activity
            if (currentActivity != null) {
                currentActivity.startActivityForResult(chooserIntent, requestCode)
            } else {
                fragment?.startActivityForResult(chooserIntent, requestCode) ?: throw NullPointerException("find context failed!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any launch failure the page gets null, so it is not left waiting.
            executeCallback(null)
        }
    }

    fun handleFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Unrelated request codes return false so the host can handle them itself.
        if (requestCode !in arrayOf(WebView_Default_RequestCode, WebView_Photo_RequestCode, WebView_Video_RequestCode)) {
            return false
        }

        when (requestCode) {

            WebView_Default_RequestCode -> {
                // 默认文件选择结果
                try {
                    executeCallback(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                } catch (e: Exception) {
                    executeCallback(null)
                }
            }
            WebView_Video_RequestCode -> {
                // 等到 VideoRecordActivity 结束之后触发
                val videoRecordResult = VideoManager.obtainRecordVideoResult(WebView_Video_RequestCode, requestCode, resultCode, data)
                // The video is accepted only with a success flag, a non-empty path and an existing
                // file; anything else answers null.
                if (videoRecordResult != null && videoRecordResult.success && !videoRecordResult.videoPath.isNullOrEmpty() && File(videoRecordResult.videoPath).exists()) {
                    val file = File(videoRecordResult.videoPath)
                    val uri = FileHelper.getVideoContentUri(Ctx.get(), file)
                    executeCallback(arrayOf(uri))
                } else {
                    executeCallback(null)
                }
            }
            // Compression results are observed on the io scheduler, which is why executeCallback
            // posts to the main thread.
            WebView_Photo_RequestCode -> {
                // 等到拍照之后触发，压缩失败时使用原图
                if (!shootPhotoPathTemp.isNullOrEmpty() && File(shootPhotoPathTemp!!).exists()) {
                    AlbumCompressUtil.compressImageJob(Ctx.get(), shootPhotoPathTemp!!)
                        .observeOn(Schedulers.io())
                        .safeSubscribe(object: ValueObserver<String>() {
                            override fun onResult(value: String?) {
                                // If the compressed file is missing, the original photo is sent
                                // instead.
                                if (!value.isNullOrEmpty() && File(value).exists()) {
                                    val file = File(value)
                                    val uri = FileHelper.getImageContentUri(Ctx.get(), file)
                                    executeCallback(arrayOf(uri))
                                } else {
                                    val file = File(shootPhotoPathTemp!!)
                                    val uri = FileHelper.getImageContentUri(Ctx.get(), file)
                                    executeCallback(arrayOf(uri))
                                }
                                shootPhotoPathTemp = null
                            }
                        })
                } else {
                    executeCallback(null)
                }
            }
        }
        // True means the code belonged to this helper, even when the page was answered with null.
        return true
    }

    private fun executeCallback(data: Array<Uri>?) {
        // 先取出并清空当前回调，避免延迟执行时误用之后设置的新回调
        val callback = filePathCallback ?: return
        filePathCallback = null
        AndroidSchedulers.mainThread().scheduleDirect {
            callback.onReceiveValue(data)
        }
    }

    companion object {
        /**
         * Each launch kind has its own code so the result can be routed to the matching branch.
         */
        private const val WebView_Photo_RequestCode = 12001
        private const val WebView_Video_RequestCode = 12002
        private const val WebView_Default_RequestCode = 12345
    }
}

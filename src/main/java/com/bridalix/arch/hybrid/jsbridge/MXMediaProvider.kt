/*
 * Gives the hybrid page's JavaScript bridge its media actions: picking and taking photos, scanning
 * codes, saving images or files to the album, uploading to object storage, playing video, and
 * capturing certificate photos and cropped icons. The protected methods take a parsed parameter
 * object and a JSCallback, and report results through onSucceed or onError. The error codes are
 * 101 for missing or invalid parameters, 104 for failed processing or refused album access, and
 * 106 for a failed plain upload. Flows that open another screen first get a request code from
 * newRequestCode with an OnActivityResultCallback, then launch with that code. The certificate and
 * icon flows show hybridView's progress bar before an upload and hide it again on both upload
 * outcomes.
 */
package com.bridalix.arch.hybrid.jsbridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.torvirex.sczbar.CaptureActivityRouter
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter
import com.bridalix.arch.hybrid.jsbridge.model.JsCertPhoto
import com.bridalix.arch.hybrid.jsbridge.model.JsPlayVideo
import com.bridalix.arch.hybrid.jsbridge.model.JsSaveFile
import com.bridalix.arch.hybrid.jsbridge.model.JsSavePhoto
import com.bridalix.arch.hybrid.jsbridge.model.JsSelectNew
import com.bridalix.arch.hybrid.jsbridge.model.JsTakeNew
import com.bridalix.arch.hybrid.jsbridge.model.JsUploadFile
import com.bridalix.arch.hybrid.jsbridge.utils.MatisseUtils
import com.bridalix.arch.hybrid.jsbridge.utils.WebPermissionUtil
import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.hybrid.protocol.OnActivityResultCallback
import com.bridalix.arch.idcard.camera.AppletIconEditActivityRouter
import com.bridalix.arch.idcard.camera.CertCameraActivityRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.io.MXImageFile
import com.bridalix.arch.media.io.MXMediaFile
import com.bridalix.arch.media.protocol.listener.OnChooseCallback
import com.bridalix.arch.media.protocol.listener.OnDownloadListener
import com.bridalix.arch.media.protocol.listener.OnSaveListener
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback
import com.bridalix.arch.media.protocol.options.MXChooseOptions
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter
import com.bridalix.arch.obs.protocol.IMXOBSService
import com.bridalix.arch.obs.protocol.listener.OnObsUploadListener
import com.bridalix.arch.obs.protocol.router.MXOBSServiceRouter
import com.bridalix.arch.utils.StringUtils
import java.util.Collections

/**
 * 图片提供者.
 *
 *
 */
open class MXMediaProvider : AbsProvider() {

    companion object {}

    /**
     * 选择图片
     *
     * @param callback js 回调
     */
    protected fun select(callback: JSCallback?) {
        // context comes from AbsProvider. Only a FragmentActivity can host the storage permission
        // prompt, so any other host opens the picker straight away without asking.
        val activity = context
        if (activity is FragmentActivity) {
            // The permission callback reports an Int, and this class treats 1 as granted. That
            // matches requestAlbumPermission, which passes 1 itself when no prompt is needed.
            WebPermissionUtil.requestStoragePermission(activity) { result: Int ->
                if (result == 1) {
                    // Passes this provider, a fixed 1 where select_new passes the page's
                    // compressType, the JS callback and true.
                    MatisseUtils.open(this, 1, callback, true)
                }
            }
        } else {
            MatisseUtils.open(this, 1, callback, true)
        }
    }

    /**
     * chooseImage
     *
     * @param callback js 回调
     */
    protected fun select_new(param: JsSelectNew, callback: JSCallback?) {
        // Same permission gate and picker as select; the only difference is that the second
        // argument comes from the page's compressType instead of the fixed 1.
        val activity = context
        if (activity is FragmentActivity) {
            WebPermissionUtil.requestStoragePermission(activity) { result: Int ->
                if (result == 1) {
                    MatisseUtils.open(
                        this,
                        param.compressType,
                        callback,
                        true
                    )
                }
            }
        } else {
            MatisseUtils.open(
                this,
                param.compressType,
                callback,
                true
            )
        }
    }

    /**
     * 拍照.
     *
     * @param callback js 回调
     */
    protected fun take(callback: JSCallback?) {
        // Unlike take_new, the second argument is fixed at 1 and the last flag is false. No
        // permission is requested here before MatisseUtils.takePhoto is called.
        MatisseUtils.takePhoto(this, 1, callback, false)
    }

    /**
     * 拍照.
     *
     * @param callback js 回调
     */
    protected fun take_new(param: JsTakeNew, callback: JSCallback?) {
        // Same call as take, but with the page's compressType and true as the last flag.
        MatisseUtils.takePhoto(this, param.compressType, callback, true)
    }

    /**
     * 扫码
     *
     * @param callback js 回调
     */
    protected fun scan(callback: JSCallback) {
        // The camera permission prompt needs a FragmentActivity. The scan screen is launched only
        // from inside the granted branch, so nothing opens on any other host.
        val activity = context
        if (activity is FragmentActivity) {
            WebPermissionUtil.requestCameraPermission(activity) { result: Int ->
                if (result == 1) {
                    // The result callback is registered first, and the code it returns is what
                    // startForResult receives below, pairing the capture screen with this handler.
                    val requestCode = newRequestCode(object : OnActivityResultCallback {
                        override fun onActivityResult(
                            resultCode: Int,
                            data: Intent?
                        ) {
                            if (resultCode == Activity.RESULT_OK) {
                                // Reads the string under the "result" extra. A missing extra or a
                                // null Intent gives null, and that null is still forwarded to the
                                // page.
                                val result = data?.getStringExtra("result")
                                // onSucceedV1 receives the key and value as two arguments, whereas
                                // scan_new sends the same pair wrapped in a one-entry map through
                                // onSucceed.
                                callback.onSucceedV1("QRCode", result)
                            }
                        }
                    })
                    CaptureActivityRouter.builder().build().startForResult(activity, requestCode)
                }
            }
        }
    }

    /**
     * 扫码
     *
     * @param callback js 回调
     */
    protected fun scan_new(callback: JSCallback) {
        val activity = context
        if (activity is FragmentActivity) {
            WebPermissionUtil.requestCameraPermission(activity) { result: Int ->
                if (result == 1) {
                    val requestCode = newRequestCode(object : OnActivityResultCallback {
                        override fun onActivityResult(
                            resultCode: Int,
                            data: Intent?
                        ) {
                            if (resultCode == Activity.RESULT_OK) {
                                val result = data?.getStringExtra("result")
                                // Collections.singletonMap gives an immutable one-entry map and
                                // accepts a null value, so a missing extra arrives as QRCode with
                                // a null value.
                                callback.onSucceed(Collections.singletonMap("QRCode", result))
                            }
                        }
                    })
                    CaptureActivityRouter.builder().build().startForResult(activity, requestCode)
                }
            }
        }
    }

    /**
     * 写入相册: Android 10 起写入 MediaStore 无需权限, 更早的系统申请存储权限.
     */
    private fun requestAlbumPermission(activity: FragmentActivity, listener: WebPermissionUtil.CallbackListener) {
        // On API 29 and above the listener is called synchronously with 1, so the caller's lambda
        // runs before requestAlbumPermission returns and no prompt is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listener.permissionCallback(1)
        } else {
            WebPermissionUtil.requestStoragePermission(activity, listener)
        }
    }

    /**
     * 保存图片到相册.
     */
    @Deprecated("")
    protected fun savePhoto(param: JsSavePhoto, callback: JSCallback) {
        checkParamsIsNull(param)
        val activity = context
        if (activity is FragmentActivity) {
            // On older systems the lambda runs only after the storage prompt answers. A result
            // other than 1 ends the method here.
            requestAlbumPermission(activity) { result: Int ->
                if (result != 1) {
                    return@requestAlbumPermission
                }
                // http图片
                val webUrl = param.webUrl
                // Source order: a non-empty webUrl wins over base64Img, and error 101 is sent only
                // when both are empty.
                if (!TextUtils.isEmpty(webUrl)) {
                    val mediaStore = MXMediaServiceRouter.get().mediaStore
                    // Download progress is ignored. Success is reported as a map whose "result"
                    // value is "yes" when a Uri came back and "no" when it is null, so a null Uri
                    // is not sent as an error.
                    mediaStore.download(webUrl, object : OnDownloadListener {
                        override fun onProcess(total: Long, process: Long, percent: Double) {}
                        override fun onSuccess(uri: Uri?) {
                            callback.onSucceed(
                                Collections.singletonMap(
                                    "result",
                                    if (uri != null) "yes" else "no"
                                )
                            )
                        }
                    })
                    // Returning here keeps a request that has both webUrl and base64Img from
                    // saving the image twice.
                    return@requestAlbumPermission
                }

                // base64字符串
                if (param.base64Img.isNullOrEmpty().not()) {
                    // A null Uri from the base64 save is reported as error 104 instead of the
                    // yes/no map used for downloads.
                    MXMediaServiceRouter.get().mediaStore.saveBase64(
                        param.base64Img,
                        object : OnSaveListener {
                            override fun onSuccess(uri: Uri?) {
                                if (uri != null) {
                                    callback.onSucceed()
                                } else {
                                    callback.onError(104, "图片保存到相册失败！")
                                }
                            }
                        }
                    )
                    return@requestAlbumPermission
                }
                // 参数错误
                callback.onError(101, "图片不能为空")
            }
        }
    }

    /**
     * 保存图片到相册.
     */
    protected fun saveFile(param: JsSaveFile, callback: JSCallback) {
        // Unlike savePhoto, this checks base64Img first and url second, and a refused permission
        // is reported to the page.
        val activity = context
        if (activity is FragmentActivity) {
            requestAlbumPermission(activity) { result: Int ->
                if (result == 0) {
                    callback.onError(104, "相册访问未授权!")
                    return@requestAlbumPermission
                }
                // base64字符串
                if (param.base64Img.isNullOrEmpty().not()) {
                    // Base64 data takes priority: when both base64Img and url are set, only the
                    // base64 content is written.
                    MXMediaServiceRouter.get().mediaStore.saveBase64(
                        param.base64Img,
                        object : OnSaveListener {
                            override fun onSuccess(uri: Uri?) {
                                if (uri != null) {
                                    callback.onSucceed()
                                } else {
                                    callback.onError(104, "下载失败!")
                                }
                            }
                        }
                    )
                } else if (param.url.isNullOrEmpty().not()) {
                    // The !! cannot throw here because this branch is reached only when url is
                    // non-empty.
                    MXMediaServiceRouter.get().mediaStore.download(
                        param.url!!,
                        object : OnDownloadListener {
                            override fun onSuccess(uri: Uri?) {
                                if (uri != null) {
                                    callback.onSucceed()
                                } else {
                                    callback.onError(104, "下载失败!")
                                }
                            }

                            // Called repeatedly during the download. For example, process 512 and
                            // total 2048 call the page's function with
                            // {received:512,expected:2048}.
                            override fun onProcess(total: Long, process: Long, percent: Double) {
                                param.progressCallback?.apply {
                                    // The progress script runs only when both progressCallback and
                                    // hybridView are non-null. The final result still goes through
                                    // callback.
                                    hybridView?.execJsFunction(
                                        param.progressCallback,
                                        """{received:$process,expected:$total}"""
                                    )
                                }
                            }
                        }
                    )
                } else {
                    callback.onError(101, "参数错误！")
                }
            }
        }
    }

    /**
     * 上传文件到云端.
     */
    protected fun uploadFile(param: JsUploadFile, callback: JSCallback) {

        MXLog.i("MediaProvider","uploadFile")
        checkParamsIsNull(param)
        // An empty or null localUrl is answered with 101 before any upload starts.
        if (TextUtils.isEmpty(param.localUrl)) {
            callback.onError(101, "参数请求错误")
            return
        }

        // Uses the plain uploadFile, unlike the certificate flows, which call uploadPrivacyFile.
        // The remote address comes back under the "webUrl" key.
        MXOBSServiceRouter.get()
            .uploadFile(param.localUrl, object : OnObsUploadListener {
                override fun onUploadSuccess(remoteUrl: String) {
                    callback.onSucceed(Collections.singletonMap("webUrl", remoteUrl))
                }

                override fun onUploadFailed(throwable: Throwable) {
                    // Throwable.message may be null, in which case error 106 carries no message
                    // text.
                    callback.onError(106, throwable.message)
                }
            })
    }

    /**
     * 播放视频.
     */
    protected fun playVideo(param: JsPlayVideo, callback: JSCallback) {
        // isNullOrBlank also rejects a whitespace-only URL, so "  " gets error 101.
        if (param.videoUrl.isNullOrBlank()) {
            callback.onError(101, "参数请求错误")
            return
        }
        // Exceptions raised while building the file list or starting the preview are only logged.
        try {
            val files = ArrayList<MediaFile>()
            // The preview screen is given a one-element list holding the video, with null as the
            // second argument of fromVideo.
            files.add(
                MediaFile.fromVideo(
                    param.videoUrl,
                    null
                )
            )
            MediaPreviewActivityRouter.builder()
                .files(files)
                .build()
                .start(context)
        } catch (e: Exception) {
            MXLog.e("MediaProvider", e)
        }
    }

    /**
     * 通过拍照获取证件照.
     *
     * @param callback Callback
     */
    protected open fun takeCertPhoto(param: JsCertPhoto, callback: JSCallback) {
        checkParamsIsNull(param)
        // Only type 1 or 2 is accepted. For example, 0 or 3 gets error 101. The value is passed
        // unchanged to CertCameraActivityRouter.type.
        if (param.type <= 0 || param.type > 2) {
            callback.onError(101, "参数请求错误")
            return
        }
        if (param.isCamera) {
            // startForResult below needs an Activity, so the camera branch runs only when context
            // is one.
            if (context is Activity) {
                val requestCode = newRequestCode(object : OnActivityResultCallback {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // A result with no Intent is dropped before resultCode is even checked.
                        if (data == null) {
                            return
                        }
                        if (resultCode == Activity.RESULT_OK) {
                            // Shows the progress bar. Every exit after this point hides it again
                            // with setProgressBarHide(true).
                            hybridView!!.setProgressBarHide(false)
                            val liveImagesMap: ArrayMap<String, Any> = ArrayMap()
                            // The certificate camera returns a local file path under "image_path".
                            // An empty path ends the flow with error 104.
                            val imagePath = data.getStringExtra("image_path")
                            if (StringUtils.isEmpty(imagePath)) {
                                hybridView!!.setProgressBarHide(true)
                                callback.onError(104, "图片不能为空")
                                return

                            }
                            // 无感知 用户无感知 直接上传
                            val mxobsService: IMXOBSService = MXOBSServiceRouter.get()
                            // Certificate photos go through uploadPrivacyFile. On success the page
                            // receives a map with the remote address under "url".
                            mxobsService.uploadPrivacyFile(
                                imagePath!!, object : OnObsUploadListener {
                                    override fun onUploadSuccess(remoteUrl: String) {
                                        hybridView!!.setProgressBarHide(true)
                                        liveImagesMap.put("url", remoteUrl)
                                        callback.onSucceed(liveImagesMap)
                                    }

                                    override fun onUploadFailed(e: Throwable) {
                                        hybridView!!.setProgressBarHide(true)
                                        callback.onError(104, "处理失败")
                                        MXLog.e("MediaProvider", "takeCertPhoto -camera---> ", e)
                                    }
                                }
                            )
                        }
                    }
                })
                val router = CertCameraActivityRouter.builder().type(param.type).build()
                router.startForResult(context as Activity, requestCode)
            }
        } else {
            // In the album branch this handler only forwards the raw activity result to the album
            // service. That same service got the same request code and chooseCallback through
            // choose() below.
            val requestCode = newRequestCode(object : OnActivityResultCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        MXMediaServiceRouter.get().mediaAlbum
                            .onActivityChooseResult(resultCode, data)
                    }
                }
            })
            // Allows one item only. mimeType 2 and showSingleMediaType are passed to the album as
            // they are.
            val albumOption = MXChooseOptions()
            albumOption.maxSelectable = 1
            albumOption.mimeType = 2
            albumOption.showSingleMediaType = true
            val chooseCallback = object : OnChooseCallback {
                override fun onResult(files: List<MXMediaFile>) {
                    hybridView!!.setProgressBarHide(false)
                    val liveImagesMap: ArrayMap<String, Any> = ArrayMap()
                    // With maxSelectable set to 1, the first entry is the only selection. Its uri,
                    // not a path, is what gets uploaded.
                    val file = files[0]
                    MXOBSServiceRouter.get().uploadPrivacyFile(
                        file.uri, object : OnObsUploadListener {
                            override fun onUploadSuccess(remoteUrl: String) {
                                hybridView!!.setProgressBarHide(true)
                                liveImagesMap.put("url", remoteUrl)
                                callback.onSucceed(liveImagesMap)
                            }

                            override fun onUploadFailed(e: Throwable) {
                                hybridView!!.setProgressBarHide(true)
                                callback.onError(104, "处理失败")
                                MXLog.e("MediaProvider", "choosePhoto -camera---> ", e)
                            }
                        })
                }

                // Cancelling the picker sends nothing to the page, and a failure is only logged.
                override fun onCancel() {}
                override fun onFailed(throwable: Throwable) {
                    MXLog.e("MediaProvider", "choosePhoto -onFailed---> ", throwable)
                }
            }
            // The album's choose has separate Fragment and FragmentActivity overloads, so the host
            // type picks the call. Any other host type opens no picker.
            val view = hybridView!!
            if (view is Fragment) {
                MXMediaServiceRouter.get().mediaAlbum
                    .choose(view as Fragment, albumOption, requestCode, chooseCallback)
            } else if (view is FragmentActivity) {

                MXMediaServiceRouter.get().mediaAlbum
                    .choose(
                        (view as FragmentActivity),
                        albumOption,
                        requestCode,
                        chooseCallback
                    )
            }
        }
    }

    /**
     * 选取、裁剪头像.
     *
     * @param param    参数
     * @param callback js 回调
     */
    protected open fun handleAppletIcon(param: JsCertPhoto, callback: JSCallback) {
        // hybridView is read once into hybrid for the type checks and launches below. The nested
        // callbacks read hybridView again when they toggle the progress bar.
        val hybrid = hybridView
        if (param.isCamera) {
            // This first request code serves the camera. Its result is forwarded to
            // onActivityTakePhotoResult, and takePhoto below receives the same code with
            // takePhotoCallback.
            val requestCode = newRequestCode(object : OnActivityResultCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        MXMediaServiceRouter.get().mediaAlbum
                            .onActivityTakePhotoResult(resultCode, data)
                    }
                }
            })
            // The camera path has two stages: the taken photo goes to AppletIconEditActivityRouter
            // for cropping, and only the edit screen's result is uploaded.
            val takePhotoCallback = object : OnTakePhotoCallback {
                override fun onResult(mxImageFile: MXImageFile?) {
                    MXLog.i("MediaProvider", "handleAppletIcon -take---> ")
                    // This second request code belongs to the edit screen. Inside onResult it
                    // hides the outer camera code of the same name.
                    val requestCode = newRequestCode(object : OnActivityResultCallback {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            if (data == null) {
                                return
                            }
                            // The edit screen returns the cropped file under "headerPath" and four
                            // coordinate strings. The coordinates are sent back unchanged, and any
                            // of them may be null.
                            val headUrl = data.getStringExtra("headerPath")
                            val x1 = data.getStringExtra("x1")
                            val y1 = data.getStringExtra("y1")
                            val x2 = data.getStringExtra("x2")
                            val y2 = data.getStringExtra("y2")
                            if (!StringUtils.isEmpty(headUrl)) {
                                hybridView!!.setProgressBarHide(false)
                                val liveImagesMap: ArrayMap<String, Any?> = ArrayMap()
                                // Icons use the plain uploadFile, not the privacy upload used for
                                // certificate photos.
                                MXOBSServiceRouter
                                    .get()
                                    .uploadFile(
                                        headUrl!!,
                                        object : OnObsUploadListener {
                                            override fun onUploadSuccess(remoteUrl: String) {
                                                hybridView!!.setProgressBarHide(true)
                                                // For example, a successful upload yields a map with
                                                // headUrl set to the remote address and x1, y1, x2
                                                // and y2 holding the edit screen's strings, such as
                                                // "0", "0", "200", "200".
                                                liveImagesMap["headUrl"] = remoteUrl
                                                liveImagesMap["x1"] = x1
                                                liveImagesMap["y1"] = y1
                                                liveImagesMap["x2"] = x2
                                                liveImagesMap["y2"] = y2
                                                callback.onSucceed(liveImagesMap)
                                            }

                                            override fun onUploadFailed(e: Throwable) {
                                                hybridView!!.setProgressBarHide(true)
                                                callback.onError(
                                                    104,
                                                    "处理失败"
                                                )
                                                MXLog.e(
                                                    "MediaProvider",
                                                    "handleAppletIcon -takeError---> ",
                                                    e
                                                )
                                            }
                                        })
                            } else {
                                // An empty headerPath is answered with error 104, and its message
                                // has a trailing period that the upload-failure message lacks.
                                callback.onError(104, "处理失败.")
                            }
                        }
                    })
                    // A null photo is only logged, and the edit screen is not opened.
                    if (mxImageFile == null) {
                        MXLog.e("MediaProvider", "handleAppletIcon mxImageFile == null ")
                        return
                    }
                    // The edit screen gets the photo as a Uri string, so it works from the Uri
                    // rather than a file path.
                    val builder: AppletIconEditActivityRouter.Builder =
                        AppletIconEditActivityRouter.builder()
                            .imageUriString(mxImageFile.uri.toString())
                    // The edit screen is launched from whichever of Fragment or FragmentActivity
                    // the host is. Any other host opens nothing.
                    if (hybrid is Fragment) {
                        builder.build().startForResult(hybrid, requestCode)
                    } else if (hybrid is FragmentActivity) {
                        builder.build().startForResult(hybrid, requestCode)
                    }
                }

                override fun onCancel() {
                    MXLog.i("MediaProvider", "handleAppletIcon -take--->onCancel ")
                }

                override fun onFailed(throwable: Throwable) {
                    MXLog.i("MediaProvider", "handleAppletIcon -take--->onFailed ")
                }
            }
            // takePhoto is called with the first request code and the two-stage callback, using
            // the overload that matches the host type.
            if (hybrid is Fragment) {
                MXMediaServiceRouter
                    .get()
                    .mediaAlbum
                    .takePhoto((hybrid as Fragment), requestCode, takePhotoCallback)
            } else if (hybrid is FragmentActivity) {
                MXMediaServiceRouter
                    .get()
                    .mediaAlbum
                    .takePhoto((hybrid as FragmentActivity), requestCode, takePhotoCallback)
            }
        } else {
            // Album counterpart of the camera branch: this handler forwards the picker result to
            // onActivityChooseResult, which got the same request code through choose() below.
            val requestCode = newRequestCode(object : OnActivityResultCallback {
                override
                fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        MXMediaServiceRouter.get().mediaAlbum
                            .onActivityChooseResult(resultCode, data)
                    }
                }
            })
            // Single selection with capture, preview and bottom bar turned off, gridExpectedSize 0
            // and four columns. mimeType 2 and showSingleMediaType are passed as they are.
            val albumOption = MXChooseOptions()
            albumOption.mimeType = 2
            albumOption.showSingleMediaType = true
            albumOption.maxSelectable = 1
            albumOption.capture = false
            albumOption.showPreview = false
            albumOption.showBottomBar = false
            albumOption.gridExpectedSize = 0
            albumOption.spanCount = 4
            val chooseCallback = object : OnChooseCallback {
                override fun onResult(files: List<MXMediaFile>) {
                    // The edit-screen result is handled exactly as in the camera branch: it needs
                    // a non-empty headerPath, then uploads and returns headUrl with the four
                    // coordinates.
                    val requestCode = newRequestCode(object : OnActivityResultCallback {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            MXLog.i("MediaProvider", "handleAppletIcon -alarm---> ")
                            if (data == null) {
                                return
                            }
                            val headUrl = data.getStringExtra("headerPath")
                            val x1 = data.getStringExtra("x1")
                            val y1 = data.getStringExtra("y1")
                            val x2 = data.getStringExtra("x2")
                            val y2 = data.getStringExtra("y2")
                            if (!StringUtils.isEmpty(headUrl)) {
                                hybridView!!.setProgressBarHide(false)
                                val liveImagesMap: ArrayMap<String, Any?> = ArrayMap()
                                MXOBSServiceRouter
                                    .get()
                                    .uploadFile(
                                        headUrl!!,
                                        object : OnObsUploadListener {
                                            override fun onUploadSuccess(remoteUrl: String) {
                                                hybridView!!.setProgressBarHide(true)
                                                liveImagesMap["headUrl"] = remoteUrl
                                                liveImagesMap["x1"] = x1
                                                liveImagesMap["y1"] = y1
                                                liveImagesMap["x2"] = x2
                                                liveImagesMap["y2"] = y2
                                                callback.onSucceed(liveImagesMap)
                                            }

                                            override fun onUploadFailed(e: Throwable) {
                                                hybridView!!.setProgressBarHide(true)
                                                callback.onError(
                                                    104,
                                                    "处理失败"
                                                )
                                                MXLog.e(
                                                    "MediaProvider",
                                                    "handleAppletIcon -alarmError---> ",
                                                    e
                                                )
                                            }
                                        })
                            } else {
                                callback.onError(104, "处理失败.")
                            }
                        }
                    })
                    // With maxSelectable set to 1, the first entry is the picked image. Its uri is
                    // handed to the edit screen.
                    val mxMediaFile = files[0]
                    if (mxMediaFile == null) {
                        MXLog.e("MediaProvider", "handleAppletIcon -alarm file == null ")
                        return
                    }
                    val builder: AppletIconEditActivityRouter.Builder =
                        AppletIconEditActivityRouter.builder()
                            .imageUriString(mxMediaFile.uri.toString())
                    // Launches the edit screen with the second request code from the matching host
                    // type.
                    if (hybrid is Fragment) {
                        builder.build().startForResult(hybrid, requestCode)
                    } else if (hybrid is FragmentActivity) {
                        builder.build().startForResult(hybrid, requestCode)
                    }
                }

                // Cancelling or failing in the picker sends nothing to the page and logs nothing.
                override fun onCancel() {}
                override fun onFailed(throwable: Throwable) {}
            }
            // The picker opens through the choose overload for the host type, with the first
            // request code, the options and chooseCallback.
            if (hybrid is Fragment) {
                MXMediaServiceRouter
                    .get()
                    .mediaAlbum
                    .choose(hybrid, albumOption, requestCode, chooseCallback)
            } else if (hybrid is FragmentActivity) {
                MXMediaServiceRouter
                    .get()
                    .mediaAlbum
                    .choose(
                        (hybrid as FragmentActivity), albumOption,
                        requestCode, chooseCallback
                    )
            }
        }
    }
}

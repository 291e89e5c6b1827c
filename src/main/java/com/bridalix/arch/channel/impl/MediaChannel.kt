/*
 * Handles three kinds of media request from a channel caller: taking a photo or video, picking
 * files from the album, and drawing a QR code. Each request reports back once through an
 * MXChannelCallback, unless the album pick fails on permissions. Camera and album work goes
 * through the media album from MXMediaServiceRouter, and onActivityResult passes results to that
 * same album. A camera result can be uploaded through the OBS router first, which adds a remote
 * url to the reported local path. An album pick is filtered while the user selects; afterwards any
 * image above the size limit is compressed with Luban and the result is turned into an
 * MXMediaDataSrcModel.
 */
package com.bridalix.arch.channel.impl

import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.entity.MXMediaDataSrcModel
import com.bridalix.arch.channel.entity.MXMediaDataSrcType
import com.bridalix.arch.channel.entity.MXMediaModel
import com.bridalix.arch.channel.entity.MXMediaType
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.channel.utils.QRCodeUtil
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.io.MXImageFile
import com.bridalix.arch.media.io.MXMediaFile
import com.bridalix.arch.media.io.MXVideoFile
import com.bridalix.arch.media.io.toImageFile
import com.bridalix.arch.media.protocol.IMXPhotoAlbum
import com.bridalix.arch.media.protocol.exception.MXMediaPermissionsException
import com.bridalix.arch.media.protocol.listener.OnSelectListener
import com.bridalix.arch.media.protocol.listener.OnSelectedListener
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback
import com.bridalix.arch.media.protocol.listener.OnTakeVideoCallback
import com.bridalix.arch.media.protocol.options.MXChooseOptions
import com.bridalix.arch.media.protocol.options.MXTakeVideoOptions
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter
import com.bridalix.arch.obs.protocol.listener.OnObsUploadListener
import com.bridalix.arch.obs.protocol.router.MXOBSServiceRouter
import com.bridalix.arch.storage.protocol.MXStorageRouter
import com.bridalix.arch.utils.MXPermissionUtils
import com.bridalix.arch.utils.ToastUtils
import com.rxjava.rxlife.lifeOnMain
import java.io.File
import top.zibin.luban.Luban

/**
 * The only state is the two request codes in the companion; each request method reads an optional
 * body and fills in a default for every field that is missing.
 */
class MediaChannel : IMXChannel {

    /**
     * 拍摄图片或视频
     * @param request  MediaCameraBody
     */
    fun mediaCamera(request: MXChannelRequest<MediaCameraBody>, callback: MXChannelCallback) {
        // The body data may be null; then every field takes its default, so an empty request takes
        // a photo and does not upload it.
        val data = request.params.data
        val upload = data?.upload ?: false // 是否上传
        // The mode is compared to "video" ignoring case; any other value, including an unknown
        // string, takes the photo branch.
        val captureMode = data?.captureMode ?: "image" //capturde摄像头模式: image | video

        //拍照
        if (captureMode.equals("video", true)) {
            val mediaAlbum = MXMediaServiceRouter.get().mediaAlbum
            val option = MXTakeVideoOptions().apply {
                // Durations arrive in seconds and are turned into milliseconds: the default
                // maximum of 60 becomes 60000 and the default minimum of 1 becomes 1000.
                maxDuration = (data?.maxDuration ?: 60) * 1000 //最大时长
                minDuration = (data?.minDuration ?: 1) * 1000 //最小时长
            }
            mediaAlbum.takeVideo(
                MXApp.getCurrentActivity() as FragmentActivity, option,
                REQUEST_CODE_TAKE_VIDEO,
                object : OnTakeVideoCallback {
                    override fun onCancel() {
                        MXLog.d("MediaChannel", "takeVideo, onCancel")
                        // A cancel goes to the error path as a message string, while a failure
                        // passes the Throwable itself.
                        callback.onError("取消录视频")
                    }

                    override fun onFailed(throwable: Throwable) {
                        MXLog.d("MediaChannel", "takeVideo, onFailed", throwable.message.orEmpty())
                        callback.onError(throwable)
                    }

                    // The file may be null; without upload the result then carries a null
                    // filePath, and with upload upLoad reports an error instead.
                    override fun onResult(file: MXVideoFile?) {
                        MXLog.d("MediaChannel", "takeVideo, onResult", file?.uri?.path.orEmpty())
                        if (upload) {
                            upLoad(file?.uri, callback)
                        } else {
                            callback.onSuccess(MediaCameraResult(file?.uri?.path))
                        }
                    }
                })
        } else {
            val mediaAlbum = MXMediaServiceRouter.get().mediaAlbum
            // Same flow as the video branch, with no duration options and its own request code.
            mediaAlbum.takePhoto(MXApp.getCurrentActivity() as FragmentActivity,
                REQUEST_CODE_TAKE_PHOTO,
                object : OnTakePhotoCallback {
                    override fun onCancel() {
                        MXLog.d("MediaChannel", "takePhoto, onCancel")
                        callback.onError("取消拍照")
                    }

                    override fun onFailed(throwable: Throwable) {
                        MXLog.d("MediaChannel", "takePhoto, onFailed", throwable.message.orEmpty())
                        callback.onError(throwable)
                    }

                    override fun onResult(file: MXImageFile?) {
                        MXLog.d("MediaChannel", "takePhoto, onResult", file?.uri?.path.orEmpty())
                        if (upload) {
                            upLoad(file?.uri, callback)
                        } else {
                            callback.onSuccess(MediaCameraResult(file?.uri?.path))
                        }
                    }
                })
        }
    }

    //上传
    private fun upLoad(uri: Uri?, callback: MXChannelCallback) {
        // A null uri is reported as an error without contacting the upload service; on success the
        // result holds both the local path and the returned url.
        if (uri != null) {
            MXOBSServiceRouter.get().uploadFile(uri, object : OnObsUploadListener {
                override fun onUploadSuccess(url: String) {
                    MXLog.d("MediaChannel", "onUploadSuccess", url)
                    callback.onSuccess(MediaCameraResult(uri.path, url))
                }

                override fun onUploadFailed(throwable: Throwable) {
                    MXLog.d("MediaChannel", "onUploadFailed", throwable.message.orEmpty())
                    callback.onError(throwable)
                }
            })
        } else {
            callback.onError("文件为空")
        }
    }

    /**
     * 相册选择图片或视频
     * @param request MediaLimitBody
     */
    fun pickLib(request: MXChannelRequest<MediaLimitBody>, callback: MXChannelCallback) {
        val data = request.params.data
        // By default one image and one video may be selected.
        val imageLimit = data?.imageLimit ?: 1 //最大选择的图片数
        val videoLimit = data?.videoLimit ?: 1 //最大选择的视频数
        val photoOnly = data?.photoOnly ?: false //仅选择图片

        // Sizes are in megabytes. videoMaxSize rejects files during selection, while imageMaxSize
        // only decides which images are compressed afterwards; a value of 0 or less turns off each
        // check.
        val imageMaxSize = data?.imageMaxSize ?: 10.0//图片大小限制；单位M
        val videoMaxSize = data?.videoMaxSize ?: 100.0//视频大小限制；单位M
        // The ratio is height divided by width, and the filter below runs only when both bounds
        // are positive.
        val imageMaxRatio = data?.imageMaxRatio ?: 0.0//图片尺寸比例长/宽(初步限制)，0为不限制比例
        val imageMinRatio = data?.imageMinRatio ?: 0.0//图片尺寸比例长/宽
        val errorMessage = data?.errorMessage ?: "当前图片比例不符合，请重新选择！"//当前图片比例不符合，请重新选择！

        val capture = data?.capture ?: false //相机
        val option = MXChooseOptions().apply {
            this.capture = capture
            mimeType = if (photoOnly) 2 else 6 //图片/视频
            countable = true //显示数量？
            originalable = data?.originalable ?: false  //是否显示原图
            maxSelectablePerMediaType(imageLimit, videoLimit) //选择图片数
            showSingleMediaType = true //单一类型时，是否显示类型
            posterOnly = data?.posterOnly ?: false //仅显示海报
            //如果视频时长设置，选择时进行过滤
            if (data?.videoMaxDurationMs != null) {
                videoMaxDurationMs = data.videoMaxDurationMs ?: 0
                videoMaxDurationTips = data.videoMaxDurationTips
                    ?: ("视频超过${(videoMaxDurationMs / 1000).toInt()}s不可选择")
            }
            allowCrop = data?.allowCrop ?: false //截图
            onSelectListener = (object : OnSelectListener {
                // Returns true after showing a toast in each rejection case and false otherwise;
                // images and videos hold what is already selected, and file is the candidate.
                override fun onSelected(
                    images: List<MXImageFile>,
                    videos: List<MXVideoFile>,
                    file: MXMediaFile,
                ): Boolean {
                    // An image is refused while any video is selected, which keeps a pick to a
                    // single media type.
                    if (file is MXImageFile) {
                        if (videos.isNotEmpty()) { //混合
                            ToastUtils.getInstance().showShort("只能选择图片或视频中的一种类型！")
                            return true
                        }
                        //过滤非法比例图片
                        if (imageMinRatio > 0 && imageMaxRatio > 0) {
                            val size = file.size
                            val h = size[1]
                            val w = size[0]
                            // Here size[0] is the width. A 1080x1920 image gives 1920/1080 ≈ 1.78,
                            // which is refused when bounds are 1.0 to 1.5; a zero dimension skips
                            // the check.
                            val imageRatio = h.toDouble() / w //当前尺寸
                            if (w > 0 && h > 0 && (imageRatio < imageMinRatio || imageRatio > imageMaxRatio)) {
                                ToastUtils.getInstance().showShort(errorMessage)
                                return true
                            }
                        }
                    } else {
                        // Any file that is not an image is treated as a video and is refused while
                        // any image is selected.
                        if (images.isNotEmpty()) { //混合
                            ToastUtils.getInstance().showShort("只能选择图片或视频中的一种类型！")
                            return true
                        }
                        // Bytes are turned into MB: 157286400 bytes gives 150.0, which is over the
                        // default 100 and is refused.
                        val videoSixe = file.length / 1024.0 / 1024.0
                        if (videoMaxSize > 0 && videoSixe > videoMaxSize) { //视频过大
                            ToastUtils.getInstance()
                                .showShort("当前视频${videoSixe}M，请将视频大小控制在${videoMaxSize}M")
                            return true
                        }
                    }
                    return false
                }
            })

            // Runs after selection and only logs the count and the last uri; the result itself is
            // taken from rxChoose below.
            onSelectedListener = (object : OnSelectedListener {
                override fun onSelected(
                    uriList: List<MXMediaFile>,
                    pathList: List<String>,
                ) {
                    val size = uriList.size
                    MXLog.i(
                        "MediaChannel",
                        "pickLib, onSelected($size): ${uriList.lastOrNull()?.uri}"
                    )
                }
            })
        }

        //选取相册
        if (MXApp.getCurrentActivity() == null) {
            // Without a current activity the album cannot be opened, so an error is reported at
            // once.
            callback.onError(Exception("context is null"))
        } else {
            val mediaAlbum: IMXPhotoAlbum = MXMediaServiceRouter.get().mediaAlbum
            // The chosen result first goes through compression in map, then lifeOnMain delivers it
            // on the main thread and ties the subscription to the activity's lifecycle.
            mediaAlbum.rxChoose(MXApp.getCurrentActivity() as FragmentActivity, option)
                .map {
                    // With a limit of 0 or less, images are passed through unchanged, at any size.
                    if (imageMaxSize <= 0) {
                        return@map it //不需要压缩
                    }
                    // Order is kept; compress returns videos and images within the limit
                    // unchanged.
                    val newFiles = it.mediaFiles.map { compress(it, imageMaxSize) }
                    it.mediaFiles = newFiles
                    it
                }
                .lifeOnMain(MXApp.getCurrentActivity() as FragmentActivity)
                .subscribe({
                    // The files become records plus an overall type, and the original-image flag
                    // from the result is copied onto the model.
                    val modelFromMediaFiles =
                        fromMediaFiles(it.mediaFiles.toMutableList())
                    modelFromMediaFiles.originalState = it.originalState
                    callback.onSuccess(modelFromMediaFiles)
                }, {
                    // On a permission failure a dialog naming the permissions is shown, and the
                    // callback gets neither success nor error.
                    if (it is MXMediaPermissionsException) {
                        val msg = "请打开手机${it.permissions}权限"
                        MXPermissionUtils.showPermissionDialog(
                            MXApp.getCurrentActivity()!!,
                            msg
                        )
                    } else {
                        callback.onError(it)
                    }

                })
        }
    }

    /**
     * 生成二维码
     */
    fun getQRCode(request: MXChannelRequest<QRCodeBody>, callback: MXChannelCallback) {
        val data = request.params.data
        // A missing body gives an empty url and a width and height of 0 for the generator.
        val url = data?.url ?: "";
        val width = data?.width ?: 0
        val height = data?.height ?: 0
        // A non-null bitmap is reported as a base64 string; otherwise an error is reported.
        val bitmap = QRCodeUtil.generateQRBitmap(url, width, height, true)
        if (bitmap != null) {
            callback.onSuccess(QRCodeUtil.bitmapToBase64(bitmap))
        } else {
            callback.onError("二维码生成失败")
        }
    }

    /**
     * 图片压缩
     */
    private fun compress(
        srcFile: MXMediaFile,
        imageMaxSize: Double,
    ): MXMediaFile {
        // Only images are compressed; every other file is returned as given.
        if (srcFile !is MXImageFile) {
            return srcFile
        }
        try {
            val srcLength = srcFile.length
            val srcSize = srcLength / 1024.0 / 1024.0
            // An empty file or one within the limit is kept, so an 8 MB image with a 10 MB limit
            // is returned unchanged.
            if (srcSize <= 0 || srcSize <= imageMaxSize) {
                return srcFile
            }

            val logMsg = String.format(
                "compress, size=%.2f(mb), in=%s",
                srcSize,
                srcFile.uri
            )
            MXLog.i("MediaChannel", logMsg)

            // Luban writes its output into the target directory, and get() returns the output list
            // directly; only its first file is used.
            val destFileList = Luban.with(MXApp.getCurrentActivity())
                .load(srcFile.uri)
                .setTargetDir(getCompressTargetDir())
                .get()
            if (destFileList != null) {
                val destFile = destFileList.firstOrNull()
                if (destFile != null) {
                    // The output file is turned into a uri by the storage router and wrapped as an
                    // image file, so it takes the input's place in the list.
                    val out: MXMediaFile = MXStorageRouter.get().getUriForFile(destFile).toImageFile()
                    // The proportion is the share of size saved: compressing 12 MB to 3 MB logs
                    // 100 - 25 = 75.0%.
                    val l = String.format(
                        "compress, size=%.2f(mb), proportion=%.1f%%, out=%s",
                        destFile.length() / 1024.0 / 1024.0,
                        100.0 - destFile.length() / srcLength.toDouble() * 100.0,
                        out.uri
                    )
                    MXLog.i("MediaChannel", l)
                    return out
                }
            }
        } catch (e: Exception) {
            // Any Exception during compression is logged and the original file is kept, so a
            // failed compression does not fail the pick.
            MXLog.e("MediaChannel", "compress failed!", e)
        }
        return srcFile
    }

    /**
     * Asks the storage router for directory 0 and creates it with any missing parents before Luban
     * writes there.
     */
    private fun getCompressTargetDir(): String {
        val dir = MXStorageRouter.get().getDirectory(0)
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        MXLog.i("MediaChannel", "getCompressTargetDir, dir=$dir")
        return dir
    }

    private fun fromMediaFiles(
        srcFiles: MutableList<MXMediaFile>,
    ): MXMediaDataSrcModel {
        // The first file sets the type, and any later file of a different type switches it to ALL.
        // For example, image then video gives ONLYIMAGE and then ALL; an empty list falls back to
        // ONLYIMAGE.
        var records: MutableList<MXMediaModel> = ArrayList<MXMediaModel>()
        var dataSourceType: MXMediaDataSrcType? = null
        for (file in srcFiles) {
            val fileSourceType: MXMediaDataSrcType =
                if (file is MXImageFile) MXMediaDataSrcType.ONLYIMAGE else MXMediaDataSrcType.ONLYVIDEO
            if (dataSourceType == null) {
                dataSourceType = fileSourceType
            } else {
                // Enum constants are single instances, so checking identity works the same as
                // checking equality here.
                if (dataSourceType !== fileSourceType) {
                    dataSourceType = MXMediaDataSrcType.ALL //有图片和有视频
                }
            }
            // A file that is neither image nor video gets no record, yet it still counts as a
            // video when the type is worked out above.
            val model: MXMediaModel? = getMXMediaModel(file)
            if (model != null) {
                records.add(model)
            }
        }
        if (dataSourceType == null) {
            dataSourceType = MXMediaDataSrcType.ONLYIMAGE
        }
        val mediaDataSrcModel =
            MXMediaDataSrcModel(dataSourceType!!.type, records)
        return mediaDataSrcModel
    }

    /**
     * Builds one record from the file's toString, the extension from getExtension with "jpg"
     * passed in, size[0] then size[1], and the media type code; any other kind of file gives null.
     */
    private fun getMXMediaModel(file: MXMediaFile): MXMediaModel? {
        val model: MXMediaModel?
        if (file is MXImageFile) {
            val size: IntArray = file.size
            model = MXMediaModel(
                file.toString(),
                file.getExtension("jpg"),
                size[0],
                size[1],
                MXMediaType.IMAGE.type
            )
        } else if (file is MXVideoFile) {
            val size: IntArray = file.size
            // A video's cover becomes a nested image record built from cover.path; if the cover
            // has no size, null dimensions are passed.
            val cover: MXImageFile? = file.cover
            var coverSize = cover?.size
            model = MXMediaModel(
                file.toString(),
                file.getExtension("jpg"),
                size[0],
                size[1],
                MXMediaType.VIDEO.type
            )
            if (cover != null) {
                val coverModel = MXMediaModel(
                    cover.path,
                    cover.getExtension("jpg"),
                    coverSize?.get(0),
                    coverSize?.get(1),
                    MXMediaType.IMAGE.type
                )
                model.cover = coverModel
            }
        } else {
            model = null
        }
        return model
    }

    /**
     * Every activity result is passed to the media album, which received the request codes used by
     * takePhoto and takeVideo.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        val mMXMediaAlbum = MXMediaServiceRouter.get().mediaAlbum
        mMXMediaAlbum.onActivityResult(requestCode, resultCode, data)
    }

    @Keep
    data class QRCodeBody(
        var url: String?,
        var width: Int?,
        var height: Int?
    )

    /**
     * Every field defaults to null, so a caller can send any subset, and pickLib supplies the
     * defaults.
     */
    @Keep
    data class MediaLimitBody(
        val imageLimit: Int? = null,
        val videoLimit: Int? = null,
        val photoOnly: Boolean? = null,
        val originalable: Boolean? = null,
        val imageMaxSize: Double? = null,
        val videoMaxSize: Double? = null,
        val imageMaxRatio: Double? = null,
        val imageMinRatio: Double? = null,
        val errorMessage: String? = null,
        var videoMaxDurationMs: Long? = null,
        var videoMaxDurationTips: String? = null,
        var posterOnly: Boolean? = null,
        var allowCrop: Boolean? = null,
        var capture: Boolean? = null,
    )

    //-----------------------------   拍照  -----------------------------------------------

    @Keep
    data class MediaCameraBody(
        val captureMode: String? = null, //capturde摄像头模式
        val upload: Boolean? = null, //上传
        //录视频参数
        val maxDuration: Int? = null,
        val minDuration: Int? = null,
    )

    /**
     * url is filled only after a successful upload; filePath is the local uri path and may be
     * null.
     */
    @Keep
    data class MediaCameraResult(
        val filePath: String? = null,
        val url: String? = null,
    )

    companion object {
        /**
         * Separate codes for photo and video capture, passed with each camera call.
         */
        private var REQUEST_CODE_TAKE_PHOTO = 50001
        private var REQUEST_CODE_TAKE_VIDEO = 50003
    }

}

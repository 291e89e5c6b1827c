/*
 * Opens the camera for a photo, a recorder screen for a video, or a media picker, each only after
 * a runtime permission request. It turns the returned activity result into media-file objects for
 * the caller's callback. Each callback-based entry point stores its callback and request code in
 * fields, asks for permissions through RxPermissions, and starts an activity once they are
 * granted. The host must pass its onActivityResult here; that method routes by the stored request
 * codes and then clears the callback. rxChoose runs the picker as a reactive stream instead and
 * never reads or writes the stored callbacks.
 */
package com.bridalix.arch.media.album

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.aliyun.svideo.snap.record.AliyunVideoRecorder
import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.common.struct.recorder.CameraType
import com.aliyun.svideosdk.common.struct.recorder.FlashType
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.R
import com.bridalix.arch.media.io.MXImageFile
import com.bridalix.arch.media.io.MXMediaFile
import com.bridalix.arch.media.io.MXVideoFile
import com.bridalix.arch.media.protocol.IMXPhotoAlbum
import com.bridalix.arch.media.protocol.exception.MXCancelException
import com.bridalix.arch.media.protocol.exception.MXMediaException
import com.bridalix.arch.media.protocol.exception.MXMediaPermissionsException
import com.bridalix.arch.media.protocol.listener.ChooseResultHolder
import com.bridalix.arch.media.protocol.listener.OnChooseCallback
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback
import com.bridalix.arch.media.protocol.listener.OnTakeVideoCallback
import com.bridalix.arch.media.protocol.options.MXChooseOptions
import com.bridalix.arch.media.protocol.options.MXTakeVideoOptions
import com.bridalix.arch.rxactivityresult.ActivityResult
import com.bridalix.arch.rxactivityresult.RxActivityResult
import com.bridalix.arch.utils.MXPermissionUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.SelectionCreator
import com.zhihu.matisse.filter.VideoDurationFilter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.ui.MatisseActivity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * 相册打开，拍照实现
 */
class MediaAlbum : IMXPhotoAlbum {
    /**
     * Each pending callback is kept only until its result is routed through onActivityResult,
     * which sets it back to null. A second request of the same kind made before the first returns
     * replaces the first callback.
     */
    private var chooseCallback: OnChooseCallback? = null
    private var takePhotoCallback: OnTakePhotoCallback? = null
    private var takeVideoCallback: OnTakeVideoCallback? = null
    /**
     * Absolute path of the file given to the camera as EXTRA_OUTPUT. It is read back when the
     * photo result arrives, because this code takes the photo's location from here and never from
     * the result intent.
     */
    private var mCurrentPhotoPath: String? = null
    private var mCurrentPhotoUri: Uri? = null

    /**
     * These are defaults only. Each request method overwrites its code with the caller's
     * requestCode, and onActivityResult compares against the latest stored value.
     */
    private var mRequestCodeTakePhoto = 50001
    private var mRequestCodeChoose = 50002
    private var mRequestCodeTakeVideo = 50003

    /**
     * The authority is built from the app's package name: a package a.b gives
     * a.b.media.fileprovider. It is used both for the camera output URI and for the picker's
     * capture strategy.
     */
    val fileProvider: String
        get() = MXApp.context.packageName + ".media.fileprovider"

    /**
     * Codes are checked in the order choose, photo, video, so if two kinds share one code the
     * first match wins. An unknown code is ignored and leaves every callback untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == mRequestCodeChoose) {
            onActivityChooseResult(resultCode, data)
        } else if (requestCode == mRequestCodeTakePhoto) {
            onActivityTakePhotoResult(resultCode, data)
        } else if (requestCode == mRequestCodeTakeVideo) {
            onActivityTakeVideoResult(resultCode, data)
        }
    }

    override fun onActivityChooseResult(resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, such as leaving the picker without confirming, is
        // reported as a cancel.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                chooseCallback?.onFailed(MXMediaException("result data is null!"))
                return
            }
            // Each URI becomes an MXMediaFile through MXMediaFile.create. A null URI list gives an
            // empty list to onResult, not a failure.
            val uris = Matisse.obtainResult(data)
            val files = ArrayList<MXMediaFile>()
            uris?.forEach {
                files.add(MXMediaFile.create(it))
            }
            chooseCallback?.onResult(files)
        } else {
            chooseCallback?.onCancel()
        }

        // The callback is cleared after every outcome, so a later result with the same code cannot
        // fire it a second time.
        chooseCallback = null
    }

    override fun onActivityTakePhotoResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // The photo is found through the path stored when the intent was built. A null or
            // empty path is passed on as a null result, not as a failure or a cancel.
            val file = mCurrentPhotoPath
            if (file.isNullOrEmpty()) {
                takePhotoCallback?.onResult(null)
            } else {
                takePhotoCallback?.onResult(MXImageFile(file))
            }
        } else {
            takePhotoCallback?.onCancel()
        }

        takePhotoCallback = null
    }

    private fun onActivityTakeVideoResult(resultCode: Int, data: Intent?) {

        // RESULT_OK with null data is treated as a cancel. The recorder says which extra holds the
        // video through result_type: 4001 reads crop_path and 4002 reads output_path. Any other
        // type, or a missing path, calls neither onResult nor onCancel.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val type = data.getIntExtra("result_type", 0)
            if (type == 4001) {
                val cropPath = data.getStringExtra("crop_path")
                if (cropPath != null)
                    takeVideoCallback?.onResult(MXVideoFile(cropPath))
            } else if (type == 4002) {
                val outputPath = data.getStringExtra("output_path")
                if (outputPath != null)
                    takeVideoCallback?.onResult(MXVideoFile(outputPath))
            }

        } else {
            takeVideoCallback?.onCancel()
        }

        // This is cleared even when neither onResult nor onCancel was called above.
        takeVideoCallback = null
    }

    /**
     * The fragment and activity overloads differ only in which component asks for permissions and
     * launches the intent. The result therefore comes back to that component's onActivityResult,
     * which must forward it here.
     */
    override fun takePhoto(fragment: Fragment, requestCode: Int, callback: OnTakePhotoCallback?) {
        val rxPermission = RxPermissions(fragment)
        takePhoto(rxPermission, requestCode, callback)
        { intent: Intent ->
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun takePhoto(
        activity: FragmentActivity,
        requestCode: Int,
        callback: OnTakePhotoCallback?
    ) {
        val rxPermission = RxPermissions(activity)
        takePhoto(rxPermission, requestCode, callback)
        { intent: Intent ->
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private fun takePhoto(
        rxPermission: RxPermissions,
        requestCode: Int,
        callback: OnTakePhotoCallback?,
        onSuccess: Consumer<Intent>
    ) {
        MXLog.i("MXMediaAlbum", "takePhoto, requestCode=${requestCode}")

        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The callback and code are stored before the asynchronous permission request, so they are
        // already in place when the camera returns.
        takePhotoCallback = callback
        mRequestCodeTakePhoto = requestCode
        // The emitted Boolean is true only when every listed permission is granted.
        rxPermission.request(*permissions).safeSubscribe(object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Boolean) {
                if (t) {
                    // Reading imageCaptureIntent creates the output file and sets
                    // mCurrentPhotoPath as a side effect. The path therefore exists only after
                    // permission has been granted.
                    onSuccess.accept(imageCaptureIntent)
                } else {
                    callback?.onFailed(MXMediaPermissionsException("权限被拒绝！", "相机、" + MXPermissionUtils.getStoragePermissionDesc()))
                }
            }

            override fun onError(e: Throwable) {
                callback?.onFailed(e)
                takePhotoCallback = null
            }

            override fun onComplete() {
            }
        })
    }

    internal val imageCaptureIntent: Intent
        get() {
            // If no activity handles the capture action, the bare intent is returned with no
            // output file, and mCurrentPhotoPath keeps whatever value it had before.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            if (intent.resolveActivity(MXApp.context.packageManager) == null) {
                // no system camera found
                return intent
            }

            val file = createImageFile()
            mCurrentPhotoPath = file.absolutePath

            MXLog.i("MXMediaAlbum", "takePhoto, file=${file.absolutePath}")
            // The camera gets a content URI, not the file path. The two grant flags let the camera
            // app read and write that URI.
            mCurrentPhotoUri = FileProvider.getUriForFile(MXApp.context, fileProvider, file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            return intent
        }

    /**
     * The pattern yyyyMMddHHmmss gives a 14-digit name plus .jpg, with one-second resolution. Two
     * captures within the same second therefore resolve to the same file.
     */
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        val fileName = String.format("%s.jpg", timeStamp)

        // storage/sdcard/Android/data/packageName/files/
        val rootFile = File(MXApp.context.getExternalFilesDir(""), "pics")
        // mkdirs creates pics and any missing parent directories, and its return value is not
        // checked.
        if (!rootFile.exists()) {
            rootFile.mkdirs()
        }

        return File(rootFile, fileName)
    }

    @SuppressLint("CheckResult")
    override fun takeVideo(activity: FragmentActivity, options: MXTakeVideoOptions, requestCode: Int, callback: OnTakeVideoCallback) {
        // The lambda runs only after the private overload has stored requestCode in
        // mRequestCodeTakeVideo. The recorder therefore starts with the caller's code: passing 700
        // here gives 700 to startRecordForResult.
        takeVideo(RxPermissions(activity), options, requestCode, callback) {
            AliyunVideoRecorder.startRecordForResult(activity, mRequestCodeTakeVideo, it)
        }
    }

    @SuppressLint("CheckResult")
    private fun takeVideo(rxPermissions: RxPermissions, options: MXTakeVideoOptions, requestCode: Int, callback: OnTakeVideoCallback, consumer: androidx.core.util.Consumer<AliyunSnapVideoParam>) {
        MXLog.i("MXMediaAlbum", "takeVideo")

        takeVideoCallback = callback
        mRequestCodeTakeVideo = requestCode

        // This asks for WRITE_EXTERNAL_STORAGE, where takePhoto asks for READ. The subscribe call
        // passes only a success handler.
        rxPermissions.request(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { aBoolean: Boolean ->
            if (aBoolean) { //权限允许
                // Every recorder setting is fixed except the minimum and maximum duration, which
                // come from options.
                val videoParam = AliyunSnapVideoParam.Builder()
                    .setResulutionMode(1)
                    .setRatioMode(2)
                    .setRecordMode(2)
                    .setBeautyLevel(80)
                    .setBeautyStatus(true)
                    .setCameraType(CameraType.BACK)
                    .setFlashType(FlashType.AUTO)
                    .setNeedClip(true)
                    .setMaxDuration(options.maxDuration)
                    .setMinDuration(options.minDuration)
                    .setVideQuality(VideoQuality.SD)
                    .setGop(5)
                    .setVideoBitrate(2000)
                    .setSortMode(0)
                    .setVideoCodec(VideoCodecs.H264_HARDWARE)
                    .build()

                consumer.accept(videoParam)

            } else { //权限拒绝
                callback.onFailed(MXMediaPermissionsException("权限被拒绝！", "相机、录音、" + MXPermissionUtils.getStoragePermissionDesc()))
            }
        }
    }

    /**
     * Both choose overloads build the RxPermissions and Matisse sources from the same component,
     * so the picker result returns to that component.
     */
    override fun choose(fragment: Fragment, options: MXChooseOptions, requestCode: Int, callback: OnChooseCallback?) {
        val rxPermissions = RxPermissions(fragment)
        val matisse = Matisse.from(fragment)
        choose(
            rxPermissions,
            matisse,
            options,
            requestCode,
            callback
        )
    }

    override fun choose(activity: FragmentActivity, options: MXChooseOptions, requestCode: Int, callback: OnChooseCallback?) {
        val rxPermissions = RxPermissions(activity)
        val matisse = Matisse.from(activity)
        choose(
            rxPermissions,
            matisse,
            options,
            requestCode,
            callback
        )
    }

    private fun choose(
        rxPermissions: RxPermissions,
        matisse: Matisse,
        selectionSpec: MXChooseOptions,
        requestCode: Int,
        callback: OnChooseCallback?
    ) {
        MXLog.i("MXMediaAlbum", "choose")

        // The callback and code are stored before the asynchronous permission request, as in
        // takePhoto.
        chooseCallback = callback
        mRequestCodeChoose = requestCode

        rxPermissions.request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Boolean) {
                if (t) {//权限允许
                    // forResult launches the picker from the component the Matisse source was
                    // built from, using the same requestCode stored above.
                    getDefaultSelection(
                        matisse,
                        selectionSpec
                    )
                        .forResult(requestCode)
                } else {//权限拒绝
                    callback?.onFailed(
                        MXMediaPermissionsException(
                            "权限被拒绝！",
                            "相机、"
                                    + MXPermissionUtils.getStoragePermissionDesc()
                        )
                    )
                }
            }

            override fun onError(e: Throwable) {
                callback?.onFailed(e)
                chooseCallback = null
            }

            override fun onComplete() {
            }

        })
    }

    private fun getDefaultSelection(
        matisse: Matisse,
        selectionSpec: MXChooseOptions
    ): SelectionCreator {
        // The strategy passes false as its first argument along with the app's FileProvider
        // authority. It is used when the picker's capture entry is enabled.
        val captureStrategy =
            CaptureStrategy(
                false,
                fileProvider
            )
        // mimeType is read as a bit mask: 2 adds still images without GIF, 4 adds video, and 1
        // adds GIF. For example, 6 selects images and video but no GIF, and 0 leaves the set
        // empty.
        val set = mutableSetOf<MimeType>()
        if (selectionSpec.mimeType and 2 == 2) {
            set.addAll(
                MimeType.ofImageNoGif()
            )
        }
        if (selectionSpec.mimeType and 4 == 4) {
            set.addAll(
                MimeType.ofVideo()
            )
        }
        if (selectionSpec.mimeType and 1 == 1) {
            set.addAll(
                MimeType.ofGif()
            )
        }
        // The size filter gets 320, 320 and 5 * 1024 * 1024 = 5242880. The duration limit and its
        // tip text both come from options.
        val selectionCreator
                = matisse.choose(
            set, selectionSpec.mediaTypeExclusive
        ).captureStrategy(captureStrategy)
            .addFilter(
                MediaGifSizeFilter(
                    320,
                    320,
                    5 * 1024 * 1024
                )
            )
            .addFilter(
                VideoDurationFilter(
                    selectionSpec.videoMaxDurationMs,
                    selectionSpec.videoMaxDurationTips
                )
            )
            .theme(R.style.Matisse_MX)
            .imageEngine(
                MediaGlide480Engine()
            )

        // maxSelectable wins whenever it is 0 or more. Per-type limits apply only when it is
        // negative and both per-type values are positive. Otherwise neither call is made and the
        // picker keeps its own default.
        if (selectionSpec.maxSelectable > -1) {
            selectionCreator.maxSelectable(
                selectionSpec.maxSelectable
            )
        } else if (selectionSpec.maxImageSelectable > 0 && selectionSpec.maxVideoSelectable > 0) {
            selectionCreator.maxSelectablePerMediaType(
                selectionSpec.maxImageSelectable,
                selectionSpec.maxVideoSelectable
            )
        }

        // A spanCount of zero or less falls back to four columns.
        if (selectionSpec.spanCount > 0) {
            selectionCreator.spanCount(selectionSpec.spanCount)
        } else {
            selectionCreator.spanCount(4)
        }

        selectionCreator.showSingleMediaType(selectionSpec.showSingleMediaType)
            .setPosterOnly(selectionSpec.posterOnly)
            .setAllowCrop(selectionSpec.allowCrop)
            .restrictOrientation(
                selectionSpec.orientation
            )
            .countable(selectionSpec.countable)
            .capture(selectionSpec.capture)
            .gridExpectedSize(selectionSpec.gridExpectedSize)
            .thumbnailScale(
                selectionSpec.thumbnailScale
            )
            .setOnSelectedListener { uriList, s ->
                val files = mutableListOf<MXMediaFile>()
                // Every selected URI is converted before the caller's onSelectedListener, if set,
                // receives the list.
                uriList.forEach {
                    files.add(MXMediaFile.create(it))
                }
                selectionSpec.onSelectedListener?.onSelected(files, s)
            }
            .setOnSelectListener { select, uri ->
                val images = mutableListOf<MXImageFile>()
                val videos = mutableListOf<MXVideoFile>()
                // The current URI and the whole selection are each passed through
                // MXMediaFile.create. The selection is split by the concrete type returned, and
                // any file that is neither image nor video is dropped.
                val current = MXMediaFile.create(uri)
                select.forEach {
                    val temp = MXMediaFile.create(it)
                    if (temp is MXImageFile) {
                        images.add(temp)
                    } else if (temp is MXVideoFile) {
                        videos.add(temp)
                    }
                }
                // With no listener set this returns false, because a null result is not equal to
                // true.
                selectionSpec.onSelectListener?.onSelected(images, videos, current) == true
            }
            .originalEnable(selectionSpec.originalable)
            .autoHideToolbarOnSingleTap(selectionSpec.autoHideToolbar)
            .maxOriginalSize(selectionSpec.originalMaxSize)
            .setOnCheckedListener { isChecked ->
                selectionSpec.onCheckedListener?.onCheck(isChecked)
            }
            .showPreview(selectionSpec.showPreview)
            .showBottomBar(selectionSpec.showBottomBar)
        return selectionCreator
    }

    /**
     * Only storage permissions are requested here, not the camera permission that choose also asks
     * for.
     */
    override fun rxChoose(activity: FragmentActivity, options: MXChooseOptions): Flowable<ChooseResultHolder> {
        val rxPermissions = RxPermissions(activity)
        return rxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .toFlowable(BackpressureStrategy.BUFFER)
            .flatMap {
                // A denial ends the stream with a permission exception instead of emitting false.
                if (!it) {
                    Flowable.error(
                        MXMediaPermissionsException(
                            "权限被拒绝！",
                            MXPermissionUtils.getStoragePermissionDesc()
                        )
                    )
                } else {
                    Flowable.just(it)
                }
            }.flatMap {
                // configures the selection spec that MatisseActivity reads
                getDefaultSelection(Matisse.from(activity), options)
                // The request code is random in the range 0 until Integer.MAX_VALUE instead of any
                // stored code. The result is delivered through the returned stream, not through
                // the stored callbacks.
                val flowable: Flowable<ActivityResult> = RxActivityResult.startActivityForResult(
                    activity,
                    Intent(activity, MatisseActivity::class.java),
                    Random().nextInt(Integer.MAX_VALUE)
                ).toFlowable(BackpressureStrategy.BUFFER)
                flowable
            }.map {
                // Any result other than RESULT_OK is thrown as MXCancelException, which
                // subscribers receive through onError.
                if (it.resultCode != Activity.RESULT_OK) {
                    throw MXCancelException("")
                }
                val result = Matisse.obtainResult(it.data)
                val isOriginalState = Matisse.obtainOriginalState(it.data)
                // A null URI list becomes an empty list, and take(1) below completes the stream
                // after this first holder.
                return@map ChooseResultHolder(
                    result?.map {
                        MXMediaFile.create(it)
                    }?.toMutableList() ?: mutableListOf(),
                    isOriginalState
                )
            }.take(1)
    }

    companion object

}

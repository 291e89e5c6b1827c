/*
 * Lets the user pick a crop rectangle on an image passed in by URI, then returns a saved copy's
 * path and the crop corners to the caller. onCreate runs Rudolph.bind, and initView then parses
 * imageUriString and starts a background task. That task decodes the image, writes a JPEG copy to
 * the image cache directory and shows the bitmap in the clip layout. finishCrop later reads
 * mCompressImagePath, which that task sets, together with the corner ratios from the zoom view,
 * and hands them back through setResult. cancelCrop closes the page without setting a result.
 */
package com.bridalix.arch.idcard.camera

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.fragment.app.FragmentActivity

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.dialog.MXLoadingDialog
import com.bridalix.arch.idcard.R
import com.bridalix.arch.idcard.head.ClipImageLayout
import com.bridalix.arch.idcard.utils.FileUtils
import com.bridalix.arch.idcard.utils.ImageUtils
import com.bridalix.arch.media.io.MXMediaFile
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 图标裁剪编辑页面
 */
@Route(
    "/appletIcon/AppletIconEditActivity"
)
class AppletIconEditActivity : FragmentActivity() {
    var mClipImageLayout: ClipImageLayout? = null

    /**
     * Written on the io thread inside the decode task and read on the main thread in finishCrop;
     * it stays null unless a save succeeds.
     */
    @Volatile
    private var mCompressImagePath: String? = null

    @Extra
    var imageUriString: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Rudolph.bind(this)
        setContentView(R.layout.activity_applet_icon_edit)
        initView()
    }

    private fun initView() {
        mClipImageLayout = findViewById(R.id.id_clipImageLayout)

        // Null or empty input only logs and returns, so no decode task starts and finishCrop later
        // does nothing.
        if (imageUriString.isNullOrEmpty()) {
            LoggerUtil.w(
                TAG,
                "图片imageUri地址有问题 $imageUriString"
            )
            return
        }
        // Catches failures from parsing and from setting up the task; exceptions thrown inside the
        // background map reach onError instead.
        try {
            val imageUri: Uri = Uri.parse(imageUriString)

            handlePicPath(imageUri)
        } catch (e: Exception) {
            LoggerUtil.e(
                TAG,
                "图片imageUri处理异常，" + e.message
            )
        }
    }

    /**
     * 处理图片地址
     *
     * @param imageUri 图片 Uri
     */
    fun handlePicPath(imageUri: Uri) {


        handleCompressImageTask(imageUri)
    }

    fun handleCompressImageTask(imageUri: Uri) {
        // Cancelable, so the user can close it while decoding continues; both onError and
        // onComplete cancel it.
        val loadingDialog = MXLoadingDialog(this)
        loadingDialog.setCancelable(true)
        loadingDialog.show()


        mClipImageLayout?.zoomImageView!!.let {
            Observable.just(it)
                .map { clipZoomImageView ->
                    val imagePath: String = MXMediaFile.create(imageUri).path
                    var bitmap: Bitmap? = null
                    // 优先按路径读取
                    try {
                        // Bounded by the screen width in both directions; any exception is
                        // swallowed, leaving bitmap null so the URI-based fallback runs.
                        bitmap = ImageUtils.readBitmapFromPath(
                            imagePath,
                            DisplayUtils.getWidth(),
                            DisplayUtils.getWidth()
                        )
                    } catch (e: Exception) {
                        e.message
                    }
                    //readBitmapFromPath error==》兜底也可成功，使用压缩
                    if (bitmap == null) {
                        bitmap =
                            ImageUtils.compressFromFile(
                                this@AppletIconEditActivity, imageUri,
                                DisplayUtils.getWidth(), DisplayUtils.getHeight(), Bitmap.Config.RGB_565
                            )
                        // Only on the fallback branch, landscape results are turned upright: a
                        // 1920x1080 bitmap has width greater than height and is rotated 90 degrees
                        // to 1080x1920.
                        if (bitmap.width > bitmap.height) {
                            bitmap = ImageUtils.adjustPhotoRotation(bitmap, 90)
                        }

                        // The name is press2_ here and press1_ on the path branch, followed by the
                        // current millis, so each run writes a new file.
                        val path =
                            FileUtils.getImageCacheDir(this@AppletIconEditActivity) + "/press2_" + System.currentTimeMillis() + ".jpg"
                        val result =
                                ImageUtils.save(bitmap!!, path, Bitmap.CompressFormat.JPEG)
                        // A failed save leaves mCompressImagePath unchanged, while the bitmap is
                        // still emitted and displayed.
                        if (result) mCompressImagePath = path
                        LoggerUtil.i(
                            TAG,
                            "compressFromFile 保存结果(兜底)----->" + result + "," + path
                        )
                    } else {
                        val path =
                            FileUtils.getImageCacheDir(this@AppletIconEditActivity) + "/press1_" + System.currentTimeMillis() + ".jpg"
                        val result =
                            ImageUtils.save(bitmap!!, path, Bitmap.CompressFormat.JPEG)
                        if (result) mCompressImagePath = path
                        LoggerUtil.i(
                            TAG,
                            "readBitmapFromPath 保存结果 ---> $result,$path"
                        )
                    }
                    bitmap
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(object : DisposableObserver<Bitmap>() {
                    // observeOn puts this on the main thread, so setting the bitmap on the view is
                    // allowed here.
                    override fun onNext(compressBitmap: Bitmap) {
                        mClipImageLayout?.zoomImageView?.setImageBitmap(compressBitmap)
                    }

                    override fun onError(e: Throwable) {
                        loadingDialog.cancel()
                        LoggerUtil.i(
                            TAG,
                            "handleCompressImageTask onError--->" + e.message
                        )
                    }

                    override fun onComplete() {
                        loadingDialog.cancel()
                        LoggerUtil.i(TAG, "handleCompressImageTask --->onComplete")
                        // Created inside onComplete, which runs on the main thread, so the
                        // no-argument Handler posts to the main looper; rectPositionInfo is read
                        // 100 ms after completion and its value is not stored.
                        val handler = Handler()
                        handler.postDelayed({
                            mClipImageLayout?.zoomImageView?.rectPositionInfo
                        }, 100)
                    }
                })
        }

    }

    @SuppressLint("CheckResult")
    fun finishCrop(view: View?) {
        // Until the decode task has saved a file, or if saving failed, a finish tap only logs, and
        // the page stays open with no result set.
        if (StringUtils.isEmpty(mCompressImagePath)) {
            LoggerUtil.w(
                TAG,
                "finishCrop ---> 图片地址为空..."
            )
            return
        }
        // The ratios come from the zoom view as strings and are null if the layout or its zoom
        // view is missing.
        val x1: String? =
            mClipImageLayout?.zoomImageView?.startPosXRatio
        val y1: String? =
            mClipImageLayout?.zoomImageView?.startPosYRatio
        val x2: String? =
            mClipImageLayout?.zoomImageView?.endPosXRatio
        val y2: String? =
            mClipImageLayout?.zoomImageView?.endPosYRatio
        LoggerUtil.i(
            TAG,
            "finishCrop 保存结果 ---> 图片地址：$mCompressImagePath,\t x1:$x1,\t y1:$y1,\t x2:$x2,\t y2:$y2"
        )

        val data =
            Intent()
        data.putExtra("headerPath", mCompressImagePath)
        //x1,y1,x2,y2为截取矩形左上角右下角的顶点百分比
        data.putExtra("x1", x1)
        data.putExtra("y1", y1)
        data.putExtra("x2", x2)
        data.putExtra("y2", y2)
        // Result code 1 carries the path and the four corner strings back to the caller before the
        // page closes.
        setResult(1, data)
        finish()
    }

    fun cancelCrop(view: View?) {
        // No setResult is called here, so the caller gets the activity's default cancelled result.
        finish()
    }

    companion object {
        private const val TAG = "AppletIconEditActivity"
    }
}

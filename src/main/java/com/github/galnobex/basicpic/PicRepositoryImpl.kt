/*
 * Downloads an image into the device gallery and compresses image files by subsampling, EXIF
 * rotation and JPEG or PNG encoding. downloadPic runs the download on the io scheduler and
 * delivers on the main thread. It registers the file through SaveToGalleryConsumer and routes
 * errors through the error delegate. CompressFunction calls compressImage after it has read the
 * image width, and createOutputFile supplies the file that compressImage writes to.
 */
package com.github.galnobex.basicpic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.text.TextUtils

import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.util.wrapOnSubscribe
import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

internal class PicRepositoryImpl @Inject constructor() : IPicRepository, RDLogger {
    override fun downloadPic(
            context: Context,
            url: String,
            fileName: String?,
            onNext: Consumer<File>,
            onError: Consumer<ErrorDTO>
    ) {
        // An empty url is reported at once through onError, and no download is started.
        if (TextUtils.isEmpty(url)) {
            onError.accept(ErrorDTO("url can't be empty."))
            return
        }

        // SaveToGalleryTransformer1(true) binds the download to the current ILifeCycleProvider's
        // ON_DESTROY when one exists. Successful files reach onNext only after the gallery insert.
        IconController().downloadIcon(url, fileName)
                .compose(SaveToGalleryTransformer1<File>(true)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        LambdaObserver(
                                SaveToGalleryConsumer<File>(context, onNext),
                                ErrorDelegateController.instance.getDelegate().errorTransform(onError),
                                Functions.EMPTY_ACTION,
                                wrapOnSubscribe(Functions.emptyConsumer<Disposable>(), true)
                        )
                )
    }

    /**
     * Decodes srcFile at a reduced sample size, turns it upright per its EXIF orientation, encodes
     * it at quality 70 into memory and writes the bytes to outFile. It returns outFile, or null if
     * decoding fails. width must be the source width, and targetSize must be non-zero.
     */
    fun compressImage(
            srcFile: File, outFile: File, targetSize: Int, width: Int, height: Int,
            // png或jpg
            usePng: Boolean
    ): File? {
        val opts = BitmapFactory.Options()
        // For a 4000px-wide image and targetSize 1000, the sample size is 4. The decoder rounds
        // values that are not powers of two down, so 3000 / 1000 = 3 decodes at 2.
        opts.inSampleSize = computeSampleSize(targetSize, width)
        opts.inJustDecodeBounds = false

        val bitmap = FileInputStream(srcFile).use { BitmapFactory.decodeStream(it, null, opts) }

        if (null == bitmap) {
            return null
        }

        var resultBitmap: Bitmap = bitmap
        val baos = ByteArrayOutputStream()
        val path = srcFile.absolutePath

        // Only a positive angle builds a rotated copy. An unreadable file makes getExifRotation
        // throw IOException, which ends the call.
        getExifRotation(path)
                .takeIf { it > 0 }
                ?.also {
                    val matrix = Matrix()
                    matrix.postRotate(it.toFloat())
                    resultBitmap = Bitmap.createBitmap(
                            resultBitmap,
                            0, 0,
                            resultBitmap.width, resultBitmap.height,
                            matrix,
                            true
                    )
                }

        // Quality 70 affects JPEG only; the PNG encoder is lossless and ignores the quality value.
        resultBitmap.compress(
                if (usePng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                70,
                baos
        )

        resultBitmap.recycle()

        // The encoded image is fully held in memory before this single write, so outFile is opened
        // only after encoding finishes.
        FileOutputStream(outFile).use {
            it.write(baos.toByteArray())
            baos.close()
        }

        return outFile
    }

    /**
     * 结果值只支持0, 90, 180, 270. 0则不用旋转
     *
     * @return 顺时针的角度
     */
    @Throws(IOException::class)
    private fun getExifRotation(path: String): Int {
        val exif = ExifInterface(path)

        // A missing orientation tag yields -1. Every value other than the three rotation codes,
        // including flips and transposes, maps to 0.
        val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                -1
        )

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270
            }
            else -> {
                0
            }
        }
    }

    private fun computeSampleSize(targetSize: Int, width: Int): Int {
        // Integer division, so width 1920 with targetSize 800 gives 2. A zero targetSize throws
        // ArithmeticException.
        return (width / targetSize).also {
            log(
                    loggerTAG,
                    "===> Compress压缩比进行计算，具体压缩的SiampleSize 为 $it"
            )
        }
    }

    /**
     * Names the file from the current time in milliseconds with a .jpg suffix and passes it, with
     * the compress directory, to createFile.
     */
    internal fun createOutputFile() =
        createFile("/compress", "${System.currentTimeMillis()}.jpg")
}

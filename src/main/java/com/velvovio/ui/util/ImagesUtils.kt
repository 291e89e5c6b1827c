/*
 * Draws views onto white-filled RGB_565 bitmaps and saves them as JPEG files, returning the path,
 * or an empty string when the view has no size or saving fails. The one-argument version works on
 * the calling thread; the delayed and template versions run on a shared pool and deliver their
 * result on the main looper. The template version also caches the saved path in PosterCacheHelper
 * under the template id.
 */
package com.velvovio.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.util.Consumer
import com.velvovio.ui.interf.SingleImageCallBack
import com.bridalix.arch.storage.protocol.MXStorageRouter
import com.bridalix.arch.utils.GCUtils
import com.bridalix.arch.utils.LoggerUtil
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object ImagesUtils {
    /**
     * Shared by both background capture paths; at most five captures draw and save at the same
     * time, the rest queue.
     */
    private val cachedThread = Executors.newFixedThreadPool(5)
    /**
     * Increments on every capture so two files named in the same millisecond still differ.
     */
    private val captureSeq = AtomicInteger()

    /**
     * 将指定的view转为bitmap.保存至SD卡中.
     *
     * @param view view
     * @return saved bitmap path. full path.
     */
    fun viewSaveToImage(view: View): String {
        val w = view.width
        val h = view.height
        LoggerUtil.i("TAG", "viewSaveToImage w = $w, h = $h")
        // A zero width or height would make Bitmap.createBitmap throw, so an empty path is
        // returned instead.
        if (w == 0 || h == 0) {
            LoggerUtil.e("ImagesUtils", "viewSaveToImage view size error! w = $w, h = $h")
            return ""
        }
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明  */
        view.draw(c)
        // The name is the md5 text of the current time and a capture count plus .jpg, so the
        // JPEG branch is used; returns "" if saving fails.
        return saveBitmapToSDCardPrivateCacheDir(bmp, md5("" + System.currentTimeMillis() + "_" + captureSeq.incrementAndGet()) + ".jpg")
    }

    /**
     * Sleeps on a pool thread for delayedMills when positive, then captures and saves there; the
     * result, or an empty string if anything throws, reaches the consumer on the main thread.
     */
    fun viewSaveToImage(view: View, delayedMills: Long, consumer: Consumer<String>) {
        cachedThread.execute {
            try {
                if (delayedMills > 0) {
                    Thread.sleep(delayedMills)
                }
                val viewSaveToImage = viewSaveToImage(view)
                Handler(Looper.getMainLooper()).post { consumer.accept(viewSaveToImage) }
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post { consumer.accept("") }
            }
        }
    }

    /**
     * 将指定的view转为bitmap.保存至SD卡中.
     *
     * @param view view
     */
    fun viewSaveToImage(view: View, templateId: String?, singleImageCallBack: SingleImageCallBack?) {
        val w = view.width
        val h = view.height
        LoggerUtil.i("ImagesUtils", "viewSaveToImage w = $w, h = $h")
        if (w == 0 || h == 0) {
            LoggerUtil.e("ImagesUtils", "viewSaveToImage view size error! w = $w, h = $h")
            /** 生成图片会崩溃  */
            Handler(Looper.getMainLooper()).post { singleImageCallBack?.callback("") }
            return
        }
        generateBitmap(view, w, h, templateId, singleImageCallBack)
    }

    /**
     * 在后台线程把view绘制为bitmap并保存，在主线程回调保存地址
     */
    private fun generateBitmap(view: View, w: Int, h: Int,
                               s: String?, singleImageCallBack: SingleImageCallBack?) {
        cachedThread.execute(Runnable {
            LoggerUtil.i("ImagesUtils", "generateBitmap 开始把View转为bitmap")
            val canvas: Canvas?
            var captureBitmap: Bitmap
                captureBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                canvas = Canvas(captureBitmap)
            canvas.drawColor(Color.WHITE)
            view.draw(canvas)
            val special_file_name = md5("" + System.currentTimeMillis() + "_" + captureSeq.incrementAndGet()) + ".jpg"
            LoggerUtil.i("ImagesUtils", "generateBitmap bitmap 绘制完成 开始把bitmap保存到本地")
            val path = saveBitmapToSDCardPrivateCacheDir(captureBitmap, special_file_name)
            Handler(Looper.getMainLooper()).post {
                LoggerUtil.i("ImagesUtils", "generateBitmap bitmap保存完成 返回海报生成后保存地址:$path")
                singleImageCallBack?.callback(path)
            }
            //设置模板路径缓存
            if (!PosterCacheHelper.hasPosterTemplate(s)) {
                LoggerUtil.i("ImagesUtils", "generateBitmap 保存模版到缓存:$path")
                PosterCacheHelper.setTemplatePathById(s, path)
            }
        })
    }

    /**
     * Hashes the UTF-8 bytes of the string and appends each digest byte as its signed decimal
     * value padded to two digits, so byte 7 gives 07 and byte -5 gives -5; returns an empty string
     * if MD5 is unavailable.
     */
    fun md5(string: String): String {
        return try {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")//获取md5加密对象
            val digest: ByteArray = instance.digest(string.toByteArray())//对字符串加密，返回字节数组
            val sb = StringBuilder()
            for (b: Byte in digest) {
                sb.append(String.format("%02d", b))//转化结果如果是个位数会省略0,因此判断并补0
            }
            return sb.toString()//返回md5加密后的结果
        } catch (e: NoSuchAlgorithmException) {
            LoggerUtil.e("ImagesUtils", "md5, failed!", e)
            return ""
        }
    }

    /**
     * Returns an empty string for a null bitmap, unmounted external storage or any exception;
     * creates the directory if missing. Names ending in .png, any case, become PNG, others JPEG,
     * at quality 60. The bitmap is always recycled, so callers cannot reuse it.
     */
    private fun saveBitmapToSDCardPrivateCacheDir(bmp: Bitmap?, fileName: String): String {
        try {
            if (bmp == null) {
                LoggerUtil.e("ImagesUtils", "saveBitmapToSDCardPrivateCacheDir bitmap is null!")
                return ""
            }
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                return ""
            }
            val file = File(getFilePath())
            if (!file.exists()) {
                file.mkdirs()
            }
            val jpge = File(file, fileName)
            val out = FileOutputStream(jpge)
            out.use {
                LoggerUtil.e("ImagesUtils", "saveBitmapToSDCardPrivateCacheDir 开始保存")
                if (fileName.endsWith(".png", true)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 60, out)
                } else {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 60, out)
                }
                out.flush()
                LoggerUtil.e("ImagesUtils", "saveBitmapToSDCardPrivateCacheDir 保存完成 保存地址--->" + jpge.path)
            }
            return jpge.path
        } catch (e: Exception) {
            LoggerUtil.e("ImagesUtils", "saveBitmapToSDCardPrivateCacheDir, failed!", e)
            return ""
        } finally {
            bmp?.recycle()
            GCUtils.gc()
        }
    }

    /**
     * Directory that saved captures go into, as given by the storage router.
     */
    fun getFilePath() : String {
        return MXStorageRouter.get().getDirectory(0)
    }
}

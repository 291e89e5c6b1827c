/*
 * Turns a string into a black-and-white QR code bitmap with ZXing, and separately turns any bitmap
 * into a Base64 JPEG string. generateQRBitmap encodes the text into a BitMatrix (UTF-8, error
 * correction level M, one-module margin). It can crop that matrix with deleteWhite, then copies
 * each module into an ARGB_8888 bitmap as a black or white pixel. Empty input or any exception
 * gives null instead of a bitmap. bitmapToBase64 does not depend on the other methods, but it can
 * take generateQRBitmap's output directly.
 */
package com.bridalix.arch.channel.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.bridalix.arch.utils.StringUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Hashtable

/**
 * 二维码获取 Bitmap bitmapToBase64
 */
class QRCodeUtil {

    companion object {

        fun generateQRBitmap(
            url: String?,
            width: Int,
            height: Int,
            needDeleteWhiteBorder: Boolean
        ): Bitmap? {
            // Stays null if encoding or bitmap creation throws, so callers must handle a null
            // result even for non-empty text.
            var bitmap: Bitmap? = null
            try {
                if (StringUtils.isEmpty(url)) {
                    return null
                }
                //以下参数都是可选项
                val hints = Hashtable<EncodeHintType, Any>()
                hints[EncodeHintType.CHARACTER_SET] = "utf-8"  // 设置编码字符集
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M // 容错级别 这里选择中等
                hints[EncodeHintType.MARGIN] = 1  // 设置空白边距的宽度

                // 生成二维码,width为生成二维码的宽，height为生成二维码的高
                var matrix: BitMatrix =
                    QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints)
                // After cropping, the bitmap is smaller than the requested width and height,
                // because the margin and the padding ZXing adds to reach the requested size are
                // removed.
                if (needDeleteWhiteBorder) {
                    matrix = deleteWhite(matrix)
                }
                val widthDemen: Int = matrix.width
                val heightDemen: Int = matrix.height
                // One Int per pixel, so a 200 by 200 matrix needs 40000 entries.
                var pixels = IntArray(widthDemen * heightDemen)
                // 下面这里按照二维码的算法，逐个生成二维码的图片，
                // 两个for循环是图片横列扫描的结果
                for (y in 0 until heightDemen) {
                    for (x in 0 until widthDemen) {
                        if (matrix[x, y]) {
                            // Pixels are stored row by row: with widthDemen 200, module (3, 2)
                            // goes to 2*200+3 = 403.
                            pixels[y * widthDemen + x] = Color.BLACK
                        } else {
                            pixels[y * widthDemen + x] = Color.WHITE
                        }
                    }
                }
                // 生成二维码图片的格式，使用ARGB_8888
                bitmap = Bitmap.createBitmap(widthDemen, heightDemen, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, widthDemen, 0, 0, widthDemen, heightDemen)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        }

        /**
         * Copies only the area holding set modules into a new matrix of that area's size.
         * enclosingRectangle gives left, top, width and height in that order.
         */
        private fun deleteWhite(matrix: BitMatrix): BitMatrix {
            val rec = matrix.enclosingRectangle
            val resWidth = rec[2]
            val resHeight = rec[3]
            val resMatrix = BitMatrix(resWidth, resHeight)
            resMatrix.clear()
            for (i in 0 until resWidth) {
                for (j in 0 until resHeight) {
                    // Indexed assignment compiles to BitMatrix.set(i, j), which marks module (i,
                    // j). With rec = [10, 12, 180, 176], source (10+i, 12+j) lands at (i, j).
                    if (matrix[i + rec[0], j + rec[1]]) resMatrix[i] = j
                }
            }
            return resMatrix
        }

        /**
         * bitmap转为base64
         */
        fun bitmapToBase64(bitmap: Bitmap?): String? {
            var result: String? = null
            var baos: ByteArrayOutputStream? = null
            try {
                if (bitmap != null) {
                    baos = ByteArrayOutputStream()
                    // JPEG has no alpha channel, so any transparent pixels are flattened. Quality
                    // 100 keeps the most detail but gives the largest output.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    baos.flush()
                    baos.close()
                    val bitmapBytes = baos.toByteArray()
                    // NO_WRAP leaves out line breaks, so the result is one continuous string.
                    result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Runs on every path; when the bitmap was null, baos is still null and the safe
                // calls skip it.
                try {
                    baos?.flush()
                    baos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Null when the bitmap was null or compressing threw an IOException.
            return result
        }
    }
}

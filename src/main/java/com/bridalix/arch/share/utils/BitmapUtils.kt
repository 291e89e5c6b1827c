/*
 * Converts image data between forms. base64ToBitmap parses a data-URI style string, bmpToByteArray
 * crops a bitmap to a square and encodes it as JPEG at full quality, and compressBitmap lowers
 * JPEG quality in steps until the bytes fit a size limit.
 */
package com.bridalix.arch.share.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapUtils {
    /**
     * base64编码转bitmap
     * @param base64Data base64字符串
     * @return bitmap
     */
    fun base64ToBitmap(base64Data: String): Bitmap? {
        try {
            if ((TextUtils.isEmpty(base64Data))) {
                return null
            }
            // Expects a form like "data:image/png;base64,AAAA". The part before the first ';' must
            // contain '/', the payload is whatever follows the first ',' in the second part, and
            // any parts after a second ';' are ignored.
            val split = base64Data.split(";").toTypedArray()
            if (split.size < 2) {
                return null
            }
            if (split[0].lastIndexOf("/") == -1) {
                return null
            }
            val dataIndex = split[1].indexOf(",")
            if (dataIndex == -1) {
                return null
            }
            // Base64.decode throws on bad input and the catch turns that into null; image bytes
            // that cannot be decoded make decodeByteArray return null as well.
            val bytes = Base64.decode(split[1].substring(dataIndex + 1), Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 将bitmap转化成byte数组
     * @param bmp 待转化的bitmap
     * @param needRecycle 回收bitmap
     * @return byte数组
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
        try {
            var i = 0
            var j = 0
            // The square's side is the shorter dimension, so an 800x600 bitmap yields a 600x600
            // copy of its top-left corner.
            if (bmp.height > bmp.width) {
                i = bmp.width
                j = bmp.width
            } else {
                i = bmp.height
                j = bmp.height
            }
            // RGB_565 drops alpha, which JPEG cannot store anyway.
            val localBitmap: Bitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565)
            val localCanvas = Canvas(localBitmap)
            while (true) {
                localCanvas.drawBitmap(
                    bmp, Rect(0, 0, i, j),
                    Rect(0, 0, i, j), null
                )
                // The source is recycled only after drawBitmap has read its pixels.
                if (needRecycle) bmp.recycle()
                val localByteArrayOutputStream = ByteArrayOutputStream()
                localBitmap.compress(
                    Bitmap.CompressFormat.JPEG, 100,
                    localByteArrayOutputStream
                )
                localBitmap.recycle()
                val arrayOfByte: ByteArray = localByteArrayOutputStream.toByteArray()
                try {
                    localByteArrayOutputStream.close()
                    return arrayOfByte
                } catch (local: Exception) {
                    i = bmp.height
                    j = bmp.height
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Tries qualities 100, 90, down to 0, so it encodes at most eleven times. With a 50000-byte
     * limit, 120000 bytes at quality 100 and 45000 at quality 70, it returns the quality-70 bytes.
     * If even quality 0 is too large, those oversized bytes are returned.
     */
    fun compressBitmap(bitmap: Bitmap, maxSize: Long): ByteArray? {
        var quality = 100
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        // stop at quality 0, lower values are rejected by Bitmap.compress
        while (baos.toByteArray().size > maxSize && quality > 0) {
            baos.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        }
        return baos.toByteArray()
    }

}

/*
 * Glide bitmap transformation that crops the centre of the source to a square, paints it as a
 * filled circle and strokes a border ring over its edge. borderWidth and borderColor are public
 * vars, but the border paint reads them only on first use, so they must be set before the first
 * transform. Equality compares width and colour, while hashCode and the disk-cache key both come
 * from the ID string built in init.
 */
package com.bridalix.arch.imageloader.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

/**
 * 功能：圆角加边框，需要传边框宽度和边框颜色
 */
class MXGlideCircleBorderTransform : BitmapTransformation() {
    private lateinit var ID: String
    var borderWidth = 0f
    var borderColor = 0
    /**
     * Created on first access, so later changes to borderColor or borderWidth do not affect the
     * stroke.
     */
    private val mBorderPaint: Paint by lazy {
        Paint().apply {
            color = this@MXGlideCircleBorderTransform.borderColor
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = this@MXGlideCircleBorderTransform.borderWidth
            isDither = true
        }
    }

    init {
        ID = "com.learnncode.glide.transformby.CircleWithBorder$borderWidth"
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return circleCrop(pool, toTransform)
    }

    private fun circleCrop(pool: BitmapPool, source: Bitmap): Bitmap {
        // The shorter side sets the square; for a 300x200 source, size is 200, x is 50 and y is 0,
        // which keeps the horizontal centre.
        val size = source.width.coerceAtMost(source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val squared = Bitmap.createBitmap(source, x, y, size, size)
        // The result comes from Glide's bitmap pool at size by size, and outWidth and outHeight
        // are ignored.
        val result = pool[size, size, Bitmap.Config.ARGB_8888]

        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        // The radius is inset by half the stroke because the stroke is centred on the path; width
        // 8 on size 200 gives radius 96, so the ring spans 92 to 100.
        canvas.drawCircle(r, r, r - borderWidth / 2, mBorderPaint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is MXGlideCircleBorderTransform &&
                other.borderWidth == borderWidth &&
                other.borderColor == borderColor
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }
}

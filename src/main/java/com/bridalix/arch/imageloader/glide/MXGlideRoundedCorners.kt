/*
 * Center-crops a Glide bitmap to the requested size, then repaints it inside a rounded rectangle
 * whose four corners each take their own radius. transform runs the parent crop first and passes
 * the result to roundCrop. roundCrop sets up a shader paint and calls drawRoundRect, which builds
 * the radii array and calls drawPath to fill the shape. The ID string feeds both hashCode and the
 * disk cache key, while equals compares the four radii directly.
 */
package com.bridalix.arch.imageloader.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import java.security.MessageDigest

/**
 * The constructor order is top-left, bottom-left, top-right, bottom-right, and a null radius is
 * treated as 0, which gives a square corner.
 */
class MXGlideRoundedCorners(
    private var imageTopLeftRadius: Float?, private var imageBottomLeftRadius: Float?,
    private var imageTopRightRadius: Float?, private var imageBottomRightRadius: Float?
) : CenterCrop() {
    private val ID: String =
        "com.bridalix.arch.imageloader.glide.MXGlideRoundedCorners(${imageTopLeftRadius
            ?: 0}," +
                "${imageBottomLeftRadius ?: 0},${imageTopRightRadius
                    ?: 0}${imageBottomRightRadius ?: 0})"

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Cropping first means the radii are applied in output pixels, since the cropped bitmap
        // already has the target size.
        val transform = super.transform(pool, toTransform, outWidth, outHeight)
        return roundCrop(pool, transform)
    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height

        // ARGB_8888 keeps an alpha channel, so pixels outside the rounded path can stay
        // transparent.
        val result = pool[source.width, source.height, Bitmap.Config.ARGB_8888]

        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = Path()
        drawRoundRect(canvas, paint, rectF, width, height)
        return result
    }

    private fun drawRoundRect(
        canvas: Canvas,
        paint: Paint,
        path: Path,
        width: Int,
        height: Int
    ) {
        // Path.addRoundRect reads x/y radius pairs clockwise from top-left, so topLeft=16 with the
        // rest null gives [16,16,0,0,0,0,0,0].
        val radii = FloatArray(8)
        radii[0] = imageTopLeftRadius ?: 0f
        radii[1] = imageTopLeftRadius ?: 0f
        radii[2] = imageTopRightRadius ?: 0f
        radii[3] = imageTopRightRadius ?: 0f
        radii[4] = imageBottomRightRadius ?: 0f
        radii[5] = imageBottomRightRadius ?: 0f
        radii[6] = imageBottomLeftRadius ?: 0f
        radii[7] = imageBottomLeftRadius ?: 0f
        drawPath(radii, canvas, paint, path, width, height)
    }

    private fun drawPath(
        rids: FloatArray,
        canvas: Canvas,
        paint: Paint,
        path: Path,
        width: Int,
        height: Int
    ) {
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), rids, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    override fun equals(other: Any?): Boolean {
        return other is MXGlideRoundedCorners &&
                other.imageTopLeftRadius == imageTopLeftRadius &&
                other.imageBottomLeftRadius == imageBottomLeftRadius &&
                other.imageTopRightRadius == imageTopRightRadius &&
                other.imageBottomRightRadius == imageBottomRightRadius
    }

    override fun hashCode(): Int {
        // Equal radii build an equal ID, so equal objects share a hash.
        return ID.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }
}

/*
 * Glide bitmap transformation that turns each decoded image into a circular bitmap, optionally
 * ringed with a border. Glide calls transform, which ignores the requested output size and passes
 * the source to createCircleBitmap. That method crops a centered square, paints it through a
 * clamped shader as a filled circle onto a pool-backed bitmap, then draws the border circle when
 * borderPaint is set.
 */
package com.lanribex.ui.avatar;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideCircleTransformWithBorder extends CenterCrop {
    private Paint borderPaint;
    private float borderWidth;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return createCircleBitmap(pool, toTransform);
    }

    private Bitmap createCircleBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The square side is the shorter edge less half the border width, centered on both axes.
        // Example: a 200x150 source with borderWidth 4 gives size 148, x 26 and y 1.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);

        // A pooled bitmap of the right size is reused when available; otherwise a new ARGB_8888
        // one is allocated.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        // 绘制圆形边框
        if (borderPaint != null) {
            // The border circle is inset by half the border width from the filled circle's radius.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2.0f, borderPaint);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // 根据需要实现 MessageDigest 数字签名
    }
}

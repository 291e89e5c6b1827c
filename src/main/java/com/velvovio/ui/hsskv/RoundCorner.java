/*
 * A Glide BitmapTransformation that center-crops the input to the requested size. It then paints
 * the crop through a BitmapShader, only inside a rounded-rectangle path, onto a bitmap taken from
 * the pool. Radii are converted to pixels once, in the constructor. The same pixel values feed the
 * path, the disk cache key, equals and hashCode, so instances with equal pixel radii share cache
 * entries.
 */
package com.velvovio.ui.hsskv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that crops the picture and rounds each corner by its own radius, in dp:
 * left top, right top, right bottom, left bottom.
 */
public class RoundCorner extends BitmapTransformation {
    /**
     * Eight values, an x and a y radius per corner, in the order Path.addRoundRect expects;
     * leftTop 8 dp at density 3 gives 24, 24 first.
     */
    private final float[] radii;

    public RoundCorner(Context context, float leftTop, float rightTop, float rightBottom, float leftBottom) {
        float density = context.getResources().getDisplayMetrics().density;
        radii = new float[]{leftTop * density, leftTop * density, rightTop * density, rightTop * density,
                rightBottom * density, rightBottom * density, leftBottom * density, leftBottom * density};
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The same size as the cropped source; ARGB_8888 keeps an alpha channel so the cut corners
        // can be transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // The path spans the whole bitmap, so only the corners are cut away.
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds pixel radii, so the same dp on screens of different density gives separate
        // entries.
        messageDigest.update(("RoundCorner" + java.util.Arrays.toString(radii)).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Agrees with the cache key: two instances with the same pixel radii count as one
        // transformation.
        return o instanceof RoundCorner && java.util.Arrays.equals(radii, ((RoundCorner) o).radii);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(radii);
    }
}

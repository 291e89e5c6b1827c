/*
 * Glide transformation that center-crops an image, then redraws it onto a same-size ARGB_8888
 * bitmap clipped to a rounded rectangle. Only the corners picked by a CornerType are rounded. The
 * parent's crop runs first in transform, and its result is painted through a BitmapShader along a
 * path. The corner type and radius feed the disk cache key, equals and hashCode, which keeps
 * differently configured transforms apart.
 */
package com.normenia.android.library.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideV4RoundedCornersTransform extends CenterCrop {

  /**
   * Corner radius in pixels, already scaled from dp by the constructor; each rounded corner uses
   * it for both its x and y radius.
   */
  private float radius;
  private CornerType cornerType;

  public enum CornerType {
    ALL,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP_LEFT_BOTTOM_RIGHT,
    TOP_RIGHT_BOTTOM_LEFT,
    TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
    TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
  }

  public GlideV4RoundedCornersTransform(Context context, float radiusDp, CornerType cornerType) {
    // Converts dp to pixels using the display density: 8 dp on a density-2.0 screen gives a 16 px
    // radius.
    radius = radiusDp * context.getResources().getDisplayMetrics().density;
    this.cornerType = cornerType;
  }

  /**
   * Adds a clockwise rounded rectangle covering the whole bitmap to path, then fills it with
   * paint, whose shader supplies the pixels. radii holds eight values as x/y pairs for the
   * top-left, top-right, bottom-right and bottom-left corners.
   */
  private void drawRoundRect(
      final float[] radii, Canvas canvas, Paint paint, Path path, int width, int height) {
    path.addRoundRect(
        new RectF(0f, 0f, width, height), radii, Path.Direction.CW);
    canvas.drawPath(path, paint);
  }

  private void drawCorners(Canvas canvas, Paint paint, Path path, int width, int height) {
    // Each case puts radius only in the pairs of its chosen corners and 0 elsewhere, which leaves
    // those other corners square. For example, BOTTOM_LEFT fills only indices 6 and 7.
    switch (cornerType) {
      case ALL:
        {
          float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case TOP_LEFT:
        {
          float[] radii = {radius, radius, 0f, 0f, 0f, 0f, 0f, 0f};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case TOP_RIGHT:
        {
          float[] radii = {0f, 0f, radius, radius, 0f, 0f, 0f, 0f};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case BOTTOM_RIGHT:
        {
          float[] radii = {0f, 0f, 0f, 0f, radius, radius, 0f, 0f};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case BOTTOM_LEFT:
        {
          float[] radii = {0f, 0f, 0f, 0f, 0f, 0f, radius, radius};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case TOP:
        {
          float[] radii = {radius, radius, radius, radius, 0f, 0f, 0f, 0f};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case BOTTOM:
        {
          float[] radii = {0f, 0f, 0f, 0f, radius, radius, radius, radius};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case LEFT:
        {
          float[] radii = {radius, radius, 0f, 0f, 0f, 0f, radius, radius};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case RIGHT:
        {
          float[] radii = {0f, 0f, radius, radius, radius, radius, 0f, 0f};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case TOP_LEFT_BOTTOM_RIGHT:
        {
          float[] radii = {radius, radius, 0f, 0f, radius, radius, 0f, 0f};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case TOP_RIGHT_BOTTOM_LEFT:
        {
          float[] radii = {0f, 0f, radius, radius, 0f, 0f, radius, radius};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
        {
          float[] radii = {radius, radius, radius, radius, radius, radius, 0f, 0f};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
        {
          float[] radii = {0f, 0f, radius, radius, radius, radius, radius, radius};
          drawRoundRect(radii, canvas, paint, path, width, height);
        }
        break;
      default:
        throw new RuntimeException("RoundedCorners type not belong to CornerType");
    }
  }

  /**
   * Returns null for a null source. Otherwise the output bitmap matches the source size, is taken
   * from the pool when one is available and is newly allocated when not.
   */
  private Bitmap applyRoundCorners(BitmapPool pool, Bitmap source) {

    if (source == null) {
      return null;
    }
    int width = source.getWidth();
    int height = source.getHeight();
    Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    Path path = new Path();
    drawCorners(canvas, paint, path, width, height);
    return bitmap;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Because corner type and radius are in the key, results with different settings are cached
    // separately.
    messageDigest.update(
        ("GlideV4RoundedCornersTransform" + cornerType.name() + radius).getBytes(Key.CHARSET));
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    // The crop to outWidth by outHeight happens before rounding, so the corners are cut on the
    // final size.
    Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
    return applyRoundCorners(pool, transform);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof GlideV4RoundedCornersTransform) {
      GlideV4RoundedCornersTransform other = (GlideV4RoundedCornersTransform) o;
      return other.cornerType == this.cornerType && other.radius == this.radius;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Adds the enum ordinal and the radius truncated to int to a constant. TOP (ordinal 5) with
    // radius 16.7 adds 5 + 16. Equal transforms always hash alike.
    int hashCode = -1131635528;
    hashCode += cornerType.ordinal();
    hashCode += (int) radius;
    return hashCode;
  }
}

/*
 * Converts between image files, bitmaps and Base64 text, renders views and repeated watermark text
 * into bitmaps, and downsizes photos to screen-bounded dimensions. The downsizing path runs from
 * CompressImageAndSave through CompressImageSameRadioScale. That method reads the image bounds,
 * subsamples the decode and rescales with a matrix. It then hands the result to RotateImage, using
 * the EXIF angle from GetImageRotateAngle, and finally to CompressImage. RotateImage and
 * CompressImage each recycle a non-null bitmap they receive and return a new one, so callers must
 * keep only the returned reference.
 */
package com.welrerio.im.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.welrerio.im.basic.protocol.IMLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagesUtils {
    private static final String TAG = "ImagesUtils";


    /**
     * Returns null when the file cannot be decoded, because decodeFile then yields null and
     * bitmapToBase64 skips null input.
     */
    public static String fileToBase64(String paramString) {
        Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeFile(paramString);
        return bitmapToBase64(bitmap);
    }

    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Result stays null for a null bitmap or when writing the stream fails.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 20 keeps the text short at the cost of visible JPEG artifacts, and any
                // transparency is lost because JPEG has no alpha.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output, so the returned string spans
                // several lines.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            IMLogger.e(TAG, "bitmapToBase64", e);
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                IMLogger.e(TAG, "bitmapToBase64", e);
            }
        }
        return result;
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Throws IllegalArgumentException on text that is not valid Base64; decodeByteArray
        // returns null if the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Gives a view a size without attaching it to a window, for example before viewSaveToImage:
     * width is forced to the given value while height may shrink to the content, up to the given
     * height.
     */
    public static View layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);

        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);

        // Second layout uses the measured size, so the view ends up as the given width by its
        // measured height.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    /**
     * The view must already have a non-zero width and height, for example from layoutView,
     * otherwise Bitmap.createBitmap throws.
     */
    public static Bitmap viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        return loadBitmapFromView(view);
    }

    private static Bitmap loadBitmapFromView(View v) {
        // The canvas is filled white first, so transparent parts of the view come out white in the
        // bitmap.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return b;
    }

    /**
     * 获取传入字符串的水印Bitmap
     */
    public static Bitmap getMarkTextBitmap(Context context, String str, int widht,
                                           int height, boolean small) {
        // Builds a square bitmap large enough that text rows rotated by 45 degrees still cover the
        // whole target area; returns null if allocation runs out of memory.
        Bitmap bitmap = null;
        float textSize;
        float space;
        if (small) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());
            space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
        } else {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 54, context.getResources().getDisplayMetrics());
            space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, context.getResources().getDisplayMetrics());
        }
        // Side equals the diagonal of a square on the larger target side: for 1000 by 600 it is
        // (int) sqrt(2,000,000) = 1414.
        int maxLenth = (int) (widht > height ? Math.sqrt(widht * widht * 2) : Math.sqrt(height * height * 2));

        int wenZiX = 0;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect();
        p.setTextSize(textSize);
        p.getTextBounds(str, 0, str.length(), rect);
        int width = rect.width();
        // The measured text box sets the grid step: columns advance by text width plus space, rows
        // by text height plus space.
        int hight = rect.height();

        try {
            // ARGB_4444 uses half the memory of ARGB_8888 for this large, mostly transparent
            // bitmap.
            bitmap = Bitmap.createBitmap(maxLenth, maxLenth, Bitmap.Config.ARGB_4444);
            Canvas textCanvas = new Canvas(bitmap);
            textCanvas.drawColor(Color.TRANSPARENT);
            p.setColor(Color.WHITE);
            p.setAlpha(255);
            p.setDither(true);
            p.setFilterBitmap(true);

            // Shifts the origin before rotating so the rotated grid lands over the square; with
            // widht 1000, maxLenth 1414 and space 75 the shift is (-489, 489).
            if (widht > height) {
                textCanvas.translate(widht - maxLenth - space, maxLenth - widht + space);
            } else {
                textCanvas.translate(height - maxLenth - space, maxLenth - height + space);
            }

            // Negative angle tilts the text so it rises from left to right.
            textCanvas.rotate(-45);

            wenZiX = 0;
            for (int x = 0; x <= maxLenth; x = (int) (x + width + space)) {
                for (int y = 0, i = 0; y <= maxLenth; y = (int) (y + space + hight), i++) {

                    // Alternate rows are offset by half a text width, so the copies form a
                    // staggered, brick-like pattern.
                    if (i % 2 == 0) {
                        // 偶数行
                        wenZiX = x;
                    } else {
                        // 奇数行错开半个文字宽度
                        wenZiX = width / 2 + x;
                    }
                    textCanvas.drawText(str, wenZiX, y, p);
                }
            }

            textCanvas.save();
        } catch (OutOfMemoryError error) {
            // A partly drawn bitmap is freed on out-of-memory and null is returned, so callers
            // must handle null.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        return bitmap;
    }

    /**
     * 传入字符串返回平铺的水印Drawable
     */
    public static Drawable getMarkTextBitmapDrawable(Context context, String str, int width,
                                                     int height, boolean small) {
        BitmapDrawable drawable = null;

        // Null from getMarkTextBitmap after an out-of-memory error makes this method return null
        // too.
        Bitmap bitmap = ImagesUtils.getMarkTextBitmap(context, str, width, height, small);

        if (bitmap != null) {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
            // REPEAT on both axes tiles the watermark square across whatever bounds the drawable
            // is given.
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            drawable.setDither(true);
        }

        return drawable;
    }


    /**
     * 压缩图片
     * <p>
     * quality:图片压缩因子 0-100 代表质量压缩百分比，0代表要求最小文件，100代表要求最大质量
     * <p>
     * targetMaxWidth:图片最大宽度
     * <p>
     * targetMinWidth:图片最大高度
     */
    public static String CompressImageAndSave(Context context, String srcFilePath, String targetPath,
                                              int quality, int targetMaxWidth, int targetMinWidth) {

        // Returns null for a null or missing source or for any failure while scaling or writing;
        // on success it returns srcFilePath itself, while the output is written to targetPath.
        if (srcFilePath == null) {
            return null;
        }

        File file = new File(srcFilePath);
        if (!file.exists()) {
            return null;
        }

        Bitmap bitmap = null;
        FileOutputStream out = null;
        try {
            // quality is applied in memory here; a null result throws at compress, and the catch
            // turns that into a null return.
            bitmap = CompressImageSameRadioScale(context, file.getAbsolutePath(), quality, targetMaxWidth, targetMinWidth);

            out = new FileOutputStream(new File(targetPath));
            // The file is written at a fixed JPEG quality of 90 whatever the quality argument is;
            // that argument has already degraded the pixels above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            IMLogger.e(TAG, "CompressImageAndSave", e);
            srcFilePath = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    IMLogger.e(TAG, "CompressImageAndSave", e);
                }
            }
            // The bitmap is recycled here, so it is never handed back to the caller.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }


        return srcFilePath;
    }


    /**
     * 根据设备分辨率，等比压缩图片
     * <p>
     * quality:图片压缩因子 0-100 代表质量压缩百分比，0代表要求最小文件，100代表要求最大质量
     * <p>
     * 压缩最大宽度和最大高度与图片实际宽高比较，取小值
     *
     * @param srcFilePath 原始文件地址
     * @param quality     压缩率，1~100
     * @param maxWidth    压缩最大的宽度
     * @param minWidth    压缩最大的高度
     */
    public static Bitmap CompressImageSameRadioScale(Context context, String srcFilePath, int quality, int maxWidth, int minWidth) {
        // Delegates with ARGB_8888 as the decoding config.
        return CompressImageSameRadioScale(context, srcFilePath, quality, maxWidth, minWidth, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap CompressImageSameRadioScale(Context context, String srcFilePath, int quality, int maxWidth, int minWidth,
                                                     Bitmap.Config config) {
        // Fits the image inside a box capped at the screen size while keeping the aspect ratio,
        // then applies EXIF rotation and optional quality compression; returns null when the file
        // is missing or cannot be decoded.
        File file = new File(srcFilePath);
        if (!file.exists()) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode reads the dimensions without allocating pixels.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcFilePath, options);
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        int desWidth = originalWidth;
        int desHeigth = originalHeight;

        int ASMRatioH;
        int ASMRatioW;

        DisplayMetrics disMetrics = context.getResources().getDisplayMetrics();
        int deviceH = disMetrics.heightPixels;
        int deviceW = disMetrics.widthPixels;

        // Zero, negative or larger-than-screen limits fall back to the screen size: maxWidth caps
        // the width and minWidth caps the height.
        maxWidth = (maxWidth <= 0 || maxWidth > deviceW) ? deviceW : maxWidth;
        minWidth = (minWidth <= 0 || minWidth > deviceH) ? deviceH : minWidth;

        if (originalWidth <= 0 || originalHeight <= 0) {
            return null;
        }

        // The angle is read before scaling but applied after it, so the fit is computed on the
        // unrotated dimensions.
        int res = GetImageRotateAngle(srcFilePath);

        ASMRatioH = minWidth;
        ASMRatioW = maxWidth;


        //修正ASM尺寸误差
        ASMRatioH = ASMRatioH > originalHeight ? originalHeight : ASMRatioH;
        // Limits never exceed the original size, so the image is never enlarged.
        ASMRatioW = ASMRatioW > originalWidth ? originalWidth : ASMRatioW;

        // Worked example: on a 1080x1920 screen with both limits 0 and a 4000x3000 image, the
        // limits become 1080 wide and 1920 high and the ratio is 1.333, so desWidth = 2560 and
        // desHeigth = 810; 2560 exceeds 1080, so the target is 1080x810.
        float srcRatio = originalWidth * 1.0f / originalHeight;

        // 计算以高为参照物的宽度
        desWidth = (int) (ASMRatioH * srcRatio);
        desHeigth = (int) (ASMRatioW / srcRatio);

        // 根据宽度适配原则,OK以宽度为参照物
        if (desWidth <= ASMRatioW) {
            // Height-bound case: the width derived from the height fits, so the full height limit
            // is used.
            desHeigth = ASMRatioH;
        } else {
            // Width-bound case: width is clamped to its limit and height keeps the value derived
            // from the width.
            desWidth = ASMRatioW;
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }

        // Integer ratio gives a coarse reduction at decode time; in the example 4000 / 1080 = 3,
        // which the decoder rounds down to a power of two, 2, giving 2000x1500.
        options.inSampleSize = originalWidth / desWidth;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        Bitmap srcBitmap = BitmapFactory.decodeFile(srcFilePath, options);
        if (srcBitmap == null)
            return null;

        int srcBitmapH = srcBitmap.getHeight();
        int srcBitmapW = srcBitmap.getWidth();

        // An exact size match skips the extra matrix copy.
        boolean isNeeSameRadio = (desHeigth == srcBitmapH && desWidth == srcBitmapW);


        if (!isNeeSameRadio) {
            Matrix matrix = new Matrix();
            // Scales the subsampled bitmap to the exact target size, for example from 2000x1500 to
            // 1080x810.
            matrix.setScale(desWidth * 1.0f / srcBitmapW, desHeigth * 1.0f / srcBitmapH);// 长和宽放大缩小的比例
            Bitmap resizeBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmapW,
                    srcBitmapH, matrix, true);

            // The source is recycled once the resized copy exists, so only one full-size bitmap
            // stays alive.
            if (srcBitmap != null && !srcBitmap.isRecycled()) {
                srcBitmap.recycle();
                srcBitmap = null;
            }

            srcBitmap = resizeBitmap;
        }


        if (res > 0) {
            // Rotating by 90 or 270 swaps the final dimensions, for example 1080x810 becomes
            // 810x1080.
            srcBitmap = RotateImage(srcBitmap, res);
        }


        // Zero or negative quality skips the JPEG round trip.
        if (quality > 0) {
            srcBitmap = CompressImage(srcBitmap, quality);
        }

        return srcBitmap;

    }


    // 将一张图片旋转过来
    public static Bitmap RotateImage(Bitmap bitmap, int orientationDegree) {
        // Null input is returned as is; any other input is recycled after rotation, so only the
        // returned bitmap may be used.
        if (null == bitmap) {
            return bitmap;
        }

        Matrix m = new Matrix();
        m.postRotate(orientationDegree);
        // Filtering smooths the resampled pixels, and the new bitmap is sized to the rotated
        // bounds.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, true);

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return rotatedBitmap;
    }


    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees; a missing tag, a mirrored
     * orientation or a read error all yield 0.
     */
    public static int GetImageRotateAngle(String srcFilePath) {
        int res = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(srcFilePath);

            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    res = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    res = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    res = 270;
                    break;
            }
        } catch (IOException e) {
            IMLogger.e(TAG, "GetImageRotateAngle", e);
        }

        return res;
    }


    /**
     * 按指定质量压缩Bitmap
     *
     * @param bmp Bitmap
     * @return 压缩成功后的图片
     */
    public static Bitmap CompressImage(Bitmap bmp, int quality) {
        // Uses JPEG, so any transparency is dropped.
        return CompressImage(bmp, quality, Bitmap.CompressFormat.JPEG);
    }


    /**
     * Encodes and then decodes the bitmap so the compression artifacts become part of the pixels;
     * the returned bitmap is new, or null if decoding fails.
     */
    public static Bitmap CompressImage(Bitmap srcBitmap, int quality, Bitmap.CompressFormat format) {
        if (srcBitmap == null || srcBitmap.isRecycled())
            return srcBitmap;

        Bitmap bitmap = srcBitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        srcBitmap.compress(format, quality, baos);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());


        bitmap = BitmapFactory.decodeStream(bais, null, null);
        try {
            bais.close();
        } catch (IOException e) {
            IMLogger.e(TAG, "CompressImage", e);
        }

        try {
            baos.close();
        } catch (IOException e) {
            IMLogger.e(TAG, "CompressImage", e);
        }

        // The source is recycled in every non-null case, so callers must switch to the returned
        // reference.
        if (srcBitmap.isRecycled() == false)
            srcBitmap.recycle();

        return bitmap;
    }


    /**
     * Callback interface that delivers one string, named uri, to its implementer.
     */
    public interface ICompressListener {
        void onResult(String uri);
    }


}

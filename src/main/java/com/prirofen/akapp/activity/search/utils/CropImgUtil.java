/*
 * Static bitmap and file helpers for photo search. They decode image bytes at a reduced size,
 * correct rotation, render an ImageView into a bitmap, encode a bitmap as Base64 JPEG and write it
 * to disk. No state is shared between methods. applyRotation recycles its input when it returns a
 * different bitmap, and saveBitmap recycles its input after writing, so callers must keep only the
 * returned value.
 */
package com.prirofen.akapp.activity.search.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.prirofen.akapp.utils.log.AKLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class CropImgUtil {
    /**
     * the method to rotate bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Rotates about the bitmap centre, then shifts the result to the origin of a canvas whose
        // width and height are swapped. Example: a 400x300 bitmap turned 90 degrees spans x
        // 50..350 and y -50..350; the first branch gives translateX -50 and translateY 50, moving
        // it to 0..300 by 0..400, which fills the 300x400 canvas.
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix mtx = new Matrix();
            mtx.setRotate(degree, w / 2.0f, h / 2.0f);

            float translateX = 0f;
            float translateY = 0f;

            if (degree == 90 || degree == 270) {
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    translateX = h / 2.0f - w / 2.0f;
                    translateY = 0 - translateX;
                } else {
                    translateY = w / 2.0f - h / 2.0f;
                    translateX = 0 - translateY;
                }
            }
            mtx.postTranslate(translateX, translateY);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(rotatedBitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, mtx, paint);
            return rotatedBitmap;
        } catch (Exception e) {
            AKLog.e("CropImgUtil", e);
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    /**
     * bitmap转base64
     *
     * @param bitmap
     * @return base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Returns null when bitmap is null or an IOException occurs. Base64.DEFAULT puts line
        // breaks into the encoded text.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // 以80%质量压缩为JPEG
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Doubles the factor until both scaled dimensions fall below the request. Example: a 4000x3000
     * image with a 1000x1000 request tries 1 (3000 >= 1000), 2 (1500), 4 (width 1000 >= 1000),
     * then stops at 8, giving 500x375. An image already within the request returns 1.
     */
    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height;
            final int halfWidth = width;
            int inSampleSize = 1;
            while ((halfHeight / inSampleSize) >= reqHeight || (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }

            return inSampleSize;
        }

        return 1;
    }

    public static Bitmap decodeSampledBitmap(
            @NonNull byte[] data,
            int reqWidth,
            int reqHeight,
            @NonNull BitmapFactory.Options options
    ) {
        // A non-positive size means no limit on that axis; when both axes are unlimited the bytes
        // are decoded at full size in one pass.
        if (reqWidth <= 0) {
            reqWidth = Integer.MAX_VALUE;
        }

        if (reqHeight <= 0) {
            reqHeight = Integer.MAX_VALUE;
        }

        Bitmap bitmap = null;
        try {
            if (reqWidth >= Integer.MAX_VALUE
                && reqHeight >= Integer.MAX_VALUE) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } else {
                // The caller's options object is changed in place: it first serves a bounds-only
                // decode to read the image size, then the real decode with the computed
                // inSampleSize.
                final BitmapFactory.Options decodeOptions = options;
                decodeOptions.inJustDecodeBounds = true; // 只读取图片尺寸和类型信息

                BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

                int imageHeight = decodeOptions.outHeight;
                int imageWidth = decodeOptions.outWidth;

                decodeOptions.inSampleSize = CropImgUtil.calculateInSampleSize(imageWidth, imageHeight, reqWidth, reqHeight);
                decodeOptions.inJustDecodeBounds = false;

                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            }
        } catch (OutOfMemoryError e) {
        }

        // Null when the bytes cannot be decoded or decoding ran out of memory, since
        // OutOfMemoryError is swallowed above.
        return bitmap;
    }

    /**
     * 判断是否旋转
     */
    public static Bitmap fixOrientation(Bitmap bmp, int orientataion) {
        // Only bitmaps wider than tall are rotated, by 90 degrees when orientataion is 0 and by
        // 270 otherwise; square and portrait bitmaps come back unchanged.
        if (bmp.getWidth() > bmp.getHeight()) {
            if (orientataion == 0) {
                return rotateBitmap(bmp, 90);
            } else {
                int degree = 270;
                return rotateBitmap(bmp, degree);
            }
        }

        return bmp;
    }

    /**
     * 用于获取指定文件所在的父目录
     */
    public static String getParentDirectory(String path) {
        if (isEmpty(path)) {
            return path;
        }

        // Example: a/b/c.jpg yields a/b. A name without a separator yields an empty string, while
        // blank input is returned unchanged.
        int separatorIndex = path.lastIndexOf(File.separator);
        if (separatorIndex == -1) {
            return "";
        }
        return path.substring(0, separatorIndex);
    }

    /**
     * Forces the view to exactly width by height, lays it out at the origin and draws it over
     * white, so transparent areas come out white; createBitmap fails if either size is not
     * positive.
     */
    public static Bitmap captureViewToBitmap(ImageView view, int width, int height) {
        // Measure the view size
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        // Assign size and position
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // Create a bitmap backed Canvas to draw the view into
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Draw the view into the bitmap
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static String getAppStorageDir() {
        String dir = Environment.getExternalStorageDirectory().getPath();
        // The path ends with a separator, so a file name can be appended directly.
        return dir + "/akucun/";
    }


    /**
     * 判空处理
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text and the literal string null both count as empty.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }


    /**
     * 用于判断文件所在目录是否存在，不存在则创建
     */
    public static boolean ensureDirectoryExists(String path) {
        // The argument is a file path, and only its parent directory is created. Returns false
        // when the path has no parent part, and true when that directory already exists or mkdirs
        // succeeds.
        String parentDirectory = getParentDirectory(path);
        if (isEmpty(parentDirectory)) {
            return false;
        }
        File file = new File(parentDirectory);
        return (file.exists() && file.isDirectory()) || file.mkdirs();
    }

    /**
     * 创建路径所在的目录
     */
    public static boolean createDirectory(String path) {
        return ensureDirectoryExists(path);
    }

    public static int getImageRotationDegrees(String path) {
        ExifInterface exif;
        try {
            exif = new ExifInterface(path);
            // Mirrored and transposed orientations, a missing tag and unreadable files all map to
            // 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static Bitmap applyRotation(int rotationDegrees, Bitmap bitmap) {
        Bitmap rotatedBitmap = null;
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch(OutOfMemoryError e) {
            e.printStackTrace();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // On any failure the input is returned unchanged. When a new bitmap was produced the input
        // is recycled, so callers must switch to the returned bitmap.
        if(rotatedBitmap == null) {
            rotatedBitmap = bitmap;
        }
        if(bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }
    /**
     * 生成jpg文件
     */
    public static String saveBitmap(final String path, final boolean unique, Bitmap bitmap) {
        File file;
        // With unique set, path is a directory and the file gets a random UUID name; asking
        // createDirectory for directory/name creates that directory itself. Otherwise path is the
        // full file name, and its parent is created if missing.
        if (unique) {
            File directory = new File(path);
            String name = UUID.randomUUID().toString() + ".jpg";

            if (!directory.exists()) {
                createDirectory(new File(directory, name).getPath());
            }

            file = new File(directory, name);
        } else {
            file = new File(path);
            if (!file.getParentFile().exists()) {
                createDirectory(file.getPath());
            }
        }

        if(bitmap != null) {
            try {
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } catch (Exception e) {
                    AKLog.e("CropImgUtil", e);
                    return null;
                }
            } finally {
                // The bitmap is recycled after every write attempt, successful or not. When bitmap
                // is null nothing is written, but the path is still returned.
                bitmap.recycle();
            }
        }
        // Null is returned when the write fails.
        return file.getPath();

    }

}

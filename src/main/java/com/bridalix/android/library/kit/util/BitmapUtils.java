package com.bridalix.android.library.kit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads, scales, turns and writes bitmaps.
 */
public class BitmapUtils {

    /** Width and height of the image at the path, without decoding its pixels; 0 where unreadable. */
    public static int[] readImageWidthHeightFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public static int[] getImageSize(String path) {
        return readImageWidthHeightFromFile(path);
    }

    /** Decodes the file sampled down so that it fits in maxWidth x maxHeight; null where unreadable. */
    public static Bitmap compressFromFile(String path, int maxWidth, int maxHeight, Bitmap.Config config) {
        int[] size = readImageWidthHeightFromFile(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = (int) Math.max(1, Math.ceil(Math.max(
                size[0] / (double) maxWidth, size[1] / (double) maxHeight)));
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap readBitmapFromPath(String path, int reqWidth, int reqHeight) {
        return compressFromFile(path, reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
    }

    /** Clockwise degrees that the JPEG's EXIF orientation asks for: 0, 90, 180 or 270. */
    public static int readJPGOrientation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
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
            return 0;
        }
    }

    /** A turned copy (the source is recycled), or the same bitmap for 0 degrees. */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** Scales down so that the longer side is at most maxSide px; a smaller bitmap is returned as it is. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        float scale = maxSide / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Writes the bitmap over any file at the path; a failure is logged. */
    public static void writeBitmapIntoFile(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveBitmap(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        writeBitmapIntoFile(bitmap, path, quality, format);
    }

    /** Draws the view, at its laid-out size, into a new bitmap. */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

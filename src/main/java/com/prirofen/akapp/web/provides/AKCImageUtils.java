package com.prirofen.akapp.web.provides;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image steps of the media provider's upload: read a picture scaled near a size, squeeze it under
 * a byte budget, and write it to a fresh file.
 */
public class AKCImageUtils {

    /** Deletes file if it stands, then creates it empty; false when it can't be made. */
    public static boolean createFileByDeleteOldFile(File file) {
        if (file.exists() && !file.delete()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** The picture, down-sampled by powers of two while it stays at least maxWidth x maxHeight. */
    public static Bitmap getBitmap(FileDescriptor fd, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }

    /** The picture as JPEG bytes, the quality lowered step by step until it fits maxByteSize. */
    public static byte[] compressByQuality(Bitmap src, long maxByteSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxByteSize && quality > 0) {
            quality -= 10;
            out.reset();
            src.compress(Bitmap.CompressFormat.JPEG, Math.max(quality, 0), out);
        }
        return out.toByteArray();
    }

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Writes src to file in format; false when there is nothing to write or the write fails. */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format) {
        if (src == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return src.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}

/*
 * Shrinks large images off the main thread: one path goes through compress on the io scheduler,
 * and the resulting path is delivered on the main thread.
 */
package com.bridalix.android.library.kit.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.rxjava.MXSchedulers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

/**
 * 图片压缩：在io线程将较大的图片按 1440*8192 压缩为JPEG临时文件，结果回到主线程
 */
@Deprecated
public class ImageCompressHelper {

    /**
     * Emits one value: the compressed temporary path, or the original path when compression is
     * skipped or fails.
     */
    public static Observable<String> compressImageJob(String imagePath) {
        return Observable.just(imagePath)
                .map(ImageCompressHelper::compress)
                .subscribeOn(MXSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 默认使用 1440 & 8192 原像素
     *
     * @param path 传入图片地址
     * @return 返回压缩后的临时文件路径，无需或无法压缩时返回原路径
     */
    @WorkerThread
    private static String compress(String path) {

        // Empty, missing or zero-length inputs are returned unchanged.
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        File sourceFile = new File(path);
        if (!sourceFile.exists() || sourceFile.length() == 0) {
            return path;
        }
        long fileLength = sourceFile.length();
        Log.i("ImageCompressHelper", sourceFile.getName() + " 压缩前大小 = " + FileHelper.formatFileSize(fileLength));

        int[] sizes = BitmapUtils.readImageWidthHeightFromFile(path);
        Log.i("ImageCompressHelper", sourceFile.getName() + " 压缩前尺寸 宽 = " + sizes[0] + " 高 = " + sizes[1]);

        // Files under 500 KB (512000 bytes) are kept as they are, so a 600 KB photo is compressed
        // and a 400 KB one is not.
        if (fileLength < (500f * 1024f)) {
            Log.i("ImageCompressHelper", sourceFile.getName() + " 大小适中 无需压缩");
            return path;
        }

        // Decodes within 1440 by 8192 pixels in RGB_565, which uses 2 bytes per pixel; a null or
        // recycled bitmap means the original path is returned.
        Bitmap bitmap = BitmapUtils.compressFromFile(path, 1440, 8192, Bitmap.Config.RGB_565);
        if (bitmap != null && !bitmap.isRecycled()) {
            // Only these exact suffixes trigger the EXIF-based rotation, so a name ending ".Jpg"
            // is not rotated.
            if (path.endsWith(".jpg") || path.endsWith(".jpeg") ||
                    path.endsWith(".JPG") || path.endsWith(".JPEG")) {
                bitmap = BitmapUtils.rotateBitmap(bitmap, BitmapUtils.readJPGOrientation(path));
            }

            // 写入临时文件的时候使用毫秒时间戳，防止多张样图名称重复而覆盖
            String tempCompressedImageLocalPath = FileHelper.getAppCacheFolderPath(Ctx.get()) +
                    "compressed_" + System.currentTimeMillis() + ".jpg";
            // Writes JPEG at quality 80 into the app cache folder; the path is returned only if
            // the written file exists and is non-empty.
            BitmapUtils.writeBitmapIntoFile(bitmap, tempCompressedImageLocalPath, 80, Bitmap.CompressFormat.JPEG);
            File compressedFile = new File(tempCompressedImageLocalPath);
            if (compressedFile.exists() && compressedFile.length() != 0) {
                Log.d("ImageCompressHelper", "压缩后大小 = " + FileHelper.formatFileSize(compressedFile.length()));
                sizes = BitmapUtils.readImageWidthHeightFromFile(tempCompressedImageLocalPath);
                Log.d("ImageCompressHelper", "压缩后尺寸 宽 = " + sizes[0] + " 高 = " + sizes[1]);
                bitmap.recycle();
                return tempCompressedImageLocalPath;
            }
        }
        return path;
    }
}

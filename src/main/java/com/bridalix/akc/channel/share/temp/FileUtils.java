/*
 * Writes bitmaps to disk as PNG or JPEG and returns the resulting file path, or an empty string on
 * any failure. The two save methods differ only in target folder. One uses the app directory from
 * AKCStorage and needs mounted external storage; the other uses a transpond folder under internal
 * files. Both create the file if missing, overwrite its contents, and recycle the bitmap
 * afterwards when asked, so the caller must not use it again.
 */
package com.bridalix.akc.channel.share.temp;

import android.graphics.Bitmap;
import android.os.Environment;

import com.welrerio.common.App;
import com.bridalix.akc.common.AKCStorage;
import com.bridalix.arch.logger.core.MXLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {
    /**
     * Resolved once when the class loads, so App.getContext() must already work the first time
     * FileUtils is touched.
     */
    public static final String TRANSPOND_PRIVACY_PATH = App.getContext().getFilesDir().getPath() + "/transpond";

    /**
     * 判断SDCard是否存在
     */
    public static boolean isSDCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static void recycleBitmap(Bitmap keepExpression) {
        // Null and already recycled bitmaps are skipped, so calling this twice does nothing extra.
        if (keepExpression != null && !keepExpression.isRecycled()) {
            keepExpression.recycle();
        }
    }

    public static String saveBitmapToSDCardPrivateCacheDir(Bitmap bm, String filePath, boolean bRecyle) {
        if (bm == null) {
            MXLog.e("FileUtils", "saveBitmapToSDCardPrivateCacheDir, bitmap is null!");
            if (bRecyle) {
                recycleBitmap(bm);
            }
            return "";
        }
        try {
            if (!isSDCardMounted()) {
                // Returning here still runs the finally block, so the bitmap is recycled even
                // though nothing was written.
                return "";
            }
            File dir = AKCStorage.getAkucunDirectory();
            File destPicFile = new File(dir, filePath);
            // An existing file is kept and overwritten by the stream below; only a missing file
            // that cannot be created stops the save.
            if (!destPicFile.exists() && !destPicFile.createNewFile()) {
                MXLog.e("FileUtils", "saveBitmapToSDCardPrivateCacheDir, create file failed!");
                return "";
            }
            try (FileOutputStream fos = new FileOutputStream(destPicFile)) {
                // The format follows the name: ".png" or ".PNG" anywhere in it gives PNG, anything
                // else JPEG; quality 60 affects only JPEG, since PNG is lossless.
                if (filePath != null && (filePath.contains(".png") || filePath.contains(".PNG"))) {
                    bm.compress(Bitmap.CompressFormat.PNG, 60, fos);
                } else {
                    bm.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                }
                fos.flush();
            } catch (Exception e) {
                // a failed write ends in ""
                MXLog.e("FileUtils", "saveBitmapToSDCardPrivateCacheDir, compress failed!", e);
                return "";
            }
            return destPicFile.getPath();
        } catch (Exception e) {
            // Failures outside the write, such as file creation throwing, are logged and also sent
            // to CrashReport, while write failures above are only logged.
            MXLog.e("FileUtils", "saveBitmapToSDCardPrivateCacheDir, failed!", e);
            CrashReport.postCatchedException(e);
        } finally {
            if (bRecyle) {
                recycleBitmap(bm);
            }
        }
        return "";
    }

    /**
     * Same steps as the external save but without the storage check; the folder is created on
     * first use, and a failed mkdirs returns an empty string.
     */
    public static String saveBitmapToPrivacyStorage(Bitmap bm, String filePath, boolean bRecyle) {
        if (bm == null) {
            MXLog.e("FileUtils", "saveBitmapToPrivacyStorage, bitmap is null!");
            if (bRecyle) {
                recycleBitmap(bm);
            }
            return "";
        }
        try {
            File dir = new File(TRANSPOND_PRIVACY_PATH);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    MXLog.e("FileUtils", "saveBitmapToPrivacyStorage, create dirs failed!");
                    return "";
                }
            }
            File destPicFile = new File(dir, filePath);
            if (!destPicFile.exists() && !destPicFile.createNewFile()) {
                MXLog.e("FileUtils", "saveBitmapToPrivacyStorage, create file failed!");
                return "";
            }
            try (FileOutputStream fos = new FileOutputStream(destPicFile)) {
                if (filePath != null && (filePath.contains(".png") || filePath.contains(".PNG"))) {
                    bm.compress(Bitmap.CompressFormat.PNG, 60, fos);
                } else {
                    bm.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                }
                fos.flush();
            } catch (Exception e) {
                // a failed write ends in ""
                MXLog.e("FileUtils", "saveBitmapToPrivacyStorage, compress failed!", e);
                return "";
            }
            return destPicFile.getPath();
        } catch (Exception e) {
            MXLog.e("FileUtils", "saveBitmapToPrivacyStorage, failed!", e);
            CrashReport.postCatchedException(e);
        } finally {
            if (bRecyle) {
                recycleBitmap(bm);
            }
        }
        return "";
    }
}

/*
 * Turns files and URLs into what a share needs. Images are decoded at reduced size and re-encoded
 * as JPEG bytes. Remote files are fetched into a folder under an MD5 name of their URL. Local
 * files get a MediaStore content Uri. No method keeps state. downloadFile blocks on the network
 * and is marked for a worker thread.
 */
package app.component.platform.share;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 分享用的工具：缩略图压缩、图片下载、媒体库Uri和微信版本号
 */
class ShareUtil {

    /**
     * 按最大宽高的整数倍采样解码图片，失败返回null
     */
    @Nullable
    static Bitmap compressFromFile(String path, int maxWidth, int maxHeight, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels. On failure outWidth
        // and outHeight are -1, the ratio becomes 1, and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // For example, 4000x3000 with a 1000x1000 maximum gives max(4, 3) = 4 and decodes at
        // 1000x750. A factor that is not a power of two is rounded down by the decoder, and
        // integer division can leave one side above its maximum. A zero maximum throws
        // ArithmeticException.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth / maxWidth, options.outHeight / maxHeight));
        options.inPreferredConfig = config;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * JPEG编码，微信缩略图需小于32KB
     */
    static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The output size depends only on the bitmap's dimensions and content at the fixed quality
        // of 85.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (needRecycle) {
            // Recycled only after compress has read the pixels. With needRecycle true the caller
            // must not touch the bitmap afterwards.
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 链接的MD5，作为缓存文件名
     */
    static String urlToFileName(String url) throws Exception {
        StringBuilder name = new StringBuilder();
        // MD5 of the URL's UTF-8 bytes gives 16 bytes. %02x prints each, negative ones included,
        // as two lowercase hex digits, so every name is 32 characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
            name.append(String.format("%02x", b));
        }
        return name.toString();
    }

    /**
     * 下载到 folder/fileName，失败时不留下文件
     */
    @WorkerThread
    static void downloadFile(String url, String fileName, File folder) {
        // Created before the request so the catch block can delete whatever was partly written.
        // Any file already at that path is deleted too if the download fails.
        File file = new File(folder, fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Five seconds for connecting and five for each wait on data; a timeout throws and
            // lands in the catch.
            connection.setConnectTimeout(5 * 1000);
            connection.setReadTimeout(5 * 1000);
            // getInputStream throws on an HTTP error before the FileOutputStream opens, so no file
            // is created in that case.
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = input.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }
            } finally {
                // Runs after both streams are closed, whether the copy finished or threw.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Failures are logged, not thrown; a caller can tell a failed download only by the
            // missing file.
            e.printStackTrace();
            file.delete();
        }
    }

    static Uri getImageContentUri(Context context, File file) {
        return getMediaContentUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file);
    }

    @Nullable
    static Uri getVideoContentUri(Context context, File file) {
        return getMediaContentUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file);
    }

    /**
     * 媒体库中该文件的Uri，没有时插入一条
     */
    @Nullable
    private static Uri getMediaContentUri(Context context, Uri table, File file) {
        String path = file.getAbsolutePath();
        // Finds the row whose DATA column equals the file's absolute path. The first match's _ID
        // is appended to the table Uri.
        try (Cursor cursor = context.getContentResolver().query(table, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(table, cursor.getString(0));
            }
        }
        // With no row found, a new row holding only the path is inserted. insert may return null,
        // and the caller gets that null.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        return context.getContentResolver().insert(table, values);
    }

    /**
     * 已安装应用的版本号，未安装返回0
     */
    static int getVersionCode(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package details; only versionCode is read.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

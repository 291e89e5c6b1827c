/*
 * Resolves app storage folders, preferring the first external app directory and falling back to
 * internal storage, and caches the resolved paths in static fields for the life of the process. It
 * also copies files, formats byte counts, builds view intents through a FileProvider, derives file
 * names from URLs and looks up or inserts MediaStore rows for images and videos. The folder
 * getters feed the subfolder and cache-folder helpers, and they build paths by plain string
 * concatenation, so each cached path ends with the separator.
 */
package com.bridalix.android.library.kit.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileHelper {

    private static final String SEPARATOR = File.separator;

    /**
     * Cached result of getAppFilesFolderPath; once non-empty it is returned without checking
     * storage again.
     */
    private static String appRootFolder = "";

    /**
     * Cached result of getAppCacheFolderPath; it is filled the same way as appRootFolder.
     */
    private static String appCacheFolder = "";

    /**
     * 拼接文件全路径返回 默认拼接SD卡外部空间app工作目录，不可用时使用内部files目录
     * 此接口适合用于读取、写入用户专属文件
     */
    public static String getAppFilesFolderPath(Context context) {
        if (!TextUtils.isEmpty(appRootFolder)) {
            return appRootFolder;
        }
        // Only the first entry (primary external storage) is used. It must exist, be a directory
        // and be writable, or else the internal files directory is used.
        File[] files = ContextCompat.getExternalFilesDirs(context, null);
        if (files.length > 0) {
            if (files[0] != null && files[0].exists() &&
                    files[0].isDirectory() && files[0].canWrite()) {
                String path = files[0].getPath();
                if (!path.endsWith(SEPARATOR)) {
                    appRootFolder = path + SEPARATOR;
                }
            } else {
                String path = context.getFilesDir().getAbsolutePath();
                if (!path.endsWith(SEPARATOR)) {
                    appRootFolder = path + SEPARATOR;
                }
            }
        } else {
            String path = context.getFilesDir().getAbsolutePath();
            if (!path.endsWith(SEPARATOR)) {
                appRootFolder = path + SEPARATOR;
            }
        }
        return appRootFolder;
    }

    /**
     * 获取app文件目录下的子目录，不存在时创建
     *
     * @param context
     * @param folderName 子目录名
     * @return
     */
    public static File getFolderInAppFiles(Context context, String folderName) {
        // The folder name is appended between two separators, so "logs" becomes "<root>/logs/";
        // mkdirs also creates any missing parents, and its result is not checked.
        String folderPath = getAppFilesFolderPath(context) + folderName + SEPARATOR;
        File file = new File(folderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getAppCacheFolder(Context context) {
        File cacheFolder = new File(getAppCacheFolderPath(context));
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        return cacheFolder;
    }

    /**
     * 拼接缓存目录全路径返回
     * 默认拼接SD卡外部空间app缓存目录，不可用时使用内部cache目录
     */
    public static String getAppCacheFolderPath(Context context) {
        if (!TextUtils.isEmpty(appCacheFolder)) {
            return appCacheFolder;
        }
        File[] files = ContextCompat.getExternalCacheDirs(context);
        if (files.length > 0) {
            // Unlike the files folder, writability is not checked here; existing as a directory is
            // enough.
            if (files[0] != null && files[0].exists() &&
                    files[0].isDirectory()) {
                String path = files[0].getAbsolutePath();
                if (!path.endsWith(SEPARATOR)) {
                    appCacheFolder = path + SEPARATOR;
                }
            } else {
                String path = context.getCacheDir().getAbsolutePath();
                if (!path.endsWith(SEPARATOR)) {
                    appCacheFolder = path + SEPARATOR;
                }
            }
        } else {
            String path = context.getCacheDir().getAbsolutePath();
            if (!path.endsWith(SEPARATOR)) {
                appCacheFolder = path + SEPARATOR;
            }
        }
        return appCacheFolder;
    }

    public static String getFileExtension(String path) {
        File file = new File(path);
        String name = file.getName();
        String extension = "";
        if (name.contains(".")) {
            // The limit of -1 keeps trailing empty parts, so "a." gives "" and "x.tar.gz" gives
            // "gz". Only the last path segment is examined, so dots in directory names are
            // ignored.
            String[] split = name.split("\\.", -1);
            extension = split[split.length - 1];
        }
        return extension;
    }

    /**
     * Copies in 4 KB chunks. Any exception, such as a missing source, makes it return false, and
     * the finally block closes whichever streams were opened.
     */
    public static boolean copyFile(String fromFile, String toFile) {
        InputStream fosfrom = null;
        OutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[4096];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            fosfrom.close();
            fosto.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (fosfrom != null) {
                try {
                    fosfrom.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fosto != null) {
                try {
                    fosto.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public static String formatFileSize(double length) {
        return formatFileSize(length, 2);
    }

    /**
     * 文件大小格式化
     *
     * @param length 字节数
     * @param format 保留的小数位数
     * @return
     */
    public static String formatFileSize(double length, int format) {
        // Divides by 1024 until the value drops below one unit, then rounds half-up to the given
        // number of decimals; 1536 gives 1.5 KB, printed as "1.50KB". Values under 1024 are
        // truncated to whole bytes, so 500.7 gives "500B".
        double kb = 1024;
        double result1 = (length / kb);
        if (result1 < 1) {
            return (int) length + "B";
        }
        double result2 = result1 / kb;
        if (result2 < 1) {
            // Going through Double.toString makes BigDecimal round the printed decimal value
            // rather than its exact binary expansion.
            return new BigDecimal(Double.toString(result1)).setScale(format, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double result3 = result2 / kb;
        if (result3 < 1) {
            return new BigDecimal(Double.toString(result2)).setScale(format, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double result4 = result3 / kb;
        if (result4 < 1) {
            return new BigDecimal(Double.toString(result3)).setScale(format, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "GB";
        }
        return new BigDecimal(result4).setScale(format, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * @param context
     * @param destination              文件路径
     * @param fileProviderAuthorities
     * @return
     */
    public static boolean openFile(Context context, String destination, String fileProviderAuthorities) {
        // Starts a view intent only if the file exists; false comes only from an exception thrown
        // while building or starting the intent.
        try {
            File file = new File(destination);
            if (file.exists()) {
                context.startActivity(generateOpenFileIntent(context, destination, fileProviderAuthorities));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Intent generateOpenFileIntent(Context context, String path,String fileProviderAuthorities){
        String type = "";
        // The MIME type is looked up from the text after the last dot in the whole path; with no
        // dot the type stays "".
        if (path.contains(".")) {
            String[] s = path.split("\\.");
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(s[s.length - 1]);
        }
        Intent intent = new Intent();
        Uri data;
        // From API 24 on, the file is shared as a content URI from the given FileProvider
        // authority with read permission granted, instead of a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, fileProviderAuthorities, new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(new File(path));
        }
        // NEW_TASK allows starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(data, type);
        return intent;
    }

    public static String getFileNameFromUrl(String url) {
        // String.valueOf turns a null URL into "null", so a null URL never throws here.
        String _url = String.valueOf(url);
        if (_url.contains("?")) {
            String[] fragments = _url.split("\\?");
            _url = fragments[0];
        }
        // Takes the text after the last slash, once any query string is cut off, so
        // ".../dir/report.pdf?v=2" gives "report.pdf".
        String[] split = _url.split("/");
        String fileName = split[split.length - 1];

        try {
            // If decoding throws, the undecoded segment is kept.
            fileName = TextHandleUtils.urlDecode(fileName);
        } catch (Exception e) {
        }
        // \ / : * ? " < > |
        Pattern p = Pattern.compile("[\\\\/:*?\"<>|]");
        Matcher m = p.matcher(fileName);
        // Strips characters that are illegal in file names on common file systems, including any
        // slashes produced by decoding.
        fileName = m.replaceAll("");
        return fileName;
    }

    /**
     * 通知手机去扫描图库
     *
     * @param context
     * @param file    需要被扫描的文件类
     */
    public static void notifyPhoneRefreshMediaStore(Context context, File file) {
        try {
            // Asks the media scanner to index the file through a broadcast; failures are only
            // logged.
            Uri localUri = Uri.fromFile(file);
            Intent localIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            context.sendBroadcast(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Matches the row whose DATA column equals the absolute path.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath},
                null
        );
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                cursor.close();
                // Builds the content URI by appending the row id to the images collection path.
                return Uri.withAppendedPath(baseUri, "" + id);
            }
            cursor.close();
        }
        // If no row matches, a new row holding only the path is inserted, and the URI returned by
        // insert is passed back.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Same lookup-or-insert flow as getImageContentUri, against the video collection.
     */
    public static Uri getVideoContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=? ",
                new String[]{filePath},
                null
        );
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/video/media");
                cursor.close();
                return Uri.withAppendedPath(baseUri, "" + id);
            }
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}

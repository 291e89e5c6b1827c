/*
 * Storage helpers: path strings for external storage and DCIM, timestamp-named media files in
 * app-specific external directories, existence checks, copying, MediaStore registration of a video
 * and an SD-card lookup through /proc/mounts. The create*File methods pair getFileNameByTime with
 * the matching get*Dir, insertVideoToMediaStore builds on initCommonContentValues and
 * getVideoMimeType, and getFileByTime builds on createSysFileHolder. No state is shared, and only
 * the MediaStore pair needs an instance.
 */
package com.welrerio.im.sdk.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * 取路径中最后一个 "/" 之后的文件名
     */
    public static String getFileName(String pathandname) {

        // The path is trimmed first. Without a slash, lastIndexOf is -1 and the whole name comes
        // back: ' a/b/c.jpg ' gives 'c.jpg', 'c.jpg' stays as it is, and 'dir/' gives an empty
        // string.
        String temp = pathandname.trim();
        int start = temp.lastIndexOf("/");
        return temp.substring(start + 1);
    }

    public static String getVideoCoverPath() {

        return Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/";
    }

    public static String getLocalPath() {

        return  Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getPath()+"/";
    }
    private static String getFileNameByTime(Context context) {
        // The context is ignored, so two calls within the same millisecond return the same name
        // and the create*File methods return the same path.
        return System.currentTimeMillis() + "";
    }

    /**
     * 生成一个以当前时间命名的新file
     */
    public static File createImageFile(Context context) {
        String fileName = getFileNameByTime(context)+".jpg";
        // getImageDir returns null when external storage is unavailable, and File(null, name) then
        // yields a relative file of just the name.
        return new File(getImageDir(context),fileName);
    }
    public static File createAudioFile(Context context) {
        String fileName = getFileNameByTime(context)+".amr";
        return new File(getAudioDir(context),fileName);
    }
    public static File createVideoFile(Context context) {
        String fileName = getFileNameByTime(context)+".mp4";
        return new File(getVideoDir(context),fileName);
    }

    /**
     * 获取文件存储目录, 不存在则创建
     */
    public static File getImageDir(Context context) {
        File dir = context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES
        );
        // The directory is created only when missing, and getAudioDir and getVideoDir repeat this
        // pattern.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    public static File getAudioDir(Context context) {
        File dir = context.getExternalFilesDir(
                Environment.DIRECTORY_MUSIC
        );
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    public static File getVideoDir(Context context) {
        File dir = context.getExternalFilesDir(
                Environment.DIRECTORY_MOVIES
        );
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isExists(String path) {
        // Any exception, such as the NullPointerException from a null path, yields false.
        try {
            File f = new File(path);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public  void insertVideoToMediaStore(Activity activity, String thumbPath,
                                         int width, int height, long duration) {
        long current = System.currentTimeMillis();
        // The name, path and size recorded here describe the file at thumbPath, and the MIME type
        // comes from its extension.
        ContentValues values = initCommonContentValues(thumbPath);
        // DATE_TAKEN is in milliseconds, while the shared values store DATE_ADDED and
        // DATE_MODIFIED in seconds.
        values.put(MediaStore.Video.Media.DATE_TAKEN, current);
        // Duration, width and height are stored only when positive, and width and height only
        // above API 16.
        if (duration > 0) {
            values.put(MediaStore.Video.Media.DURATION, duration);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (width > 0) {
                values.put(MediaStore.Video.Media.WIDTH, width);
            }
            if (height > 0) {
                values.put(MediaStore.Video.Media.HEIGHT, height);
            }
        }
        values.put(MediaStore.Video.Media.MIME_TYPE, getVideoMimeType(thumbPath));
        activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private  ContentValues initCommonContentValues(String imagePath) {
        ContentValues values = new ContentValues();
        File image = new File(imagePath);
        long current = System.currentTimeMillis() / 1000L;
        // These Images.Media keys are MediaColumns constants shared with the video table, and
        // length() is 0 for a missing file.
        values.put(MediaStore.Images.Media.TITLE, image.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
        values.put(MediaStore.Images.Media.DATE_MODIFIED, current);
        values.put(MediaStore.Images.Media.DATE_ADDED, current);
        values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, image.length());
        return values;
    }
    private static String getVideoMimeType(String path) {
        String mimeType = "video/mp4";
        // Suffixes are matched without the dot after lowercasing: 'CLIP.3GP' gives video/3gp, and
        // anything unmatched, such as '.mov', falls back to video/mp4.
        path = path.toLowerCase();
        if (path.endsWith("mp4") || path.endsWith("mpeg4")) {
            mimeType = "video/mp4";
        } else if (path.endsWith("3gp")) {
            mimeType = "video/3gp";
        }
        return mimeType;
    }

    /**
     * 获取SD卡路径
     */
    public static String getSDCardPath() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // A matching mount-table line needs both 'sdcard' and '.android_secure' and at least
            // five space-separated fields. Its second field, the mount point, is returned with
            // '/.android_secure' removed, so '/dev/x /mnt/sdcard/.android_secure vfat rw 0 0'
            // gives '/mnt/sdcard'.
            Process process = runtime.exec("cat /proc/mounts");
            BufferedInputStream in = new BufferedInputStream(process.getInputStream());
            BufferedReader read = new BufferedReader(new InputStreamReader(in));
            try {
            String line = null;
            while ((line = read.readLine()) != null) {
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String[] array = line.split(" ");
                    if (array != null && array.length >= 5) {
                        return array[1].replace("/.android_secure", "");
                    }
                }
            }
            } finally {
                // Runs on every exit, including the early return, so the reader, stream and
                // process are released.
                read.close();
                in.close();
                process.destroy();
            }
        } catch (Exception e) {
            // Any failure, like finding no matching line, falls back to the external storage root.
            return Environment.getExternalStorageDirectory().getPath();
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 复制单个文件
     *
     * @param oldPath
     *            String 原文件路径
     * @param newPath
     *            String 复制后路径
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            // bytesum is the running total printed after each chunk.
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            // A missing source is skipped silently, and any I/O error is caught and printed, so
            // callers get no signal of failure.
            if (oldfile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                FileOutputStream fs = null;
                try {
                // Overwrites newPath. If opening it throws, fs stays null and only the input
                // stream is closed.
                fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread;
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                } finally {
                    try {
                        inStream.close();
                    } finally {
                        if (fs != null) {
                            fs.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * 获取file
     *
     * @return
     */
    public static File getFileByTime(String endWith) {
        // Files land at the external storage root, named by millisecond time plus a dot and
        // endWith: 'png' gives '<root>/<millis>.png', but '.png' would give a double dot.
        String fileRoot = createSysFileHolder();
        File folder = new File(fileRoot);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Time t = new Time();
        t.setToNow(); // 获取系统时间
        String timeStr = String.valueOf(System.currentTimeMillis());
        return new File(fileRoot, timeStr + "." + endWith);
    }

    /**
     * 检查文件系统存储目录是否存在，如果不存在，则创建
     */
    public static String createSysFileHolder() {
        // mkdirs is tried only when the root is missing, and the absolute path is returned either
        // way.
        String pgyerDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath();

        File dirFile = new File(pgyerDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile.getAbsolutePath();
    }
}

/*
 * Static helpers for the album component: resolving the app cache directory, decoding and rotating
 * bitmaps, reading JPEG orientation, writing bitmaps to files, hashing strings to hex, formatting
 * video durations and caching video thumbnails. getLocalVideoCoverFilePath ties several of them
 * together. It hashes the video path into a file name under the video record cache folder, reuses
 * that file when it is non-empty, and otherwise creates a thumbnail and writes it as JPEG. Several
 * helpers catch exceptions, print them and return a default such as null, 0 or an empty string
 * instead of throwing.
 */
package app.component.album;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Locale;

public class AlbumUtil {

    /**
     * Holds the resolved cache directory path with a trailing separator; an empty string means it
     * has not been resolved yet.
     */
    private static String appCacheFolder = "";
    private static final String SEPARATOR = File.separator;

    /**
     * Prefers the first external cache directory when it exists and is a directory, and otherwise
     * falls back to the internal cache directory, appending the separator.
     */
    static String getAppCacheFolderPath(Context context) {
        if (!TextUtils.isEmpty(appCacheFolder))
            return appCacheFolder;
        File[] appCacheFolders = ContextCompat.getExternalCacheDirs(context);
        if (appCacheFolders.length > 0) {
            if (appCacheFolders[0] != null && appCacheFolders[0].exists() && appCacheFolders[0].isDirectory()) {
                String cacheFolder = appCacheFolders[0].getAbsolutePath();
                if (!cacheFolder.endsWith(SEPARATOR)) {
                    appCacheFolder = cacheFolder + SEPARATOR;
                }
            } else {
                String cacheFolder = context.getCacheDir().getAbsolutePath();
                if (!cacheFolder.endsWith(SEPARATOR)) {
                    appCacheFolder = cacheFolder + SEPARATOR;
                }
            }
        } else {
            String cacheFolder = context.getCacheDir().getAbsolutePath();
            if (!cacheFolder.endsWith(SEPARATOR)) {
                appCacheFolder = cacheFolder + SEPARATOR;
            }
        }
        return appCacheFolder;
    }

    static File getImageCacheFolder(Context context) {
        // Creates the folder, with any missing parents, on first use.
        File folder = new File(getAppCacheFolderPath(context) + "app.component.album/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Returns 0 when the window manager service is unavailable, because outMetrics then keeps its
     * default width.
     */
    static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    /**
     * Lets content draw under a transparent status bar, and with fullScreen also under a
     * transparent navigation bar. requestFeature must be called before the activity sets its
     * content view.
     */
    static void setStatusBarOverWindow(Activity activity, boolean fullScreen) {
        Window window = activity.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // full screen navigation
        if (fullScreen) {
            window.setNavigationBarColor(Color.TRANSPARENT);
            // This call replaces the earlier visibility flags and adds HIDE_NAVIGATION layout.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Truncates toward zero: 10 dp at density 2.75 gives 27 px.
     */
    static int dp2Px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density);
    }

    /**
     * Decodes in two passes, first reading only the bounds, then the pixels with a sample size
     * chosen from those bounds. Returns null if the file cannot be opened or decoded.
     */
    static Bitmap compressFromFile(String path, int maxWidth, int maxHeight, Bitmap.Config config) {
        Bitmap compressBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream inputStream = new FileInputStream(new File(path));
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            // scale is the larger of the height and width ratios to the limits, never below 1. For
            // a 3000x4000 image with limits 1080x1920 the ratios are 2.78 and 2.08, so scale is
            // 2.78.
            double scale = 1;
            double height = options.outHeight;
            double width = options.outWidth;
            if (height > maxHeight) {
                double scaleHeight = height / maxHeight;
                scale = Math.max(scale, scaleHeight);
            }
            if (width > maxWidth) {
                double scaleWidth = width / maxWidth;
                scale = Math.max(scale, scaleWidth);
            }

            // Rounds rather than rounds up, so 2.78 becomes 3, but a scale of 1.4 becomes 1 and
            // leaves the image at full size.
            options.inSampleSize = (int) Math.round(scale);
            options.inDither = false;
            options.inPreferredConfig = config;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;

            inputStream = new FileInputStream(new File(path));
            compressBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compressBitmap;
    }

    /**
     * Returns null for a null or recycled bitmap and the same bitmap for angle 0. Any other angle
     * gives a rotated copy and recycles the input, so callers must drop their reference to the
     * original.
     */
    static Bitmap rotateBitmap(Bitmap bitmap, float rotationAngle) {
        if (bitmap == null || bitmap.isRecycled())
            return null;
        if (rotationAngle == 0)
            return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngle);
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotateBitmap;
    }

    /**
     * Maps the EXIF orientation to degrees; normal, flipped, missing or unreadable values give 0.
     */
    static int readJPGOrientation(String path) {
        int result = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Deletes any existing file and creates a fresh one before compressing into it; quality
     * follows Bitmap.compress, 0 to 100.
     */
    static void writeBitmapIntoFile(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                bitmap.compress(format, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Each byte becomes two lowercase hex digits, high nibble first, so 0x3A gives "3a"; the masks
     * keep negative bytes from sign-extending.
     */
    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte value : b) {
            sb.append(HEX_DIGITS[(value & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[value & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Returns the MD5 digest of the string's default-charset bytes as 32 lowercase hex characters,
     * or an empty string on failure.
     */
    static String to32Lower(String pass) {
        String value = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(pass.getBytes());
            String result = toHexString(md.digest());
            value = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Takes the middle 16 characters, indices 8 to 23, of the 32-character digest; if the digest
     * is empty, substring throws and the empty default is returned.
     */
    static String to16Lower(String pass) {
        String value = "";
        try {
            value = to32Lower(pass).substring(8, 24);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    static File getVideoRecordCacheFolder(Context context) {
        File folder = new File(getAppCacheFolderPath(context) + "app.component.video/record/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Truncates to whole seconds and omits hours when zero: 3,725,000 ms is 3725 s and gives
     * 01:02:05, while 65,400 ms gives 01:05. Digits follow the default locale.
     */
    public static String formatVideoDurationTime(double milliseconds) {
        int seconds = (int) (milliseconds / 1000.0);
        int s = seconds % 60;
        int m = seconds / 60 % 60;
        int h = seconds / 3600;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", m, s);
        }
    }

    @Nullable
    @WorkerThread
    public static String getLocalVideoCoverFilePath(Context context, String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        if (!(new File(videoPath).exists())) {
            return null;
        }

        // The name comes from a hash of the path, so the same video path maps to the same cache
        // file on every call.
        String videoName = "thumb_" + to16Lower(videoPath) + ".jpg";
        File localVideoFile = new File(getVideoRecordCacheFolder(context), videoName);

        // A zero-length file is treated as missing and regenerated.
        if (localVideoFile.exists() && localVideoFile.length() > 0) {
            return localVideoFile.getPath();
        } else {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                return null;
            }
            // Writes the thumbnail as JPEG at quality 80. writeBitmapIntoFile catches its own
            // exceptions, so this branch returns the path without checking the result.
            writeBitmapIntoFile(bitmap, localVideoFile.getPath(), 80, Bitmap.CompressFormat.JPEG);
            return localVideoFile.getPath();
        }
    }
}

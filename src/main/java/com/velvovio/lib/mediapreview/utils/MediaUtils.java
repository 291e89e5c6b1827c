/*
 * Clipboard and gallery helpers: one puts plain text on the system clipboard, and the other writes
 * a Bitmap as a new JPEG image through MediaStore.
 */
package com.velvovio.lib.mediapreview.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

public class MediaUtils {

    /**
     * @description 复制文本到粘贴板
     * @param context 上下文
     * @param content 需要复制的文本
     */
    public static void copyContentToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Saves the picture into the phone's gallery as a JPEG; false when the gallery took nothing.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp makes each display name distinct, e.g. poster_1000.jpg for
        // time 1000.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "poster_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null URI means the insert was refused, so no stream is opened.
        if (uri == null) {
            return false;
        }
        // try-with-resources closes the stream on every path; a null stream or a failed compress
        // at quality 90 returns false.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

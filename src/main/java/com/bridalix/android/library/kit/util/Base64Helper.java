package com.bridalix.android.library.kit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Images to and from Base64 text.
 */
public class Base64Helper {

    /** The image scaled into maxWidth x maxHeight, as JPEG in Base64; null where unreadable. */
    public static String imageFileDecodeToBase64(File file, int maxWidth, int maxHeight) {
        Bitmap bitmap = BitmapUtils.compressFromFile(file.getPath(), maxWidth, maxHeight, Bitmap.Config.RGB_565);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Writes Base64 image text, with or without a "data:image/...;base64," head, into the file. */
    public static void base64ToImageFile(Context context, String base64, File file) throws IOException {
        String data = base64.substring(base64.indexOf(',') + 1);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
        }
    }
}

package com.prirofen.akapp.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bridalix.arch.utils.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's QR pictures: drawn with the UI library's QR code writer, shown, and kept as a file.
 */
public class QRCodeUtil {

    /** Told the path of the QR picture file once it is written (null when it could not be). */
    public interface ICreateQRImg {
        void onCreated(String imgPath);
    }

    /**
     * Draws the QR code of content (withoutMargin leaves out the quiet zone) into the image view,
     * writes it to the app's cache and hands its path to the listener.
     */
    public static void createQRImage(String content, Activity activity, boolean withoutMargin, ImageView imageView,
                                     ICreateQRImg listener) {
        int size = DisplayUtils.dp2px(activity, 200);
        Bitmap bitmap = com.velvovio.ui.util.QRCodeUtil.generateBitmapWidthLogo(content, size, size, null, withoutMargin);
        if (bitmap == null) {
            listener.onCreated(null);
            return;
        }
        imageView.setImageBitmap(bitmap);
        File file = new File(activity.getCacheDir(), "qr_" + Integer.toHexString(content.hashCode()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            listener.onCreated(file.getPath());
        } catch (IOException e) {
            listener.onCreated(null);
        }
    }
}

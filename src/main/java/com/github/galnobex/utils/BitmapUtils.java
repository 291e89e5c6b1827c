/*
 * Turns a Bitmap into JPEG bytes after copying its top-left square, sized by the shorter side,
 * onto a new RGB_565 bitmap.
 */
package com.github.galnobex.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {

        // crop to a square using the shorter side
        int t1, t2;
        // The side is the shorter dimension: a 300x200 bitmap gives 200x200, and when the sides
        // are equal the height is taken.
        if (bmp.getHeight() > bmp.getWidth()) {
            t1 = bmp.getWidth();
            t2 = bmp.getWidth();
        } else {
            t1 = bmp.getHeight();
            t2 = bmp.getHeight();
        }
        Bitmap change_bmp = Bitmap.createBitmap(t1, t2,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(change_bmp);
        // Source and destination rectangles are the same, so the top-left region is copied
        // unscaled rather than cropped from the center.
        canvas.drawBitmap(bmp, new Rect(0, 0, t1, t2), new Rect(0, 0, t1, t2), null);
        // Recycling is possible here because the pixels were already drawn into change_bmp;
        // callers passing true must not touch bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 JPEG of an RGB_565 bitmap, which holds no alpha channel.
        change_bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        change_bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            Log.d("BitmapUtils", "bmpToByteArray:" + e.getMessage());
        }
        return result;
    }


}

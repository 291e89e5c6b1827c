/*
 * Loads an image file as a downscaled Bitmap. A bounds-only pass reads its size,
 * calculateInSampleSize picks a subsampling factor against 900 by 900, then a second pass decodes
 * the pixels.
 */
package com.prirofen.akapp.business.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bridalix.arch.logger.core.MXLog;

public class ScanPathUtil {

    public static Bitmap getDecodeAbleBitmap(String path) {
        if(path == null){
            return null;
        }

        // Any exception is logged and null is returned.
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);

            int sampleSize = calculateInSampleSize(opt, 900,900);
            opt.inSampleSize = sampleSize;
            opt.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, opt);
        }catch (Exception exception){
            MXLog.e("ScanPathUtil", "getDecodeAbleBitmap error...", exception);
        }
        return null;
    }

    /**
     * Example: for 3000x2000 with 900x900, the threshold is 1260. The factor goes 1, 1, 2, 3, then
     * 3000/3=1000 and 2000/3=666 stop the loop, so the method returns 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int sampleSizeLimit = 1;
        int inSampleSize = sampleSizeLimit;
        int height=options.outHeight;
        int width=options.outWidth;
        final double base = 1.4;
        for (int i = 0; i < Integer.MAX_VALUE; i++) {
            // Because base exceeds 1, only the 1.4x threshold decides. The factor grows by one per
            // pass and trails i by one.
            if (width / inSampleSize > reqWidth && width / inSampleSize > reqWidth * base) {
                inSampleSize = sampleSizeLimit + i;
            }else if (height / inSampleSize > reqHeight && height / inSampleSize > reqHeight * base) {
                inSampleSize = sampleSizeLimit + i;
            }else{
                break;
            }
        }
        return inSampleSize;
    }


}

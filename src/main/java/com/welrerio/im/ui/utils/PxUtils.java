/*
 * Converts between dp and pixels using the display density, and works out on-screen sizes for
 * images shown in a talk view from the screen size. Screen size comes from the default display
 * through WindowManager, so each screen query needs a Context that provides that service.
 */
package com.welrerio.im.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class PxUtils {


    /**
     * 根据手机的分辨率从dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // Without a context a density of 1.5 is assumed, and the result is truncated instead of
        // rounded.
        if (context == null) {
            return (int) (dpValue * 1.5);
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 1.75 gives 17.5 + 0.5, so 18.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        if (context == null) {
            return (int) (pxValue / 1.5);
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // If the service is missing, the metrics keep their default zero sizes.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    /**
     * description: 获取对讲里面的图片宽高,默认宽为屏幕1/3、高为屏幕1/4,超出时等比例缩放,缩放后不小于屏幕1/10
     **/
    public static int[] getImageWidthAndHeightToTalk(Context context, int width, int height) {
        // Example on a 1080x1920 screen with defaults 360x480: a 1000x200 image becomes 360 wide
        // and 200 / (1000 / 360) = 72 high, raised to the floor of 192; any square image becomes
        // 360x360; a 100x50 image falls through to 360x480.
        int[] imageWH = new int[2];
        int defaultWidth = getScreenWidth(context) / 3;
        int defaultHeight = getScreenHeight(context) / 4;
        if (width == height) {
            imageWH[0] = defaultWidth;
            imageWH[1] = defaultWidth;
        } else if (width > height && width >= defaultWidth) {
            imageWH[0] = defaultWidth;
            imageWH[1] = (int) (height / ((float) width / defaultWidth));
            if (imageWH[1] < getScreenHeight(context) / 10) {
                imageWH[1] = getScreenHeight(context) / 10;
            }
        } else if (height > width && height > defaultHeight) {
            imageWH[1] = defaultHeight;
            imageWH[0] = (int) (width / ((float) height / defaultHeight));
            if (imageWH[0] < getScreenWidth(context) / 10) {
                imageWH[0] = getScreenWidth(context) / 10;
            }
        } else {
            imageWH[0] = defaultWidth;
            imageWH[1] = defaultHeight;
        }
        return imageWH;
    }


}

/*
 * Single-method callback that receives a captured screenshot as a Bitmap, which may be null.
 */
package app.component.video.mxvideoplayer;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface MXVideoScreenshotCallback {

    /**
     * 截屏回调
     *
     * @param bitmap 截取的bitmap对象
     */
    void onScreenshot(@Nullable Bitmap bitmap);
}

/*
 * Groups the callback that receives the rendered poster bitmap with the holder whose container
 * PosterLoadListener renders.
 */
package com.prirofen.akapp.widget;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

public class PosterView2 {

    public interface PosterCallback {
        void onPosterReady(Bitmap posterBitmap);
    }

    static class PosterViewHolder {
        LinearLayout container;
    }
}

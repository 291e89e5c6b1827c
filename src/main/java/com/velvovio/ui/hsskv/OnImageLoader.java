/*
 * Pluggable strategy for loading an image URL into an ImageView.
 */
package com.velvovio.ui.hsskv;

import android.widget.ImageView;

public interface OnImageLoader {
    void loadImage(ImageView imageView, String url, boolean isRect);
}

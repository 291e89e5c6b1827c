/*
 * Adapts Glide to the banner's image loader: each call loads the path straight into the given
 * view.
 */
package com.prirofen.akapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prirofen.akapp.widget.BannerLayout;

/** Loads the banner's pictures with Glide. */
public class BannerImageLoader implements BannerLayout.ImageLoader {

    public BannerImageLoader() {
    }

    /**
     * The context is ignored; displayImage takes its own context on each call.
     */
    public BannerImageLoader(Context context) {
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}

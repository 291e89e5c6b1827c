package com.prirofen.akapp.widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.prirofen.akapp.utils.ImagesUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Counts finished image loads, failed ones too, and renders the poster after the last one arrives.
 */
final class PosterLoadListener implements RequestListener<Drawable> {

    PosterView2.PosterCallback callback;
    int loadCount;
    int totalCount;
    PosterView2.PosterViewHolder holder;


    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return onResourceReady(null, model, target, null, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


        // Failed loads arrive here too. The callback fires only when the number of finished loads
        // equals totalCount.
        loadCount++;
        Log.e("lg", "loadCount===" + loadCount);
        // once every image has loaded, render the poster after a short delay
        if (loadCount == totalCount && null != callback) {
            // The fields are copied into locals so the delayed lambda uses the values from this
            // moment.
            PosterView2.PosterCallback callback = this.callback;
            PosterView2.PosterViewHolder holder = this.holder;
            // The 100 ms delay lets the container lay out the newly set drawable before it is
            // drawn into a bitmap. Handler() binds to the calling thread's looper.
            new Handler().postDelayed(() ->
                    callback.onPosterReady(ImagesUtils.createBitmapFromView(holder.container)), 100);

        }
        // Returning false lets Glide still deliver the drawable to its target.
        return false;
    }
}

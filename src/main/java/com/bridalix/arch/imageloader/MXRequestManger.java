/*
 * Wraps the Glide RequestManager that MXImageLoader obtained for a host and creates
 * MXRequestBuilder wrappers from it. asBitmap and asDrawable choose the decoded type; the
 * shortcuts fallback, load, loadUrl and loadCropped all start from asDrawable, so each yields a
 * Drawable request. clear cancels the view's pending load and frees what it holds.
 */
package com.bridalix.arch.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;

public class MXRequestManger {

    RequestManager requestManager;

    public MXRequestManger(RequestManager mRequestManager) {
        requestManager = mRequestManager;
    }


    public IMXRequestBuilder<Bitmap> asBitmap() {
        // Each call makes a new builder, so options set on one request never leak into another.
        return new MXRequestBuilder<Bitmap>(requestManager.asBitmap());
    }

    public IMXRequestBuilder<Drawable> asDrawable() {
        return new MXRequestBuilder<Drawable>(requestManager.asDrawable());
    }

    public void clear(View view) {
        requestManager.clear(view);
    }

    public IMXRequestBuilder<Drawable> fallback(@DrawableRes @Nullable @RawRes Integer fallback) {
        return asDrawable().fallback(fallback);
    }

    public IMXRequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public IMXRequestBuilder<Drawable> loadUrl(String url) {
        // Goes through the String overload rather than load(Object).
        return asDrawable().load(url);
    }

    public IMXRequestBuilder<Drawable> loadCropped(String url, int type) {
        return asDrawable().loadCropped(url, type);
    }
}

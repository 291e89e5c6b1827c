/*
 * Implements IMXRequestBuilder by forwarding every call to one wrapped Glide RequestBuilder. Most
 * option methods build a fresh RequestOptions holding just that one option, apply it to the
 * wrapped builder and return this so chains continue. Most interface methods delegate to public
 * variants suffixed 2 that return the concrete type. Options are layered in call order, so a later
 * option of the same kind, such as a second disk cache strategy, overrides an earlier one, and a
 * terminal call then starts the load with everything set so far.
 */
package com.bridalix.arch.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class MXRequestBuilder<T> implements IMXRequestBuilder<T> {

    /**
     * Wrapped Glide builder; only dontAnimate replaces it with what Glide returns, the other
     * methods keep the same reference.
     */
    RequestBuilder<T> requestBuilder;

    public MXRequestBuilder(RequestBuilder<T> mRequestBuilder) {
        requestBuilder = mRequestBuilder;
    }


    @Override
    public void preload() {
        requestBuilder.preload();
    }

    @Override
    public void into(Target<T> target) {
        requestBuilder.into(target);
    }

    @Override
    public void intoView(ImageView view) {
        requestBuilder.into(view);
    }

    @Override
    public IMXRequestBuilder<T> fallback(@DrawableRes @Nullable @RawRes Integer fallback) {
        // The fresh options carry only the fallback, which Glide shows when the model is null.
        requestBuilder.apply(new RequestOptions().fallback(fallback));
        return this;
    }

    @Override
    public IMXRequestBuilder<T> placeholder(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return this.placeholder2(resourceId);
    }

    @Override
    public IMXRequestBuilder<T> loadCropped(String url, int type) {
        // The URL is first rewritten by CropUtils with the given type, and that result becomes the
        // load model.
        requestBuilder.load(CropUtils.Companion.cropUrl(url, type));
        return this;
    }

    @Override
    public IMXRequestBuilder<T> diskCacheNone() {
        return this.diskCacheNone2();
    }

    @Override
    public IMXRequestBuilder<T> skipMemoryCache(boolean skip) {
        return this.skipMemoryCache2(skip);
    }

    @Override
    public IMXRequestBuilder<T> diskCacheAll() {
        return this.diskCacheAll2();
    }

    @Override
    public IMXRequestBuilder<T> listener(RequestListener<T> requestListener) {
        return this.listener2(requestListener);
    }

    @Override
    public IMXRequestBuilder<T> centerCrop() {
        return this.centerCrop2();
    }

    @Override
    public IMXRequestBuilder<T> dontAnimate(boolean dontAnimate) {
        // Passing false leaves the request as it is, so it cannot undo an earlier
        // dontAnimate(true).
        if (dontAnimate) {
            // Reassigned so that later calls act on the builder Glide returns.
            requestBuilder = requestBuilder.dontAnimate();
        }
        return this;
    }

    @Override
    public IMXRequestBuilder<T> fitCenter() {
        return this.fitCenter2();
    }

    @Override
    public IMXRequestBuilder<T> transform(Transformation<Bitmap> transformation) {
        return this.transform2(transformation);
    }

    @Override
    public IMXRequestBuilder<T> dontTransform() {
        return this.dontTransform2();
    }

    @Override
    public IMXRequestBuilder<T> overrideSize(int width, int height) {
        return this.overrideSize2(width, height);
    }

    @Override
    public MXRequestBuilder<T> thumbnail(float sizeMultiplier) {
        // Loads a reduced preview first, scaled by sizeMultiplier; 0.25 on a 400 by 400 target
        // gives a 100 by 100 preview shown until the full image arrives.
        requestBuilder.thumbnail(sizeMultiplier);
        return this;
    }

    @Override
    public IMXRequestBuilder<T> load(Object model) {
        // Sets the model; a later load or loadCropped on this builder replaces it.
        requestBuilder.load(model);
        return this;
    }

    @Override
    public IMXRequestBuilder<T> load(String url) {
        requestBuilder.load(url);
        return this;
    }

    @Override
    public IMXRequestBuilder<T> diskCacheResource() {
        return this.diskCacheResource2();
    }

    @Override
    public IMXRequestBuilder<T> placeholderDrawable(Drawable drawable) {
        requestBuilder.apply(new RequestOptions().placeholder(drawable));
        return this;
    }

    @Override
    public IMXRequestBuilder<T> error(@DrawableRes @Nullable @RawRes Integer resourceId) {
        requestBuilder.apply(new RequestOptions().error(resourceId));
        return this;
    }

    public MXRequestBuilder<T> diskCacheAll2() {
        // ALL keeps both the original data and the transformed resource in the disk cache.
        requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
        return this;
    }

    public MXRequestBuilder<T> diskCacheResource2() {
        // RESOURCE keeps only the decoded, transformed result on disk.
        requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE));
        return this;
    }

    public MXRequestBuilder<T> diskCacheNone2() {
        // NONE writes nothing to disk, so a repeated load fetches again unless the memory cache
        // holds it.
        requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
        return this;
    }

    public MXRequestBuilder<T> fitCenter2() {
        requestBuilder.apply(new RequestOptions().fitCenter());
        return this;
    }

    public MXRequestBuilder<T> centerCrop2() {
        requestBuilder.apply(new RequestOptions().centerCrop());
        return this;
    }

    public MXRequestBuilder<T> transform2(Transformation<Bitmap> transformation) {
        // Applies one bitmap transformation, such as the rounded-corner GlideRoundTransform.
        requestBuilder.apply(new RequestOptions().transform(transformation));
        return this;
    }

    public MXRequestBuilder<T> dontTransform2() {
        // Clears transformations so the decoded image is used as it is.
        requestBuilder.apply(new RequestOptions().dontTransform());
        return this;
    }

    public MXRequestBuilder<T> overrideSize2(int width, int height) {
        // Fixes the target size in pixels; 200, 100 gives a 200 by 100 result whatever the view
        // size.
        requestBuilder.apply(new RequestOptions().override(width, height));
        return this;
    }

    public MXRequestBuilder<T> skipMemoryCache2(boolean skip) {
        // True bypasses the memory cache for this load; false keeps it in use.
        requestBuilder.apply(new RequestOptions().skipMemoryCache(skip));
        return this;
    }

    public MXRequestBuilder<T> listener2(RequestListener<T> requestListener) {
        // Set on the builder itself, since RequestOptions has no listener setting.
        requestBuilder.listener(requestListener);
        return this;
    }

    public MXRequestBuilder<T> placeholder2(@DrawableRes @Nullable @RawRes Integer resourceId) {
        requestBuilder.apply(new RequestOptions().placeholder(resourceId));
        return this;
    }

}

/*
 * Loads an image from a URL into an ImageView through Glide, cropped to a circle and with the disk
 * cache turned off. The checked entry point looks at the Context first and then hands off to one
 * of two loaders. The placeholder loader swaps in a fixed drawable when the URL is empty.
 */
package com.lanribex.ui.avatar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 圆形图片加载类
 *
 * A class to load a circular image
 */
public class GlideUtil {

    /**
     * A null view returns at once. Otherwise the request is built from the context and URL, and
     * the options are applied before into(), so the circle crop and the no-disk-cache setting hold
     * for this load.
     */
    public static void loadCircleImage (Context context, String url, ImageView imageView){
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(options);
        requestBuilder.into(imageView);
    }

    public static void loadCircleImageWithPlaceholder (Context context, String url, ImageView imageView, int placeholderResId){
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // A null or empty URL loads the ic_my_head drawable directly, without the circle-crop
        // options built above.
        if(TextUtils.isEmpty(url)) {
            Glide.with(context).load(R.drawable.ic_my_head).into(imageView);
        } else {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
            requestBuilder.apply(options);
            requestBuilder.into(imageView);
        }
    }

    /**
     * A null context does nothing. For an Activity on API 17 or later, the load is skipped once
     * the activity is destroyed. Below API 17 isDestroyed() does not exist, so the load always
     * goes ahead. Any non-Activity context always loads. isLoadPlaceholder picks between the
     * placeholder loader and the plain loader.
     */
    public static void loadCircleImageSafely (Context context, String url, ImageView imageView, boolean isLoadPlaceholder, int placeholderResId){
        if (context != null) {
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity)context).isDestroyed()) {
                        if (isLoadPlaceholder) {
                            loadCircleImageWithPlaceholder(context, url, imageView, placeholderResId);
                        } else {
                            loadCircleImage(context, url, imageView);
                        }
                    }
                } else {
                    if (isLoadPlaceholder) {
                        loadCircleImageWithPlaceholder(context, url, imageView, placeholderResId);
                    } else {
                        loadCircleImage(context, url, imageView);                }
                }
            } else {
                if (isLoadPlaceholder) {
                    loadCircleImageWithPlaceholder(context, url, imageView, placeholderResId);
                } else {
                    loadCircleImage(context, url, imageView);
                }
            }
        }
    }
}

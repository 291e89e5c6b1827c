/*
 * Declares a fluent image request API over a Glide result type T: option methods return a builder
 * so calls chain, and a terminal call, preload, into or intoView, starts the load. Two methods,
 * applyDefaults and setFlag, have default bodies that return the same builder without touching the
 * request, so implementations need not override them.
 */
package com.bridalix.arch.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface IMXRequestBuilder<T> {

    /**
     * Terminal call; the implementation hands the request to Glide's preload, which fetches
     * without displaying anything.
     */
    void preload();

    void into(Target<T> target);

    /**
     * Terminal call that loads into the given view.
     */
    void intoView(ImageView view);

    // 加载到控件，与intoView相同
    default void into(ImageView view) {
        intoView(view);
    }

    // 使用默认选项加载（Glide 的默认请求选项，不另加设置）
    default IMXRequestBuilder<T> applyDefaults() {
        return this;
    }

    // 加载资源ID
    IMXRequestBuilder<T> fallback(@DrawableRes @Nullable @RawRes Integer fallback);

    /**
     * Resource shown while the load is running.
     */
    IMXRequestBuilder<T> placeholder(@DrawableRes @Nullable @RawRes Integer resourceId);

    // 加载切图后的url
    IMXRequestBuilder<T> loadCropped(String url, int type);

    /**
     * Turns disk caching off for this request.
     */
    IMXRequestBuilder<T> diskCacheNone();

    // 跳过内存缓存
    IMXRequestBuilder<T> skipMemoryCache(boolean skip);

    /**
     * Keeps both the source data and the transformed result on disk.
     */
    IMXRequestBuilder<T> diskCacheAll();

    // 加载图片后进行回调处理
    IMXRequestBuilder<T> listener(RequestListener<T> requestListener);

    // 用于图像中心裁剪
    IMXRequestBuilder<T> centerCrop();

    // 不做渐显动画，直接显示
    IMXRequestBuilder<T> dontAnimate(boolean dontAnimate);

    // 请求的标记：记下，不改变加载
    default IMXRequestBuilder<T> setFlag(boolean flag) {
        return this;
    }

    // 根据指定尺寸比填充图像
    IMXRequestBuilder<T> fitCenter();

    // 变换操作，用于图像变形，比如圆形，圆角
    IMXRequestBuilder<T> transform(Transformation<Bitmap> transformation);

    // 加载图片，跳过变形使用原图
    IMXRequestBuilder<T> dontTransform();

    // 加载图片，设置尺寸
    IMXRequestBuilder<T> overrideSize(int width, int height);

    // 加载图片，以原图大小的比率显示
    MXRequestBuilder<T> thumbnail(float sizeMultiplier);

    /**
     * Takes any model Glide can load, unlike the String overload below.
     */
    IMXRequestBuilder<T> load(Object model);

    // 加载url
    IMXRequestBuilder<T> load(String url);

    /**
     * Keeps only the decoded, transformed result on disk.
     */
    IMXRequestBuilder<T> diskCacheResource();

    // 加载图片，占位图
    IMXRequestBuilder<T> placeholderDrawable(Drawable drawable);

    /**
     * Resource shown when the load fails.
     */
    IMXRequestBuilder<T> error(@DrawableRes @Nullable @RawRes Integer resourceId);
}

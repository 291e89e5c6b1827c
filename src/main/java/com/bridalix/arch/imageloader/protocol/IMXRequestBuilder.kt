/*
 * Fluent request contract in which configuration calls return an IMXRequestBuilder<T> for
 * chaining, while into, preload and submit return nothing and so end a chain. T is the resource
 * type chosen through IMXRequestManger, such as Drawable, Bitmap or File, and it is passed
 * unchanged to IMXRequestListener and IMXDownloadListener.
 */
package com.bridalix.arch.imageloader.protocol

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

interface IMXRequestBuilder<T> {
    fun cacheNone(): IMXRequestBuilder<T>

    fun cacheAll(): IMXRequestBuilder<T>

    fun thumbnail(sizeMultiplier: Float): IMXRequestBuilder<T>

    /**
     * The Int is marked with MXPriority, whose companion declares no constants.
     */
    fun priority(@MXPriority priority: Int): IMXRequestBuilder<T>

    fun placeholder(@DrawableRes @RawRes resourceId: Int?): IMXRequestBuilder<T>

    fun placeholder(drawable: Drawable?): IMXRequestBuilder<T>

    fun error(@DrawableRes @RawRes resourceId: Int?): IMXRequestBuilder<T>

    fun error(drawable: Drawable?): IMXRequestBuilder<T>

    fun blurTransformation(radius: Int): IMXRequestBuilder<T>

    fun listener(listener: IMXRequestListener<T>?): IMXRequestBuilder<T>

    fun override(width: Int, height: Int): IMXRequestBuilder<T>

    fun skipMemoryCache(skip: Boolean): IMXRequestBuilder<T>

    fun into(listener: IMXDownloadListener<T>)

    fun preload()

    fun load(url: String?): IMXRequestBuilder<T>

    fun load(@DrawableRes @RawRes resourceId: Int?): IMXRequestBuilder<T>

    fun load(obj: Any?): IMXRequestBuilder<T>

    fun into(imageView: ImageView?)

    /**
     * 设置图片格式为[@MXDecodeFormat][com.bumptech.glide.load
     * .DecodeFormat.PREFER_ARGB_8888]
     */
    fun formatARGB8888(): IMXRequestBuilder<T>

    /**
     * 设置图片格式为[@MXDecodeFormat][com.bumptech.glide.load
     * .DecodeFormat.PREFER_RGB_565]
     */
    fun formatRGB565(): IMXRequestBuilder<T>

    /**
     * MXGlideBindingAdapter ignores the builder returned by the shape and format calls and keeps
     * using its first one, so it relies on these calls changing that same builder.
     */
    fun fitCenter(): IMXRequestBuilder<T>

    fun centerInside(): IMXRequestBuilder<T>

    fun centerCrop(): IMXRequestBuilder<T>

    fun circleCrop(): IMXRequestBuilder<T>

    fun roundedCorners(roundingRadius: Int): IMXRequestBuilder<T>

    /**
     * Parameter order matches the MXGlideRoundedCorners constructor: top-left, bottom-left,
     * top-right, bottom-right. MXGlideBindingAdapter passes null for unset corners.
     */
    fun roundedCorners(
        imageTopLeftRadius: Float?,
        imageBottomLeftRadius: Float?,
        imageTopRightRadius: Float?,
        imageBottomRightRadius: Float?
    ): IMXRequestBuilder<T>

    fun overrideOriginal(): IMXRequestBuilder<T>

    /**
     * 视频读取指定帧
     */
    fun frame(frameTimeMicros: Long): IMXRequestBuilder<T>

    fun submit()
}

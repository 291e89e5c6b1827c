/*
 * Adapts a Glide RequestBuilder to the IMXRequestBuilder interface, so callers can set up an image
 * load without using Glide types. Each setup method replaces the wrapped requestBuilder with the
 * builder Glide returns and hands back this same wrapper. Calls therefore chain and build up one
 * Glide request. Adapter objects turn Glide callbacks into IMXRequestListener or
 * IMXDownloadListener calls. All setup must come before a terminal call (into, submit or preload),
 * which starts the request with whatever options have been set so far.
 */
package com.bridalix.arch.imageloader.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bridalix.arch.imageloader.protocol.IMXCrop
import com.bridalix.arch.imageloader.protocol.IMXDownloadListener
import com.bridalix.arch.imageloader.protocol.IMXRequestBuilder
import com.bridalix.arch.imageloader.protocol.IMXRequestListener

import jp.wasabeef.glide.transformations.BlurTransformation

class MXGlideRequestBuilder<T>(private var requestBuilder: RequestBuilder<T>, private var corp: IMXCrop?) : IMXRequestBuilder<T> {
    override fun load(url: String?): IMXRequestBuilder<T> {
        // A null url becomes an empty string, and whitespace at either end is trimmed, so " a.png
        // " is loaded as "a.png".
        requestBuilder = requestBuilder.load(url?.trim() ?: "")
        return this
    }

    override fun load(obj: Any?): IMXRequestBuilder<T> {
        requestBuilder = requestBuilder.load(obj)
        return this
    }

    override fun load(resourceId: Int?): IMXRequestBuilder<T> {
        requestBuilder = requestBuilder.load(resourceId)
        return this
    }

    override fun placeholder(@DrawableRes @RawRes resourceId: Int?): IMXRequestBuilder<T> {
        requestBuilder = requestBuilder.placeholder(resourceId!!)
        return this
    }

    override fun placeholder(drawable: Drawable?): IMXRequestBuilder<T> {
        requestBuilder = requestBuilder.placeholder(drawable)
        return this
    }

    override fun error(@DrawableRes @RawRes resourceId: Int?): MXGlideRequestBuilder<T> {
        requestBuilder = requestBuilder.error(resourceId!!)
        return this
    }

    override fun error(drawable: Drawable?): IMXRequestBuilder<T> {
        requestBuilder = requestBuilder.error(drawable)
        return this
    }

    override fun skipMemoryCache(skip: Boolean): MXGlideRequestBuilder<T> {
        // When skip is true, the decoded result is neither read from nor written to Glide's memory
        // cache; disk caching is still set separately by cacheAll or cacheNone.
        requestBuilder = requestBuilder.skipMemoryCache(skip)
        return this
    }

    override fun circleCrop(): MXGlideRequestBuilder<T> {
        requestBuilder = requestBuilder.circleCrop()
        return this
    }

    override fun fitCenter(): MXGlideRequestBuilder<T> {
        requestBuilder = requestBuilder.fitCenter()
        return this
    }

    override fun centerCrop(): MXGlideRequestBuilder<T> {
        requestBuilder = requestBuilder.centerCrop()
        return this
    }

    override fun centerInside(): IMXRequestBuilder<T> {
        requestBuilder = requestBuilder.centerInside()
        return this
    }

    override fun cacheAll(): MXGlideRequestBuilder<T> {
        // ALL stores both the fetched source data and the decoded, transformed resource on disk;
        // cacheNone below stores neither, so every load fetches again.
        requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
        return this
    }

    override fun cacheNone(): MXGlideRequestBuilder<T> {
        requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
        return this
    }

    override fun thumbnail(sizeMultiplier: Float): MXGlideRequestBuilder<T> {
        // A multiplier of 0.25 loads the same model at a quarter of the target size and shows it
        // until the full image is ready.
        requestBuilder = requestBuilder.thumbnail(sizeMultiplier)
        return this
    }

    override fun preload() {
        // Loads the resource into Glide's caches at its original size without showing it anywhere.
        requestBuilder.preload()
    }

    override fun override(width: Int, height: Int): IMXRequestBuilder<T> {
        // Asks Glide to decode for a 200×100 pixel target, for example, instead of the measured
        // size of the target view.
        requestBuilder = requestBuilder.apply(RequestOptions().override(width, height))
        return this
    }

    override fun overrideOriginal(): IMXRequestBuilder<T> {
        // SIZE_ORIGINAL in both dimensions keeps the source's own pixel size, so a 4000×3000 photo
        // is decoded at full size.
        requestBuilder = requestBuilder.apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
        return this
    }

    override fun roundedCorners(roundingRadius: Int): IMXRequestBuilder<T> {
        requestBuilder = requestBuilder.apply(RequestOptions().transform(RoundedCorners(roundingRadius)))
        return this
    }

    override fun roundedCorners(imageTopLeftRadius: Float?, imageBottomLeftRadius: Float?, imageTopRightRadius: Float?, imageBottomRightRadius: Float?): IMXRequestBuilder<T> {
        // The radii are passed by position as top-left, bottom-left, top-right, bottom-right, so
        // the order must match the MXGlideRoundedCorners constructor.
        requestBuilder = requestBuilder.apply(RequestOptions().transform(MXGlideRoundedCorners(
                imageTopLeftRadius, imageBottomLeftRadius,
                imageTopRightRadius,
                imageBottomRightRadius
        )))
        return this
    }

    override fun frame(frameTimeMicros: Long): IMXRequestBuilder<T> {
        // The time is in microseconds, so 2_000_000 picks the frame near the two-second mark; this
        // affects only video sources.
        requestBuilder = requestBuilder.frame(frameTimeMicros)
        return this
    }

    override fun blurTransformation(radius: Int): IMXRequestBuilder<T> {
        requestBuilder = requestBuilder.apply(RequestOptions().transform(BlurTransformation(radius)))
        return this
    }

    override fun listener(listener: IMXRequestListener<T>?): IMXRequestBuilder<T> {
        // Passes on only the exception or the resource. The Boolean the caller returns goes back
        // to Glide, and true tells Glide the event was handled, so the target is not updated.
        requestBuilder = requestBuilder.listener(object : RequestListener<T> {
            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<T>, isFirstResource: Boolean): Boolean {
                return listener!!.onLoadFailed(e)
            }

            override fun onResourceReady(resource: T, model: Any, target: Target<T>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                return listener!!.onResourceReady(resource)
            }
        })
        return this
    }

    override fun formatARGB8888(): IMXRequestBuilder<T> {
        // PREFER formats are hints: Glide may still decode as ARGB_8888, for example when the
        // image has transparency that RGB_565 cannot hold.
        requestBuilder = requestBuilder.apply(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
        return this
    }

    override fun formatRGB565(): IMXRequestBuilder<T> {
        requestBuilder = requestBuilder.apply(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
        return this
    }

    override fun priority(priority: Int): IMXRequestBuilder<T> {
        // Smaller numbers mean more urgent requests: 1 maps to IMMEDIATE and 4 maps to LOW, while
        // any other value, such as 0 or 5, falls back to NORMAL.
        val iPriority = when (priority) {
            4 -> Priority.LOW
            3 -> Priority.NORMAL
            2 -> Priority.HIGH
            1 -> Priority.IMMEDIATE
            else -> Priority.NORMAL
        }
        requestBuilder = requestBuilder.apply(RequestOptions().priority(iPriority))
        return this
    }

    override fun into(imageView: ImageView?) {
        // Glide sizes the load to the view and replaces any request the view already had.
        requestBuilder.into(imageView!!)
    }

    override fun submit() {
        // Starts the load on its own at original size, with no target to display it.
        requestBuilder.submit()
    }

    override fun into(listener: IMXDownloadListener<T>) {
        // A SimpleTarget built without sizes loads at original size; the error drawable is dropped
        // because the download listener takes no arguments on failure.
        requestBuilder.into(object : SimpleTarget<T>() {
            override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
                listener.onResourceReady(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                listener.onLoadFailed()
            }
        })
    }
}

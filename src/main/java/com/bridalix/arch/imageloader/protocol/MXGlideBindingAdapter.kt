/*
 * Data-binding adapter that turns eleven ImageView attributes into one image request. It skips
 * views whose Activity is gone and optionally rewrites the URL with image-processing arguments. It
 * then picks at most one shape (circle, uniform radius or per-corner radii) and an optional decode
 * format, before setting placeholder, error and full caching and loading into the view.
 */
package com.bridalix.arch.imageloader.protocol

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bridalix.arch.obs.protocol.imageprocess.MXOBSUrl

/**
 * 自动识别magic image url，并追加相应的OSS图片处理参数
 */
object MXGlideBindingAdapter {

    /**
     * @param imageUrl
     * @param imagePlaceHolder
     * @param imageError
     */
    @BindingAdapter(
        "imageUrl",
        "imagePlaceHolder",
        "imageError",
        "isCircle",
        "imageRadius",
        "imageTopLeftRadius",
        "imageBottomLeftRadius",
        "imageTopRightRadius",
        "imageBottomRightRadius",
        "imageFormat",
        "imageProcess"
    )
    @JvmStatic
    public fun load(
        imageView: ImageView,
        imageUrl: String?,
        imagePlaceHolder: Drawable?,
        imageError: Drawable?,
        imageCircle: Boolean?,
        imageRadius: Float?,
        imageTopLeftRadius: Float?,
        imageBottomLeftRadius: Float?,
        imageTopRightRadius: Float?,
        imageBottomRightRadius: Float?,
        imageFormat: String?,
        imageProcess: CharSequence?
    ) {
        // Stops before any request is made when there is no context, or when its Activity is
        // finishing or destroyed.
        if (checkViewContextInvalid(imageView)) {
            return
        }
        var targetImageUrl = imageUrl
        // The URL is parsed and rebuilt with the processing arguments only when both values are
        // non-blank; otherwise it passes through as given, null or blank included.
        if (!imageProcess.isNullOrBlank() && !targetImageUrl.isNullOrBlank()) {
            val magicImage = MXOBSUrl.parse(targetImageUrl)
            magicImage.setImageProcessArgs(imageProcess.toString())
            targetImageUrl = magicImage.toUri()
                .toString()
        }
        val requestBuilder = MXImageLoader.get()
            .with(imageView)
            .load(targetImageUrl)

        // Circle wins over imageRadius, which wins over per-corner radii. For example,
        // isCircle=false with imageRadius=8 gives all four corners 8, while all corners null with
        // no radius adds no shape call.
        if (imageCircle == true) {
            // circle
            requestBuilder.circleCrop()
        } else if (imageRadius != null) {
            // unique radius
            requestBuilder.roundedCorners(imageRadius, imageRadius, imageRadius, imageRadius)
        } else if (!(imageTopLeftRadius == null &&
                    imageBottomLeftRadius == null &&
                    imageTopRightRadius == null &&
                    imageBottomRightRadius == null)
        ) {
            // 4 corner different radius
            requestBuilder.roundedCorners(
                imageTopLeftRadius,
                imageBottomLeftRadius,
                imageTopRightRadius,
                imageBottomRightRadius
            )
        }
        if (imageFormat != null) {
            // Matched ignoring case; any other value leaves the format unset.
            if (imageFormat.equals("argb8888", true)) {
                requestBuilder.formatARGB8888()
            } else if (imageFormat.equals("rgb565", true)) {
                requestBuilder.formatRGB565()
            }
        }

        requestBuilder.placeholder(imagePlaceHolder)
            .error(imageError)
            .cacheAll()
            .into(imageView)
    }

    private fun checkViewContextInvalid(view: ImageView): Boolean {
        view.context ?: return true

        // A context that is not itself an Activity, such as a wrapper, skips the lifecycle test
        // and passes.
        if (view.context is Activity) {
            val activity = view.context as Activity
            if (activity.isDestroyed || activity.isFinishing) {
                return true
            }
        }
        return false
    }
}

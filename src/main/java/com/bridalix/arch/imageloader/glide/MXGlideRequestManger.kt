/*
 * Wraps a Glide RequestManager behind IMXRequestManger. Each as* call creates a new
 * MXGlideRequestBuilder over a new Glide builder of that resource type and passes corp along
 * unchanged. The load shortcuts always produce Drawable requests, and clear releases the request
 * tied to a view.
 */
package com.bridalix.arch.imageloader.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

import com.bumptech.glide.RequestManager
import com.bridalix.arch.imageloader.protocol.IMXCrop
import com.bridalix.arch.imageloader.protocol.IMXRequestBuilder
import com.bridalix.arch.imageloader.protocol.IMXRequestManger

import java.io.File

class MXGlideRequestManger(private var requestManager: RequestManager, private var corp: IMXCrop?) : IMXRequestManger {
    override fun asBitmap(): IMXRequestBuilder<Bitmap> {
        return MXGlideRequestBuilder(requestManager.asBitmap(), corp)
    }

    override fun asDrawable(): IMXRequestBuilder<Drawable> {
        return MXGlideRequestBuilder(requestManager.asDrawable(), corp)
    }

    override fun asFile(): IMXRequestBuilder<File> {
        return MXGlideRequestBuilder(requestManager.asFile(), corp)
    }

    override fun load(url: String?): IMXRequestBuilder<Drawable> {
        // This goes through asDrawable, so the result is a Drawable builder; use asBitmap or
        // asFile first to load another type.
        return asDrawable().load(url)
    }

    override fun load(`object`: Any?): IMXRequestBuilder<Drawable> {
        return asDrawable().load(`object`)
    }

    override fun load(@DrawableRes @RawRes resourceId: Int?): IMXRequestBuilder<Drawable> {
        return asDrawable().load(resourceId)
    }

    override fun clear(view: View?) {
        // Glide cancels any request running for the view and frees the resources it was holding.
        requestManager.clear(view!!)
    }
}

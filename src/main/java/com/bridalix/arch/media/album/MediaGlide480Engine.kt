/*
 * Implements the album's ImageEngine on Glide. Full images and GIFs load at the requested size,
 * fit centered, at high priority. Thumbnails of both kinds decode as still bitmaps, squared and
 * center cropped behind the placeholder.
 */
package com.bridalix.arch.media.album

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

/**
 * The album's picture loader, on Glide: pictures at the size asked, thumbnails square and cropped.
 */
class MediaGlide480Engine : ImageEngine {

    override fun loadGifImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        // asGif keeps the animation. The override caps decoding at resizeX by resizeY, and
        // fitCenter keeps the whole frame in view.
        Glide.with(context).asGif().load(uri)
            .apply(RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter())
            .into(imageView)
    }

    override fun loadGifThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        // A GIF thumbnail goes through the bitmap path, so the grid shows its first frame instead
        // of animating.
        loadThumbnail(context, resize, placeholder, imageView, uri)
    }

    override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri)
            .apply(RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter())
            .into(imageView)
    }

    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        // A square override with centerCrop fills the cell. At resize 200, a 400×300 picture
        // scales to 267×200 and is cut to 200×200.
        Glide.with(context).asBitmap().load(uri)
            .apply(RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
            .into(imageView)
    }
}

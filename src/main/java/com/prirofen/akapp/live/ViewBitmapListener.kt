/*
 * One listener instance is shared by several Glide requests, and the Ref counters are shared with
 * the caller. Each successful load increments loadedCount. The load that makes it equal totalCount
 * schedules the view capture for 300 ms later. Failed loads are not counted, so if any request
 * fails, no capture is scheduled.
 */
package com.prirofen.akapp.live

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import com.prirofen.akapp.utils.ImagesUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref

/**
 * Once every image request has loaded, captures the view as a bitmap and hands it to the callback.
 */
class ViewBitmapListener(
    private val loadedCount: Ref.IntRef,
    private val totalCount: Ref.IntRef,
    private val callback: Callback?,
    private val targetView: Ref.ObjectRef<View>
) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Example: with totalCount 3, the third success makes loadedCount 3 and triggers the
        // capture; a fourth success would not.
        loadedCount.element += 1
        if (loadedCount.element == totalCount.element) {
            Handler().postDelayed({
                deliverBitmap(callback, targetView)
            }, 300)
        }
        // Returning false lets Glide still place the drawable into its target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        return false
    }


    private fun deliverBitmap(callback: Callback?, targetView: Ref.ObjectRef<View>) {
        // The safe call skips building the bitmap entirely when callback is null.
        callback?.onBitmapReady(ImagesUtils.createBitmapFromView(targetView.element))
    }
}

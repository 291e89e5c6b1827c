/*
 * Loads a trimmed URL into an ImageView, with null treated as empty and the URL adjusted by
 * GlideUtils for targetWidth. The default image shows while loading and on error, and the memory
 * cache is skipped.
 */
@file:JvmName("GlideExt")

package com.prirofen.akapp

import android.content.Context
import android.widget.ImageView

import com.prirofen.akapp.utils.GlideUtils
import com.bridalix.arch.imageloader.protocol.MXImageLoader

/**
 * 图片加载兼容
 */
fun loadInto(context: Context, url: String?, view: ImageView, targetWidth: Int) {
    val url = GlideUtils.optimizeUrl(url?.trim()?.toString() ?: "", targetWidth)
    MXImageLoader.get().with(context)
        .load(url)
        .placeholder(R.drawable.home_page_default_img)
        .error(R.drawable.home_page_default_img)
        .skipMemoryCache(true)
        .fitCenter()
        .into(view)
}

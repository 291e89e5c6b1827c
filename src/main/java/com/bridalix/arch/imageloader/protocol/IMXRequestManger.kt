/*
 * Per-scope entry point for building requests. The load overloads go straight to a Drawable
 * builder, while asBitmap, asDrawable and asFile pick the resource type first and return a builder
 * on which load is then called.
 */
package com.bridalix.arch.imageloader.protocol

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

import java.io.File

/**
 * 请求管理器协议接口
 */
interface IMXRequestManger {
    /**
     * 加载Drawable
     */
    fun load(@DrawableRes @RawRes resourceId: Int?): IMXRequestBuilder<Drawable>

    /**
     * 加载Drawable
     */
    fun load(url: String?): IMXRequestBuilder<Drawable>

    /**
     * 加载Drawable
     */
    fun load(`object`: Any?): IMXRequestBuilder<Drawable>

    /**
     * 加载Bitmap
     */
    fun asBitmap(): IMXRequestBuilder<Bitmap>

    /**
     * 加载Drawable
     */
    fun asDrawable(): IMXRequestBuilder<Drawable>

    /**
     * 下载文件
     */
    fun asFile(): IMXRequestBuilder<File>

    fun clear(view: View?)
}

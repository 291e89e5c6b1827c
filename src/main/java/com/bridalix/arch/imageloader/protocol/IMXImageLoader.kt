/*
 * Routed service contract that hands out an IMXRequestManger for a Context, Activity, Fragment,
 * FragmentActivity or View, and that can also clear the disk cache.
 */
package com.bridalix.arch.imageloader.protocol

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.altavik.android.rudolph.IRouteService

/**
 * 图片加载路由
 */
interface IMXImageLoader : IRouteService {
    fun with(context: Context): IMXRequestManger

    fun with(activity: Activity): IMXRequestManger

    fun with(fragment: Fragment): IMXRequestManger

    fun with(fragmentActivity: FragmentActivity): IMXRequestManger

    fun with(view: View): IMXRequestManger

    fun clearDiskCache()
}

/*
 * Routed engine contract shaped like IMXImageLoader. The difference is that each create overload
 * also takes an IMXCrop, a marker type with no members, alongside the Context, Activity, Fragment,
 * FragmentActivity or View it builds an IMXRequestManger for.
 */
package com.bridalix.arch.imageloader.protocol

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.altavik.android.rudolph.IRouteService

/**
 * 图片加载引擎协议接口
 */
interface IMXImageLoaderEngine : IRouteService {
    fun create(context: Context, corp: IMXCrop): IMXRequestManger

    fun create(activity: Activity, corp: IMXCrop): IMXRequestManger

    fun create(fragment: Fragment, corp: IMXCrop): IMXRequestManger

    fun create(fragmentActivity: FragmentActivity, corp: IMXCrop): IMXRequestManger

    fun create(view: View, corp: IMXCrop): IMXRequestManger

    fun clearDiskCache()
}

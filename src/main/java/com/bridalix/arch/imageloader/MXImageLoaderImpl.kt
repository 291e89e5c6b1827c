/*
 * Forwards image-loading requests to an engine that MXImageLoaderEngine.newInstance() supplies on
 * first use, and logs dependency instructions if it returns null. Each with overload first calls
 * safeCheck, which throws IllegalArgumentException when there is no engine. It then asks the
 * engine for a request manager bound to the given view, context, activity, fragment or fragment
 * activity, always passing the same MXCrop. clearDiskCache does nothing when no engine exists.
 */
package com.bridalix.arch.imageloader

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.imageloader.protocol.IMXImageLoader
import com.bridalix.arch.imageloader.protocol.IMXImageLoaderEngine
import com.bridalix.arch.imageloader.protocol.IMXRequestManger
import com.bridalix.arch.imageloader.protocol.MXImageLoaderEngine

/**
 * 图片接口实现
 */
@Route("/arch/mximageloader")
@Export
class MXImageLoaderImpl : IMXImageLoader {

    /**
     * Kotlin's lazy caches the result even when it is null, so the lookup and error log happen
     * once and every later with call fails in safeCheck.
     */
    private val engine: IMXImageLoaderEngine? by lazy {
        val engine: IMXImageLoaderEngine? = MXImageLoaderEngine.newInstance()
        if (engine == null) {
            Log.e(
                "MXImageLoader",
                """加载图片引擎失败，请添加如下依赖
<<-------------------------------- MXImageLoader -------------------------------->>
1、glide 4.8.0
implementation "com.bridalix.arch:imageloader-engine-glide480:1.4.0"

2、glide 4.9.0
implementation "com.bridalix.arch:imageloader-engine-glide:1.4.0"
-----------------------------------------------------------------------------------"""
            )
        }
        engine
    }
    /**
     * One MXCrop, created on the first with call and shared by every request manager this loader
     * hands out.
     */
    private val corp: MXCrop by lazy { MXCrop() }

    private fun safeCheck() {
        require(engine != null) { "没有找到图片引擎！" }
    }

    override fun with(view: View): IMXRequestManger {
        safeCheck()
        // The !! cannot throw here because safeCheck has already rejected a null engine, and the
        // lazy value does not change afterwards.
        return engine!!.create(view, corp)
    }

    override fun with(context: Context): IMXRequestManger {
        safeCheck()
        return engine!!.create(context, corp)
    }

    override fun with(activity: Activity): IMXRequestManger {
        safeCheck()
        return engine!!.create(activity, corp)
    }

    override fun with(fragment: Fragment): IMXRequestManger {
        safeCheck()
        return engine!!.create(fragment, corp)
    }

    override fun with(fragmentActivity: FragmentActivity): IMXRequestManger {
        safeCheck()
        return engine!!.create(fragmentActivity, corp)
    }

    override fun clearDiskCache() {
        engine?.clearDiskCache()
    }

    /* ====================
     * LifeCycle
     * ==================== */

    override fun init(bundle: Bundle?) {
    }
}

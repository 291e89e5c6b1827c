/*
 * Glide-backed engine. Each create overload wraps Glide.with(target) in an MXGlideRequestManger
 * along with the crop object it receives, so requests follow the lifecycle Glide attaches to that
 * view, context, activity or fragment. clearDiskCache acts on the Glide instance for MXApp's
 * context.
 */
package com.bridalix.arch.imageloader.glide

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bumptech.glide.Glide
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.imageloader.protocol.IMXCrop
import com.bridalix.arch.imageloader.protocol.IMXImageLoaderEngine
import com.bridalix.arch.imageloader.protocol.IMXRequestManger

/**
 * glide引擎
 */
@Route("/arch/mximageloader/engine")
@Export
class MXGlideEngine : IMXImageLoaderEngine {
    override fun create(view: View, corp: IMXCrop): IMXRequestManger {
        return MXGlideRequestManger(Glide.with(view), corp)
    }

    override fun create(context: Context, corp: IMXCrop): IMXRequestManger {
        return MXGlideRequestManger(Glide.with(context), corp)
    }

    override fun create(activity: Activity, corp: IMXCrop): IMXRequestManger {
        return MXGlideRequestManger(Glide.with(activity), corp)
    }

    override fun create(fragment: Fragment, corp: IMXCrop): IMXRequestManger {
        return MXGlideRequestManger(Glide.with(fragment), corp)
    }

    override fun create(fragmentActivity: FragmentActivity, corp: IMXCrop): IMXRequestManger {
        return MXGlideRequestManger(Glide.with(fragmentActivity), corp)
    }

    override fun clearDiskCache() {
        // Glide requires clearDiskCache to run off the main thread, and this method does not
        // switch threads, so callers must already be on a background thread.
        Glide.get(MXApp.getContext()).clearDiskCache()
    }

    /* ====================
     * LifeCycle
     * ==================== */

    override fun init(bundle: Bundle?) {
    }
}

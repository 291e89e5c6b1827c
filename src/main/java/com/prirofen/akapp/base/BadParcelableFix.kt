/*
 * On API 28 and 29 only, sets the context's class loader on a restored state bundle and on each
 * nested bundle stored under the lifecycle saved-state key.
 */
package com.prirofen.akapp.base

import android.content.Context
import android.os.Build
import android.os.Bundle

/**
 * BadParcelableException 兼容性修复工具
 *
 * 主要用于处理 SavedState 或 OnSaveInstanceState 恢复时出现的 BadParcelableException 问题
 */
object BadParcelableFix {
    /**
     * 拦截并且修复 BadParcelableException 问题（仅 Android 9 / 10）
     */
    @JvmStatic
    fun intercept(context: Context?, savedInstanceState: Bundle?) {
        // Any null argument or any other API level leaves the bundle untouched.
        if (savedInstanceState == null || context == null || (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q && Build.VERSION.SDK_INT != Build.VERSION_CODES.P)) return
        savedInstanceState.classLoader = context.javaClass.classLoader
        val lifecycleBundle = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
        lifecycleBundle?.keySet()?.forEach { key ->
            val item = lifecycleBundle.get(key)
            // Entries that are not bundles are skipped.
            val bundle = item as? Bundle ?: return@forEach
            bundle.classLoader = context.javaClass.classLoader
        }
    }
}

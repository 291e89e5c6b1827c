/*
 * Transparent variant of MXFlutterActivity, routed at /flutter/transparent. It redeclares its
 * parent's values as @Extra fields, with opaque false by default, and locks the screen to portrait
 * when created.
 */
package com.bridalix.flutter.runtime

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.logger.core.MXLog

@Route("/flutter/transparent")
@Export
class MXFlutterTransparentActivity : MXFlutterActivity() {
    @Extra
    override var opaque = false

    @Extra
    override var params: Map<String, Any>? = null

    @Extra
    override var uniqueId: String? = null

    override val tag: String = "MXFlutterTransparentActivity"

    @Extra
    override var url: String = ""

    @Extra
    override var supportPanBack = true

    @Extra
    override var animated = true

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The orientation request runs after the parent's onCreate. Any exception it throws is
            // logged rather than ending the activity.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) { // Android 8.0 上不锁定竖屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Exception) {
            MXLog.e(tag, e)
        }
    }

}

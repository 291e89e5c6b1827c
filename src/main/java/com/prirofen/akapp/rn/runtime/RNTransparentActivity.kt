/*
 * A transparent variant of RNActivity at its own route. It changes the defaults of the bound
 * extras, with fullScreen on and backPressed off. It locks portrait orientation on every API level
 * except 26, where the code leaves orientation unset, and it closes without an exit animation.
 */
package com.prirofen.akapp.rn.runtime

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.logger.core.MXLog

@Route("/rn/transparent")
@Export
class RNTransparentActivity : RNActivity() {
    override val tag: String
        get() = "RNTransparentActivity"

    @Extra
    override var backPressed = false

    @Extra
    override var componentName = ""

    @Extra
    override var fullScreen = true

    //可以传任意类型的参数（基本类型+Bundle(bundle还支持多重嵌套)）
    @Extra
    override var params: Bundle? = null


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            //Android 8.0的透明Activity，不能固定页面的方向
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                // Setting the orientation can throw. The error is logged and the activity carries
                // on in its current orientation.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (error: Exception) {
            MXLog.e(tag, error)
        }
    }

    override fun finish() {
        super.finish()
        // Zero resources for both animations remove the exit transition that super.finish would
        // otherwise play.
        overridePendingTransition(0, 0)
    }
}

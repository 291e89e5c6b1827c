/*
 * Sets up the Flutter runtime router at app start. A canary flag decides whether the custom
 * activity lifecycle handling is registered, and an interceptor adds the user channel to Flutter
 * pages opened without one.
 */
package com.prirofen.akapp.flutter

import android.app.Application
import com.bridalix.akc.apollo.AkcApollo
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.flutter.runtime.protocol.IFlutterRouterInterceptor
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter
import com.idlefish.flutterboost.FlutterBoostRouteOptions

class FlutterRuntimeInit {

    companion object {
        /***
         * flutter初始化方法
         */
        fun initFlutterRuntime(application: Application) {
            // The same value goes to the router init and to the registration check below, so both
            // agree.
            val shouldOverride =
                AkcApollo.canary("flutterCustomLifecycle", true)
            MXLog.i("flutter", "shouldOverride=$shouldOverride")
            MXFlutterRuntimeRouter.get().init(application, "main", shouldOverride)
            if (shouldOverride) {
                application.registerActivityLifecycleCallbacks(FlutterBoostActivityLifecycle())
            }
            MXFlutterRuntimeRouter.get().setRouterInterceptor(object : IFlutterRouterInterceptor {

                private val EXTRA_PARAM_USER_CHANNEL_KEY = "userChannel"

                override fun openFlutterPage(options: FlutterBoostRouteOptions, extraParam: MutableMap<String, Any>): Boolean {
                    val params = options.arguments()
                    // Route arguments win: if the caller already passed userChannel, the settings
                    // value is not added. A null argument map counts as missing, so the value is
                    // added then.
                    if (params == null || !params.containsKey(EXTRA_PARAM_USER_CHANNEL_KEY)) {
                        extraParam[EXTRA_PARAM_USER_CHANNEL_KEY] =
                            AkcSettingsRouter.get().userChannel
                    }
                    // Both interceptor methods return false; openFlutterPage only adds to
                    // extraParam.
                    return false
                }

                override fun pushNativeRoute(options: FlutterBoostRouteOptions): Boolean {
                    return false
                }
            })
        }
    }
}

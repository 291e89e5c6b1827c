/*
 * Connects FlutterBoost to native navigation. init sets FlutterBoost up with this object as both
 * delegate and callback, and onStart registers MXPigeon's API on the engine. FlutterBoost then
 * calls pushNativeRoute or pushFlutterRoute when a page opens another one. A native route becomes
 * a Rudolph URL built from the page name and its arguments. A Flutter route starts one of two
 * activity routers, chosen by the arguments. An optional interceptor, set through
 * setRouterInterceptor, can take over either kind of push before any default routing happens.
 */
package com.bridalix.flutter.runtime

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64

import androidx.fragment.app.Fragment

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.FlutterBoostSetupOptions
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.flutter.runtime.protocol.IFlutterRouterInterceptor
import com.bridalix.flutter.runtime.protocol.IFlutterRuntime
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter
import com.bridalix.flutter.runtime.protocol.router.MXFlutterTransparentActivityRouter

import com.bridalix.mx_flutter.MXPigeon

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin

@Route("/flutter/runtime")
@Export
class MXFlutterRuntime : IFlutterRuntime, FlutterBoostDelegate, FlutterBoost.Callback {

    /**
     * Null until setRouterInterceptor runs. While it is null, every push goes through the default
     * routing below.
     */
    private var inteceptor: IFlutterRouterInterceptor? = null

    override fun setRouterInterceptor(interceptor: IFlutterRouterInterceptor) {
        this.inteceptor = interceptor
    }

    override fun getFlutterFragment(url: String?, params: Map<String?, Any?>?): Fragment? {
        var flutterFragment: Fragment? = null
        // A null or empty url gives null, not a fragment.
        if (!TextUtils.isEmpty(url)) {
            val builder = MXFlutterFragment.MXCachedEngineFragmentBuilder().url(url)
            if (params != null) {
                builder.urlParams(params)
            }
            flutterFragment = builder.build()
        }
        return flutterFragment
    }

    override fun init(bundle: Bundle?) {

    }

    override fun init(application: Application, entryPoint: String, shouldOverrideBackForegroundEvent: Boolean?) {
        MXLog.i(TAG,"init")
        // Rudolph is initialized here only if the host app has not already done so, because both
        // push methods build their routers through it.
        if (!Rudolph.isInitialized()) {
            Rudolph.init(application)
        }
        val options = FlutterBoostSetupOptions.Builder()
            .dartEntrypoint(entryPoint)
            .shouldOverrideBackForegroundEvent(shouldOverrideBackForegroundEvent ?: false)
            .build()
        // This object is passed for both handler arguments, so FlutterBoost calls back into
        // pushNativeRoute, pushFlutterRoute and onStart.
        FlutterBoost.instance().setup(application, this, this, options)
    }

    override fun onStart(engine: FlutterEngine?) {
        // The engine hands its binding to what is added to it: Flutter pages' calls come in
        // through the Pigeon API MXPigeon sets up on it.
        engine?.plugins?.add(object : FlutterPlugin {
            override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
                MXPigeon.register(binding)
            }

            override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
            }
        })
    }

    override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
        var url = Uri.parse(options.pageName()).buildUpon()
        MXLog.i(TAG,"pushNativeRoute, url=${options.pageName()}, arguments=${options.arguments()}")

        // A true result means the interceptor handled the route, so no URL is built or launched.
        if (inteceptor?.pushNativeRoute(options) == true) return

        options.arguments()?.let {
            for ((key, value) in it.entries) {
                if (value != null) {
                    // A query value must be a flat string, so maps and lists are turned into Gson
                    // JSON, then UTF-8 bytes, then URL-safe Base64 without padding. For example,
                    // arguments {id: 7, tags: ["a"]} give id=7, with tags holding the encoded form
                    // of ["a"]. Null values are skipped entirely.
                    if (value is Map<*, *> || value is MutableList<*>) {
                        val toJson = Gson().toJson(value)
                        val bytes = toJson.toByteArray(charset = Charsets.UTF_8)
                        val encodeToString = Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.URL_SAFE)
                        url.appendQueryParameter(key, encodeToString)
                    } else {
                        url.appendQueryParameter(key, value.toString())
                    }
                }
            }
        }
        val routerUrl = url.build()

        MXLog.i(TAG,"pushNativeRoute, routerUrl=$routerUrl")

        val nativeRouter = Rudolph.builder(routerUrl)
            .transition(R.anim.fltr_slide_in_right, R.anim.fltr_slide_out_left)
            .build()

        // When FlutterBoost's top container is a fragment, the route is launched from that
        // fragment with the request code. Otherwise it is launched from the current activity.
        if (FlutterBoost.instance().topContainer is Fragment) {
            nativeRouter.execute(
                FlutterBoost.instance()
                    .topContainer as Fragment, options.requestCode())
        } else {
            nativeRouter.execute(
                FlutterBoost.instance().currentActivity(),
                options.requestCode()
            )
        }
    }

    override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
        try {
            MXLog.i(TAG, "pushFlutterRoute, pageName=${options.pageName()},uniqueId=${options.uniqueId()},arguments=${options.arguments()}")
            // The interceptor may fill params and still return false. Its entries are then merged
            // into the page's arguments, replacing any entries with equal keys.
            val params = mutableMapOf<String, Any>()
            if (inteceptor?.openFlutterPage(options, params) == true) {
                return
            }

            var arguments = options.arguments() ?: mutableMapOf<String, Any>()

            if (params.isNotEmpty()) {
                if (arguments == null) {
                    arguments = mutableMapOf()
                }
                arguments.putAll(params)
            }

            // Only a Boolean true under "present" selects the transparent activity router. Any
            // other value, or no entry at all, opens the regular one.
            val builder =
                if (arguments["present"] == true) MXFlutterTransparentActivityRouter.builder()
                    .url(options.pageName()).uniqueId(options.uniqueId())
                    .opaque(options.opaque())
                    .params(arguments)
                else MXFlutterActivityRouter.builder().url(options.pageName())
                    .uniqueId(options.uniqueId())
                    .opaque(options.opaque())
                    .params(arguments)

            // 转场动画
            if (pageIsNeedAnimation(options)) {
                // The transparent router is never animated, even when the page asks for animation.
                // Only the regular router gets the slide transition.
                when (builder) {
                    is MXFlutterActivityRouter.Builder -> {
                        builder.animated(true)
                        builder.transition(R.anim.fltr_slide_in_right, R.anim.fltr_slide_out_left)
                    }

                    is MXFlutterTransparentActivityRouter.Builder -> {
                        builder.animated(false)
                        builder.transition(0, 0)
                    }
                }
            } else {
                when (builder) {
                    is MXFlutterActivityRouter.Builder -> builder.animated(false)
                    is MXFlutterTransparentActivityRouter.Builder -> builder.animated(false)
                }
                builder.transition(0, 0)
            }

            val router = builder.build()

            // A request code above zero starts the page for a result. Zero or a negative code
            // starts it plainly.
            if (options.requestCode() > 0) {
                val activity = FlutterBoost.instance().currentActivity()
                router.startForResult(activity, options.requestCode())
            } else {
                router.start(FlutterBoost.instance().currentActivity())
            }
        } catch (e: Exception) {
            // Any failure while building or starting the router is logged, and the push is dropped
            // without rethrowing.
            MXLog.e(
                TAG, "pushFlutterRoute, failed!", e
            )
        }
    }

    private fun pageIsNeedAnimation(call: FlutterBoostRouteOptions?): Boolean {
        // Animation defaults to on. No arguments, no "animated" key or a null value all give true,
        // and only an explicit false turns it off.
        val i = if (call?.arguments() == null || !call.arguments()
                .containsKey("animated")
        ) true else {
            MXLog.i(TAG, "pageIsNeedAnimation, ${call?.arguments()?.get("animated")}")
            (call?.arguments()?.get("animated") as Boolean?) ?: true
        }
        return i
    }

    override fun setSupportPanBack(isCanBack: Boolean?) {
        val currentActivity = MXApp.getCurrentActivity()
        // The change applies only when an MXFlutterActivity is current. A null flag counts as
        // true.
        if (currentActivity is MXFlutterActivity) {
            currentActivity.supportPanBack = isCanBack ?: true
        }
    }

    companion object {
        const val TAG = "MXFlutterRuntime"
    }
}

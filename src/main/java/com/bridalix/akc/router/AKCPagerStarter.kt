/*
 * Collects named arguments for one AKCPage and then opens that page by its numeric page type. Type
 * 0 goes through a Rudolph route, type 1 through FlutterBoost, and type 2 through the React Native
 * activity router. Any other type does nothing. Only the FlutterBoost path and create(), which
 * builds a Flutter fragment, read the collected arguments. Arguments must therefore be added
 * before start or create is called.
 */
package com.bridalix.akc.router

import android.content.Context

import androidx.fragment.app.Fragment

import cn.altavik.android.rudolph.Rudolph

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.IAKCPageStarter
import com.bridalix.akc.protocol.app.RNActivityRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter

class AKCPagerStarter(private val page: AKCPage) : IAKCPageStarter {
    /**
     * Stays null until the first arguments call, so a starter that never gets arguments hands null
     * on rather than an empty map.
     */
    private var arguments: MutableMap<String, Any?>? = null
    private var requestCode = 0

    /**
     * Copies the map without its null-valued entries and leaves the stored map unchanged; for
     * example {"a" to 1, "b" to null} becomes {"a" to 1}.
     */
    private fun getSafeArgument(): MutableMap<String, Any?>? {
        return arguments?.filterValues { it != null }?.toMutableMap()
    }

    /**
     * Merges into the existing map, so a repeated key overwrites the earlier value. It returns
     * this so that calls can be chained.
     */
    override fun arguments(map: Map<String, Any?>): IAKCPageStarter {
        arguments = arguments ?: mutableMapOf()
        arguments!!.putAll(map)
        return this
    }

    override fun arguments(vararg pairs: Pair<String, Any?>): IAKCPageStarter {
        arguments = arguments ?: mutableMapOf()
        arguments!!.putAll(pairs)
        return this
    }

    /**
     * Falls back to the application context when there is no current activity.
     */
    override fun start() {
        start(MXApp.getCurrentActivity() ?: MXApp.getContext())
    }

    override fun start(context: Context) {
        when (page.pageType) {
            // Route paths need a leading slash, so "shop/info" becomes "/shop/info" while
            // "/shop/info" is kept as is.
            0 -> Rudolph.builder(
                if (!page.url.startsWith("/")) "/" + page.url else page.url
            ).build().execute(context)
            1 -> FlutterBoost.instance().open(
                FlutterBoostRouteOptions.Builder().pageName(page.url).arguments(
                    getSafeArgument()
                ).requestCode(requestCode).build()
            )
            2 -> RNActivityRouter.builder().componentName(page.url).build()
                .start(context)
        }
    }

    /**
     * Uses the same dispatch as the context overload, but the fragment is the caller.
     */
    override fun start(fragment: Fragment) {
        when (page.pageType) {
            0 -> Rudolph.builder(
                if (!page.url.startsWith("/")) "/" + page.url else page.url
            ).build().execute(fragment)
            1 -> FlutterBoost.instance().open(
                FlutterBoostRouteOptions.Builder().pageName(page.url).arguments(
                    getSafeArgument()
                ).requestCode(requestCode).build()
            )
            2 -> RNActivityRouter.builder().componentName(page.url).build()
                .start(fragment)
        }
    }

    override fun create(): Fragment? {
        // Passes null when no arguments were added; otherwise it passes the filtered map with its
        // key type cast.
        return MXFlutterRuntimeRouter.get().getFlutterFragment(page.url, getSafeArgument() as Map<String?, Any?>?)
    }

}

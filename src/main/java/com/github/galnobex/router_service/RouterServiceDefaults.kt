package com.github.galnobex.router_service

import android.content.Context

/**
 * The default init of IRouterService for Kotlin services that override it: nothing to set up.
 */
object RouterServiceDefaults {
    @JvmStatic
    fun init(service: IRouterService, context: Context?) {
    }
}

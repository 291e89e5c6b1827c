/*
 * Contract with two hooks, one for native route pushes and one for opening Flutter pages, each
 * taking FlutterBoost route options and returning a Boolean.
 */
package com.bridalix.flutter.runtime.protocol

import com.idlefish.flutterboost.FlutterBoostRouteOptions

interface IFlutterRouterInterceptor {

    fun pushNativeRoute(options: FlutterBoostRouteOptions): Boolean

    fun openFlutterPage(options: FlutterBoostRouteOptions, extraParam: MutableMap<String, Any>): Boolean
}

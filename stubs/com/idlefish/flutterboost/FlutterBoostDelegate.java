// Stand-in for FlutterBoost (com.idlefish.flutterboost), the hybrid page stack of the Flutter engine,
// which no registry serves. With no Dart side, routes are opened only from native code, through this app-given delegate.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}

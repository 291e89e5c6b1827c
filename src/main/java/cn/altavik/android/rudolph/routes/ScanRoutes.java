/*
 * Registers an activity route for the capture screen under its path. The target is given as a
 * class-name string instead of a Class, so this module holds no compile-time reference to that
 * activity.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ScanRoutes implements IRouteTable {
    @Override
    public void register() {
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .target("cn.torvirex.sczbar.CaptureActivity")
                .url("/sczbar/captureactivity")
                .build());
    }

    @Override
    public void init(Context context) {

    }
}

/*
 * Adds one SERVICE route for downloads to the Rudolph table; init() does nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class DownloadRoutes implements IRouteTable {
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Names the target only as a class-name string, so this file has no import of it and
        // compiles without that class present.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.SERVICE)
                          .target("com.bridalix.arch.download.MxDownloadService")
                          .url("/download")
                          .build());
    }
}

/*
 * Registers one service route with Rudolph for the image loader implementation. The target is
 * named by a class-name string, so this file needs no import of it.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ImageloaderRoutes implements IRouteTable{
    public ImageloaderRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // Service route with no extras; its path is the parent of /arch/mximageloader/engine,
        // which ImageloaderengineglideRoutes registers.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .target("com.bridalix.arch.imageloader.MXImageLoaderImpl")
                                                .url("/arch/mximageloader")
                                                .build());
    }
}

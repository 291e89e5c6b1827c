/*
 * Registers one service route with Rudolph for the Glide-based image loader engine, naming its
 * class by a string rather than a class literal.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ImageloaderengineglideRoutes implements IRouteTable{
    public ImageloaderengineglideRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // The engine path sits one segment below /arch/mximageloader, the path ImageloaderRoutes
        // uses for the loader itself.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .target("com.bridalix.arch.imageloader.glide.MXGlideEngine")
                                                .url("/arch/mximageloader/engine")
                                                .build());
    }
}

/*
 * Registers one service route with Rudolph, naming its target by a class-name string. init does
 * nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class ObsRoutes implements IRouteTable{
    public ObsRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // The target is given as a string, so no import is needed here, and the URL is that class
        // name in lower case.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .target("com.bridalix.arch.obs.MXOBSService")
                                                .url("/com.bridalix.arch.obs.mxobsservice")
                                                .build());
    }
}

/*
 * Registers one service route with Rudolph that maps /mark to MarkImpl. init does nothing, so
 * register alone adds the route.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.mark.MarkImpl;

public class MarkRoutes implements IRouteTable{
    public MarkRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // Bare SERVICE entry with no extras under the one-segment path /mark.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(MarkImpl.class)
                                                .url("/mark")
                                                .build());
    }
}

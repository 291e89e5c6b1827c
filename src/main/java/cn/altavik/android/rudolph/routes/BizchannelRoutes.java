/*
 * Adds one SERVICE route for the channel service under a short path when register() runs; init()
 * does nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.channel.AKCChannelService;

/**
 * Registers the channel service under a short path. It is a separate URL from
 * /com.bridalix.arch.channel.mxchannelservice.
 */
public class BizchannelRoutes implements IRouteTable {
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Uses a Class literal, so this file compiles only while the channel service class exists
        // under its imported name.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.SERVICE)
                          .targetClass(AKCChannelService.class)
                          .url("/akc/service/channel")
                          .build());
    }
}

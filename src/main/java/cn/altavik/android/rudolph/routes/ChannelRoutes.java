/*
 * Adds one SERVICE route for the channel service class in the arch package to the Rudolph table;
 * init() is empty.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.channel.MXChannelService;

public class ChannelRoutes implements IRouteTable {
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Its path is the lower-cased fully qualified class name, distinct from the short channel
        // path in the business channel table.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.SERVICE)
                          .targetClass(MXChannelService.class)
                          .url("/com.bridalix.arch.channel.mxchannelservice")
                          .build());
    }
}

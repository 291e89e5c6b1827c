/*
 * Registers two gateway routes with Rudolph: an activity route and a service route. init does
 * nothing, so register alone adds both entries, activity first.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.gateway.MXGateway;
import com.bridalix.arch.gateway.MXGatewayActivity;

public class GatewayRoutes implements IRouteTable{
    public GatewayRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // Activity route whose URL is the target's fully qualified class name in lower case, not a
        // short path.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                                .targetClass(MXGatewayActivity.class)
                                                .url("/com.bridalix.arch.gateway.mxgatewayactivity")
                                                .build());
        // The same module's service class, registered as RouteType.SERVICE under the short path
        // /arch/gateway.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(MXGateway.class)
                                                .url("/arch/gateway")
                                                .build());
    }
}

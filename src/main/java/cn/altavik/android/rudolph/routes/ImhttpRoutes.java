/*
 * Registers two IM HTTP service routes with Rudolph, the HTTP service and its interceptor, both
 * with no extras. init does nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.http.core.IMHttpInterceptor;
import com.welrerio.im.http.core.IMHttpService;

public class ImhttpRoutes implements IRouteTable{
    public ImhttpRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // The HTTP service takes the base path /im/http.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMHttpService.class)
                                                .url("/im/http")
                                                .build());
        // The interceptor path is one segment below /im/http, and it is still registered as a
        // separate service route.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMHttpInterceptor.class)
                                                .url("/im/http/interceptor")
                                                .build());
    }
}

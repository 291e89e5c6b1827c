/*
 * Registers two METHOD routes, both backed by the same Flutter router class, and one SERVICE route
 * for the router implementation. Callers pick the method by path, and each path lists the named,
 * typed extras it takes, starting with a Context.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.router.AKCFlutterRouter;
import com.bridalix.akc.router.AKCRouterImpl;

public class BizrouterRoutes implements IRouteTable {
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Six extras. isShopMarket is a boxed Boolean, so null is a representable value alongside
        // true and false.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.METHOD)
                          .targetClass(AKCFlutterRouter.class)
                          .url("/searchSite")
                          .extra("context", Context.class, false, false)
                          .extra("sourceId", String.class, false, false)
                          .extra("pageId", String.class, false, false)
                          .extra("pageCode", String.class, false, false)
                          .extra("scene", String.class, false, false)
                          .extra("isShopMarket", Boolean.class, false, false)
                          .build());
        // Same target class as /searchSite; only the path and the extras, context and shopCode,
        // tell the two apart.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.METHOD)
                          .targetClass(AKCFlutterRouter.class)
                          .url("/shopInfo")
                          .extra("context", Context.class, false, false)
                          .extra("shopCode", String.class, false, false)
                          .build());
        // The service path is the target's fully qualified class name in lower case.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.SERVICE)
                          .targetClass(AKCRouterImpl.class)
                          .url("/com.bridalix.akc.router.akcrouterimpl")
                          .build());
    }
}

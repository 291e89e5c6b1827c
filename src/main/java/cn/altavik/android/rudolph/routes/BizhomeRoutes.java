/*
 * Adds one SERVICE route for the home module to the shared Rudolph table; init() does nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.home.AkcHome;

public class BizhomeRoutes implements IRouteTable {
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // The path is the lower-cased fully qualified name of the target class, so renaming that
        // class needs this string edited too.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.SERVICE)
                          .targetClass(AkcHome.class)
                          .url("/com.bridalix.akc.home.akchome")
                          .build());
    }
}

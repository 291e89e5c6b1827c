/*
 * Registers MXShare as a service route under the path used to look it up. init is empty, so
 * registering this one route is the table's only effect.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.share.MXShare;

public class ShareRoutes implements IRouteTable {
    @Override
    public void register() {
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE).targetClass(MXShare.class).url("/service/share").build());
    }

    @Override
    public void init(Context context) {

    }
}

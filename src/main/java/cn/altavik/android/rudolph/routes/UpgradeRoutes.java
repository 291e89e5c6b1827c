/*
 * Registers MXUpgradeService as a service route. Its path is the service's package and class name
 * in lower case with a leading slash. init does nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.upgrade.MXUpgradeService;

public class UpgradeRoutes implements IRouteTable {
    @Override
    public void register() {
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE).targetClass(MXUpgradeService.class).url("/com.bridalix.arch.upgrade.mxupgradeservice").build());
    }

    @Override
    public void init(Context context) {

    }
}

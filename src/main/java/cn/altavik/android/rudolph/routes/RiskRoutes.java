/*
 * Registers one service route with the Rudolph router, mapping its path to MXRiskService. init has
 * an empty body, so the table's whole effect comes from register.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.risk.MXRiskService;

public class RiskRoutes implements IRouteTable {
    @Override
    public void register() {
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE).targetClass(MXRiskService.class).url("/com.bridalix.arch.risk.mxriskservice").build());
    }

    @Override
    public void init(Context context) {

    }
}

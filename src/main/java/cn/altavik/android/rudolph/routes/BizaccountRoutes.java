/*
 * Route table whose register builds one SERVICE RouteInfo and adds it to Rudolph, mapping the URL
 * path /akc/service/account to an account service class given by its fully qualified name. init
 * does nothing, so all of the work happens in register.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class BizaccountRoutes implements IRouteTable {
    @Override
    public void register() {
        RouteInfo.Builder builder = new RouteInfo.Builder();
        builder.routeType(RouteType.SERVICE);
        builder.target("com.bridalix.akc.biz.account.AccountService");
        builder.url("/akc/service/account");

        
        Rudolph.addRoute(builder.build());
    }

    @Override
    public void init(Context context) {

    }

}

/*
 * Registers MXStorage as a service route under its lookup path. init is empty, so adding this
 * single route in register is all the table does.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.storage.MXStorage;

public class StorageRoutes implements IRouteTable {
    @Override
    public void register() {
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE).targetClass(MXStorage.class).url("/arch/storage").build());
    }

    @Override
    public void init(Context context) {

    }
}

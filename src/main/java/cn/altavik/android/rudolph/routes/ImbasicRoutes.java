/*
 * Registers seven service routes with Rudolph, one per basic IM implementation class, none with
 * extras. The three settings classes sit under /im/settings, while the bus, configuration,
 * resources and context classes sit directly under /im. init does nothing, so register adds every
 * route in the order written.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.basic.IMBusImpl;
import com.welrerio.im.basic.IMConfigurationImpl;
import com.welrerio.im.basic.IMContextImpl;
import com.welrerio.im.basic.IMResourcesImpl;
import com.welrerio.im.basic.settings.IMGlobalSettingsImpl;
import com.welrerio.im.basic.settings.IMSettingsManagerImpl;
import com.welrerio.im.basic.settings.IMUserSettingsImpl;

public class ImbasicRoutes implements IRouteTable{
    public ImbasicRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // First of three settings routes; global, manager and user each take one segment below
        // /im/settings.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMGlobalSettingsImpl.class)
                                                .url("/im/settings/global")
                                                .build());
        // The settings manager is registered separately from the global and user settings it sits
        // beside, under its own path.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMSettingsManagerImpl.class)
                                                .url("/im/settings/manager")
                                                .build());
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMUserSettingsImpl.class)
                                                .url("/im/settings/user")
                                                .build());
        // From here the paths drop a level: the remaining four services sit directly under /im.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMBusImpl.class)
                                                .url("/im/bus")
                                                .build());
        // IMConfigurationImpl is registered under the short segment config.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMConfigurationImpl.class)
                                                .url("/im/config")
                                                .build());
        // The path segment is the singular resource, while the class name is plural, and the URL
        // is matched exactly as written.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMResourcesImpl.class)
                                                .url("/im/resource")
                                                .build());
        // Last route added, for the context implementation at /im/context.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMContextImpl.class)
                                                .url("/im/context")
                                                .build());
    }
}

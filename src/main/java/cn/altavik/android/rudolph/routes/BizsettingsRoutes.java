/*
 * Registers two SERVICE routes for the settings module, one per settings class, in the shared
 * Rudolph table; init() is empty.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.settings.AkcFrontSetting;
import com.bridalix.akc.settings.AkcSettings;

public class BizsettingsRoutes implements IRouteTable {
    /**
     * No setup needed.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Both paths are fully qualified class names in lower case and differ only in the last
        // segment, so each class needs its own entry.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.SERVICE)
                          .targetClass(AkcFrontSetting.class)
                          .url("/com.bridalix.akc.settings.akcfrontsetting")
                          .build());
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.SERVICE)
                          .targetClass(AkcSettings.class)
                          .url("/com.bridalix.akc.settings.akcsettings")
                          .build());
    }
}

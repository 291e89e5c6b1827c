/*
 * Registers two targets from the hybrid web library with Rudolph, each under a path with the typed
 * extras it accepts. One is an Activity at "/web" and the other a FRAGMENT_V4 at
 * "/hybrid/fragment". Nothing is read or prepared in init; all the work happens in register.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.lib.hybrid.AKCWebFragment;
import com.prirofen.lib.hybrid.HybridActivity;

/**
 * Routes for the older web container (com.prirofen.lib.hybrid): one Activity and one FRAGMENT_V4
 * target. "/web" is also HybridRoutes' MXHybridActivity; tables register in name order, and a path
 * registered twice routes to its latest entry, so "/web" opens MXHybridActivity.
 */
public class AkchybridRoutes implements IRouteTable {
    /**
     * Takes no arguments, so the table can be created without any context.
     */
    public AkchybridRoutes() {}

    /**
     * Left empty: these routes need no context or setup before they are registered.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // The Activity route takes an int "type" along with the string extras; each extra is
        // listed by its name and its Java type.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                                .targetClass(HybridActivity.class)
                                                .url("/web")
                                                .extra("arg_url", String.class, false, false)
                                                .extra("title", String.class, false, false)
                                                .extra("type", int.class, false, false)
                                                .extra("nh", String.class, false, false)
                                                .extra("nbc", String.class, false, false)
                                                .extra("nts", String.class, false, false)
                                                .extra("sh", String.class, false, false)
                                                .extra("ss", String.class, false, false)
                                                .build());
        // The fragment route has no "type" but adds two boolean extras. It shares "arg_url",
        // "title" and the five short string keys nh, nbc, nts, sh and ss with the Activity route.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.FRAGMENT_V4)
                                                .targetClass(AKCWebFragment.class)
                                                .url("/hybrid/fragment")
                                                .extra("arg_url", String.class, false, false)
                                                .extra("title", String.class, false, false)
                                                .extra("arg_show_loading", boolean.class, false, false)
                                                .extra("ARG_HIDE_TITLE", boolean.class, false, false)
                                                .extra("nh", String.class, false, false)
                                                .extra("nbc", String.class, false, false)
                                                .extra("nts", String.class, false, false)
                                                .extra("sh", String.class, false, false)
                                                .extra("ss", String.class, false, false)
                                                .build());
    }
}

/*
 * Registers four hybrid web routes with Rudolph: one activity, one service and two support-library
 * fragments, each built by RouteInfo.Builder and passed to Rudolph.addRoute. Every route except
 * the service declares extras by exact string key and Java type. arg_url is the one key shared by
 * the activity and both fragments. init does nothing, so register does all the work.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.hybrid.MXHybrid;
import com.bridalix.arch.hybrid.MXHybridActivity;
import com.bridalix.arch.hybrid.MXWebDialogFragment;
import com.bridalix.arch.hybrid.MXWebFragment;

public class HybridRoutes implements IRouteTable{
    public HybridRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // Web activity route at /web with nine extras, each typed String or int and each passing
        // false for both trailing flags; type is the only key here that the web fragment route
        // does not also declare.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                                .targetClass(MXHybridActivity.class)
                                                .url("/web")
                                                .extra("arg_url", String.class, false, false)
                                                .extra("title", String.class, false, false)
                                                .extra("type", int.class, false, false)
                                                .extra("nh", String.class, false, false)
                                                .extra("nbc", String.class, false, false)
                                                .extra("nt", int.class, false, false)
                                                .extra("nts", String.class, false, false)
                                                .extra("sh", String.class, false, false)
                                                .extra("ss", String.class, false, false)
                                                .build());
        // Service route with no extras, kept apart from the activity at the shorter path /hybrid.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(MXHybrid.class)
                                                .url("/hybrid")
                                                .build());
        // Dialog fragment route of type FRAGMENT_V4, whose URL is its lowercased fully qualified
        // class name; it declares just the one arg_url extra.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.FRAGMENT_V4)
                                                .targetClass(MXWebDialogFragment.class)
                                                .url("/com.bridalix.arch.hybrid.mxwebdialogfragment")
                                                .extra("arg_url", String.class, false, false)
                                                .build());
        // Web fragment route with ten extras: the eight keys it shares with the activity route
        // plus arg_show_loading and ARG_HIDE_TITLE. Keys are registered exactly as written, so the
        // upper-case ARG_HIDE_TITLE and the lower-case arg_show_loading are distinct strings.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.FRAGMENT_V4)
                                                .targetClass(MXWebFragment.class)
                                                .url("/arch/hybrid/webfragment")
                                                .extra("arg_url", String.class, false, false)
                                                .extra("title", String.class, false, false)
                                                .extra("arg_show_loading", boolean.class, false, false)
                                                .extra("ARG_HIDE_TITLE", boolean.class, false, false)
                                                .extra("nh", String.class, false, false)
                                                .extra("nbc", String.class, false, false)
                                                .extra("nt", int.class, false, false)
                                                .extra("nts", Integer.class, false, false)
                                                .extra("sh", Integer.class, false, false)
                                                .extra("ss", Integer.class, false, false)
                                                .build());
    }
}

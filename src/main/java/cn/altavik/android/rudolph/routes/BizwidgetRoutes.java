/*
 * Registers a dialog class as a FRAGMENT_V4 route with two extras; init() does nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.biz.widget.AKCFoxDialog;

public class BizwidgetRoutes implements IRouteTable {

    /**
     * Empty; the context is not used.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // canBack is a primitive boolean and content a String; the path is the class's fully
        // qualified name in lower case.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.FRAGMENT_V4)
                          .targetClass(AKCFoxDialog.class)
                          .url("/com.bridalix.akc.biz.widget.akcfoxdialog")
                          .extra("canBack", boolean.class, false, false)
                          .extra("content", String.class, false, false)
                          .build());
    }
}

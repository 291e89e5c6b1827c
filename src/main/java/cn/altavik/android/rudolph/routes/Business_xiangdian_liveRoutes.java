/*
 * Exposes one controller as a METHOD route behind the /joinAnchor path; init() leaves the context
 * unused.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.JoinAnchorController;

public class Business_xiangdian_liveRoutes implements IRouteTable {
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Declares two extras, a Context and a String named data; the table fixes only their names
        // and types, not the content of data.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.METHOD)
                          .targetClass(JoinAnchorController.class)
                          .url("/joinAnchor")
                          .extra("context", Context.class, false, false)
                          .extra("data", String.class, false, false)
                          .build());
    }
}

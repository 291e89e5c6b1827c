/*
 * Registers one media service route with Rudolph. init does nothing, so register alone adds the
 * entry.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.media.MXMediaService;

public class MediaRoutes implements IRouteTable{
    public MediaRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // Service route whose URL is the target's lowercased fully qualified class name rather
        // than a short path.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(MXMediaService.class)
                                                .url("/com.bridalix.arch.media.mxmediaservice")
                                                .build());
    }
}

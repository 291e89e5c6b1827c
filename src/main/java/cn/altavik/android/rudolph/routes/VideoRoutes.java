/*
 * Registers two activity routes for the video player and the video recorder, both targeted by
 * class-name string. init is left empty.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class VideoRoutes implements IRouteTable {

    @Override
    public void register() {
        // The player route declares two typed extras by type name: videoPath as a String and
        // autoPlay as an int.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .target("com.velvovio.lib.video.VideoPlayActivity")
                .url("/video/player")
                .extra("videoPath",String.class.getName())
                .extra("autoPlay",int.class.getName())
                .build());

        // The recorder route declares no extras, so it is opened by path alone.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .target("com.velvovio.lib.video.RecordVideoActivity")
                .url("/video/record")
                .build());

    }

    @Override
    public void init(Context context) {

    }
}

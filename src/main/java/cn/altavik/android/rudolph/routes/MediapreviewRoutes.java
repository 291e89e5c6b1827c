/*
 * Registers the media preview activity and service routes with Rudolph. The activity declares six
 * extras, among them a List of MediaFile passed as a Gson TypeToken subclass so the element type
 * survives erasure, and an Android Bundle. init does nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;
import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.google.gson.reflect.TypeToken;
import com.velvovio.lib.mediapreview.MediaPreviewActivity;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.service.MediaPreviewService;

import java.util.List;

public class MediapreviewRoutes implements IRouteTable{
    public MediapreviewRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // files is the only extra here with both flags set to true. position, eventName,
        // markBundle, videoRightText and shareVideo each pass false for both.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                                .targetClass(MediaPreviewActivity.class)
                                                .url("/media/preview")
                                                .extra("files", new TypeToken<List<MediaFile>>(){}.getType(), true, true)
                                                .extra("position", int.class, false, false)
                                                .extra("eventName", String.class, false, false)
                                                .extra("markBundle", Bundle.class, false, false)
                                                .extra("videoRightText", String.class, false, false)
                                                .extra("shareVideo", boolean.class, false, false)
                                                .build());
        // Service route with no extras at the camel-case path /mediaService, not nested under
        // /media.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(MediaPreviewService.class)
                                                .url("/mediaService")
                                                .build());
    }
}

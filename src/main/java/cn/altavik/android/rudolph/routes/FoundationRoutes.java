/*
 * Registers seven activity routes with Rudolph, each built by RouteInfo.Builder from a route type,
 * a target activity class and a URL path, then passed to Rudolph.addRoute. Only the photo viewer
 * route declares extras. The other six are bare entries with no declared arguments.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.google.gson.reflect.TypeToken;
import com.lorranor.foundation.common.crop.CropPortraitActivity;
import com.lorranor.foundation.common.scan.CommonScanActivity;
import com.lorranor.foundation.common.scan.QRScanActivity;
import com.lorranor.foundation.common.video.VideoPlayerActivity;
import com.lorranor.foundation.common.viewphoto.ViewPhotoActivity;
import com.lorranor.foundation.hybrid.view.H5FullScreenTransparentActivity;
import com.lorranor.foundation.hybrid.view.Html5Activity;

import java.util.ArrayList;

/**
 * Holds no fields, so each call to register builds fresh RouteInfo objects and shares no state
 * between calls.
 */
public class FoundationRoutes implements IRouteTable{
    public FoundationRoutes() {}

    /**
     * Ignores the context and does nothing, so the routes here come from register alone and
     * calling init first changes nothing.
     */
    @Override
    public void init(Context context) {
        
    }

    /**
     * The photo viewer's list extra is given as a Gson TypeToken subclass because a class literal
     * like ArrayList.class cannot carry the String element type after erasure. Its index and
     * indicator extras use int.class and boolean.class directly, and all three pass false for both
     * trailing flags.
     */
    @Override
    public void register() {
        // Video player route with no extras; it declares only the type, target and the
        // /video_player path.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                                .targetClass(VideoPlayerActivity.class)
                                                .url("/video_player")
                                                .build());
        // 图片查看器
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                         .targetClass(ViewPhotoActivity.class)
                                         .url("/view_photo")
                                         .extra("photos_to_view", new TypeToken<ArrayList<String>>(){}.getType(), false, false)
                                         .extra("index", int.class, false, false)
                                         .extra("need_show_indicator", boolean.class, false, false)
                                         .build());
        // 图片裁剪
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                         .targetClass(CropPortraitActivity.class)
                                         .url("/crop_portrait")
                                         .build());

        // 二维码扫描
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                         .targetClass(QRScanActivity.class)
                                         .url("/qr_scan")
                                         .build());

        // 扫一扫
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                         .targetClass(CommonScanActivity.class)
                                         .url("/common_scan")
                                         .build());

        // html5容器
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                         .targetClass(Html5Activity.class)
                                         .url("/html5")
                                         .build());

        // 透明html5容器
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                         .targetClass(H5FullScreenTransparentActivity.class)
                                         .url("/html5_full_transparent")
                                         .build());
    }
}

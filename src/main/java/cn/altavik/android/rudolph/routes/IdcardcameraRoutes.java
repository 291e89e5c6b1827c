/*
 * Registers two activity routes with Rudolph, naming each target by its fully qualified class name
 * as a string, so this file imports none of the target classes. Each route's single extra is typed
 * by a type-name string too, through the builder's string overloads rather than class literals.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

public class IdcardcameraRoutes implements IRouteTable{
    public IdcardcameraRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // Certificate camera route whose one extra is typed by the primitive name int.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                                .target("com.bridalix.arch.idcard.camera.CertCameraActivity")
                                                .url("/idcard/certcameraactivity")
                                                .extra("type", "int")
                                                .build());
        // Icon edit route whose one extra, imageUriString, is typed by the name java.lang.String.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                                .target("com.bridalix.arch.idcard.camera.AppletIconEditActivity")
                                                .url("/appleticon/appleticoneditactivity")
                                                .extra("imageUriString", "java.lang.String")
                                                .build());
    }
}

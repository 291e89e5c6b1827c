/*
 * Registers the Flutter runtime's entry points with Rudolph: a dialog fragment, a plain fragment,
 * two activities and a runtime service. The dialog and both activities declare url, params and
 * uniqueId extras. The generic type of the params map is captured through a Gson TypeToken,
 * because a Class literal cannot express a parameterised type. init() is empty, so every entry
 * comes from register().
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.google.gson.reflect.TypeToken;
import com.bridalix.flutter.runtime.MXFlutterActivity;
import com.bridalix.flutter.runtime.MXFlutterDialogFragment;
import com.bridalix.flutter.runtime.MXFlutterFragment;
import com.bridalix.flutter.runtime.MXFlutterRuntime;
import com.bridalix.flutter.runtime.MXFlutterTransparentActivity;

import java.util.HashMap;
import java.util.Map;

public class FlutterruntimeRoutes implements IRouteTable {
    @Override
    public void init(Context context) {

    }

    @Override
    public void register() {
        // Dialog window settings come in as extras. layoutResourceId, containerViewId,
        // softInputMode and windowAnimations are boxed Integer and can hold null, while
        // windowHeight, windowWidth and windowGravity are primitive int. Here params is typed
        // HashMap<String, Object>, with both flags false.
        Rudolph.addRoute(new RouteInfo.Builder ()
                          .routeType(RouteType.FRAGMENT_V4)
                          .targetClass(MXFlutterDialogFragment.class)
                          .url("/com.bridalix.flutter.runtime.mxflutterdialogfragment")
                          .extra("layoutResourceId", Integer.class, false, false)
                          .extra("containerViewId", Integer.class, false, false)
                          .extra("windowHeight", int.class, false, false)
                          .extra("windowWidth", int.class, false, false)
                          .extra("windowGravity", int.class, false, false)
                          .extra("softInputMode", Integer.class, false, false)
                          .extra("windowAnimations", Integer.class, false, false)
                          .extra("url", String.class, false, false)
                          .extra("params",  new TypeToken<HashMap<String, Object>>() {}.getType(), false, false)
                          .extra("uniqueId", String.class, false, false)
                          .extra("cancel", Boolean.class, false, false)
                          .extra("canceledOnTouchOutside", Boolean.class, false, false)
                          .build());
        // Shares its six extras with /flutter/transparent. In both routes params is typed
        // Map<String, ?>, and it is the only extra in this file that passes true for both trailing
        // flags of extra().
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(MXFlutterActivity.class)
                          .url("/com.bridalix.flutter.runtime.mxflutteractivity")
                          .extra("url", String.class, false, false)
                          .extra("params", new TypeToken<Map<String, ?>>() {}.getType(), true, true)
                          .extra("uniqueId", String.class, false, false)
                          .extra("opaque", boolean.class, false, false)
                          .extra("supportPanBack", boolean.class, false, false)
                          .extra("animated", boolean.class, false, false)
                          .build());
        // Like /flutter/transparent, this uses a short /flutter/ path rather than a lower-cased
        // class name.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.SERVICE)
                          .targetClass(MXFlutterRuntime.class)
                          .url("/flutter/runtime")
                          .build());
        // Only the target class and the /flutter/transparent path differ from the activity route
        // above.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.ACTIVITY)
                          .targetClass(MXFlutterTransparentActivity.class)
                          .url("/flutter/transparent")
                          .extra("url", String.class, false, false)
                          .extra("params", new TypeToken<Map<String, ?>>() {}.getType(), true, true)
                          .extra("uniqueId", String.class, false, false)
                          .extra("opaque", boolean.class, false, false)
                          .extra("supportPanBack", boolean.class, false, false)
                          .extra("animated", boolean.class, false, false)
                          .build());
        // The plain fragment route declares no extras, unlike the dialog fragment.
        Rudolph.addRoute(new RouteInfo.Builder()
                          .routeType(RouteType.FRAGMENT_V4)
                          .targetClass(MXFlutterFragment.class)
                          .url("/com.bridalix.flutter.runtime.mxflutterfragment")
                          .build());
    }
}

/*
 * Registers seven IM core service routes with Rudolph. The client sits at /im/core, and the
 * reader, heartbeat, packet, sender, send-id and auto-connector classes sit one segment below it.
 * Each is a bare SERVICE entry with no extras, and init does nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.core.IMAutoConnector;
import com.welrerio.im.core.IMClient;
import com.welrerio.im.core.IMHeartbeat;
import com.welrerio.im.core.IMPacket;
import com.welrerio.im.core.IMReader;
import com.welrerio.im.core.IMSendId;
import com.welrerio.im.core.IMSender;

/**
 * Holds no fields; every RouteInfo is built inside register.
 */
public class ImcoreRoutes implements IRouteTable{
    public ImcoreRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // The client takes the base path /im/core, which the other six routes in this file extend.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMClient.class)
                                                .url("/im/core")
                                                .build());
        // The reader goes under /im/core/reader as a separate service entry.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMReader.class)
                                                .url("/im/core/reader")
                                                .build());
        // The heartbeat class gets its own service path under /im/core.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMHeartbeat.class)
                                                .url("/im/core/heartbeat")
                                                .build());
        // IMPacket is registered as a service even though no extras are declared for it.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMPacket.class)
                                                .url("/im/core/packet")
                                                .build());
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMSender.class)
                                                .url("/im/core/sender")
                                                .build());
        // The segment sendId is camel case, while auto_connector below uses an underscore; each
        // path is registered exactly as written.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMSendId.class)
                                                .url("/im/core/sendId")
                                                .build());
        // Last core route, mapping the auto-connector class.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMAutoConnector.class)
                                                .url("/im/core/auto_connector")
                                                .build());
    }
}

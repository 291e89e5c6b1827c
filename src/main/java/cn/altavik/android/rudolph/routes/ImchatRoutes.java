/*
 * Registers three chat service routes with Rudolph: a message handler and two dispatchers, each a
 * bare SERVICE entry with no extras. init does nothing, so register alone adds them, handler
 * first.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.chat.IMActionDispatcher;
import com.welrerio.im.chat.IMChatMsgHandler;
import com.welrerio.im.chat.IMDispatcher;

public class ImchatRoutes implements IRouteTable{
    public ImchatRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // The handler path keeps the mixed-case segment ChatMsgHandler, unlike the lower-case
        // segments of the other two paths here.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMChatMsgHandler.class)
                                                .url("/im/chat/handler/ChatMsgHandler")
                                                .build());
        // The action dispatcher's path is a child of /im/chat/dispatcher, yet it is registered as
        // a route of its own.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMActionDispatcher.class)
                                                .url("/im/chat/dispatcher/action")
                                                .build());
        // The parent dispatcher path comes last; it maps to IMDispatcher, a different class from
        // the action dispatcher above.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMDispatcher.class)
                                                .url("/im/chat/dispatcher")
                                                .build());
    }
}

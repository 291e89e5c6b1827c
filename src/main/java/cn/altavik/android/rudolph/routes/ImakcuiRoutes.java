/*
 * Registers two chat UI routes with Rudolph: an activity route for ChatActivity with a long list
 * of typed extras, and a support-library fragment route for ConversationFragment. Both URLs are
 * the lowercased fully qualified class names of their targets. Each extra gives an exact key, a
 * Java type and two boolean flags. The generic list type goes through a Gson TypeToken subclass so
 * its element type survives erasure.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.ToChatBody;
import com.welrerio.im.ui.conversation.ConversationFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Holds no fields, so each call to register builds fresh route objects.
 */
public class ImakcuiRoutes implements IRouteTable{
    public ImakcuiRoutes() {}

    /**
     * Ignores the context; nothing here has to run before register.
     */
    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // Declares 26 extras, typed as String, int, boolean, a List of ToChatBody and the
        // MChatMessage model class. payloads is the only one whose last flag is true, and every
        // extra passes false for the first flag. beginTime and endTime are declared as String
        // rather than numeric types.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY)
                                                .targetClass(ChatActivity.class)
                                                .url("/com.welrerio.im.ui.chat.chatactivity")
                                                .extra("chatId", String.class, false, false)
                                                .extra("chatName", String.class, false, false)
                                                .extra("chatType", int.class, false, false)
                                                .extra("payloads", new TypeToken<List<ToChatBody>>(){}.getType(), false, true)
                                                .extra("liveId", String.class, false, false)
                                                .extra("productId", String.class, false, false)
                                                .extra("autoSendProduct", boolean.class, false, false)
                                                .extra("locationType", int.class, false, false)
                                                .extra("targetMessageId", String.class, false, false)
                                                .extra("robotStatus", int.class, false, false)
                                                .extra("robotNickName", String.class, false, false)
                                                .extra("robotAvatar", String.class, false, false)
                                                .extra("convertRobotSessionId", String.class, false, false)
                                                .extra("beginTime", String.class, false, false)
                                                .extra("endTime", String.class, false, false)
                                                .extra("manualCount", int.class, false, false)
                                                .extra("manualSendText", boolean.class, false, false)
                                                .extra("manualServiceText", String.class, false, false)
                                                .extra("serviceNumber", String.class, false, false)
                                                .extra("merchantCode", String.class, false, false)
                                                .extra("groupChannel", int.class, false, false)
                                                .extra("autoDistribute", boolean.class, false, false)
                                                .extra("chatMessage", MChatMessage.class, false, false)
                                                .extra("entrance", int.class, false, false)
                                                .extra("originalGroupId", String.class, false, false)
                                                .extra("twoOrderNo", String.class, false, false)
                                                .build());
        // Fragment route of type FRAGMENT_V4 with no extras, so only its URL and class are
        // registered.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.FRAGMENT_V4)
                                                .targetClass(ConversationFragment.class)
                                                .url("/com.welrerio.im.ui.conversation.conversationfragment")
                                                .build());
    }
}

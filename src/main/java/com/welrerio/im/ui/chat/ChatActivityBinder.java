/*
 * Copies route extras from a Bundle into the fields of a ChatActivity, reading the same keys that
 * ChatActivityRouter.Builder writes. bind receives the target object and its Bundle, and each key
 * is read only when present, so absent extras leave the activity's existing field values
 * untouched. Most values are read with the matching typed getter. The payloads value arrives as a
 * JSON string and is parsed back into a list of ToChatBody with Gson. The chatMessage value is
 * read as a Serializable and cast.
 */
package com.welrerio.im.ui.chat;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChatActivityBinder implements IRouteBinder {
    private static final String autoDistribute = "autoDistribute";
    private static final String autoSendProduct = "autoSendProduct";
    private static final String beginTime = "beginTime";
    private static final String chatId = "chatId";
    private static final String chatMessage = "chatMessage";
    private static final String chatName = "chatName";
    private static final String chatType = "chatType";
    private static final String convertRobotSessionId = "convertRobotSessionId";
    private static final String endTime = "endTime";
    private static final String entrance = "entrance";
    private static final String groupChannel = "groupChannel";
    private static final String liveId = "liveId";
    private static final String locationType = "locationType";
    private static final String manualCount = "manualCount";
    private static final String manualSendText = "manualSendText";
    private static final String manualServiceText = "manualServiceText";
    private static final String merchantCode = "merchantCode";
    private static final String originalGroupId = "originalGroupId";
    private static final String payloads = "payloads";
    private static final String productId = "productId";
    private static final String robotAvatar = "robotAvatar";
    private static final String robotNickName = "robotNickName";
    private static final String robotStatus = "robotStatus";
    private static final String serviceNumber = "serviceNumber";
    private static final String targetMessageId = "targetMessageId";
    private static final String twoOrderNo = "twoOrderNo";

    @Override
    public void bind(Object route, Bundle bundle) {
        // The route object must be a ChatActivity; any other type throws ClassCastException here,
        // even when the bundle is null.
        ChatActivity chatActivity = (ChatActivity) route;
        // A null bundle leaves every field as it was.
        if (bundle != null) {
            // Each containsKey guard keeps a missing key from overwriting the field with a getter
            // default such as null, 0 or false.
            if (bundle.containsKey("chatId")) {
                chatActivity.chatId = bundle.getString("chatId");
            }
            if (bundle.containsKey("chatName")) {
                chatActivity.chatName = bundle.getString("chatName");
            }
            if (bundle.containsKey("chatType")) {
                // The typed Bundle getters fall back to their default when the stored value has
                // another type, so a mismatched chatType becomes 0 rather than throwing.
                chatActivity.chatType = bundle.getInt("chatType");
            }
            if (bundle.containsKey("payloads")) {
                // A new Gson per call; the payloads extra is the JSON array string produced by
                // ChatActivityRouter.Builder.payloads.
                Gson gson = new Gson();
                String json = bundle.getString("payloads");
                // The anonymous TypeToken subclass keeps the generic List<ToChatBody> type at
                // runtime, so Gson builds ToChatBody elements instead of generic maps; the JSON
                // text "null" yields a null list.
                chatActivity.payloads = gson.fromJson(json, (new TypeToken<List<ToChatBody>>() {
                }).getType());
            }
            if (bundle.containsKey("liveId")) {
                chatActivity.liveId = bundle.getString("liveId");
            }
            if (bundle.containsKey("productId")) {
                chatActivity.productId = bundle.getString("productId");
            }
            if (bundle.containsKey("autoSendProduct")) {
                // A key that is present always assigns, so a sender passing false clears a flag
                // that was set earlier.
                chatActivity.autoSendProduct = bundle.getBoolean("autoSendProduct");
            }
            if (bundle.containsKey("locationType")) {
                chatActivity.locationType = bundle.getInt("locationType");
            }
            if (bundle.containsKey("targetMessageId")) {
                chatActivity.targetMessageId = bundle.getString("targetMessageId");
            }
            if (bundle.containsKey("robotStatus")) {
                chatActivity.robotStatus = bundle.getInt("robotStatus");
            }
            if (bundle.containsKey("robotNickName")) {
                chatActivity.robotNickName = bundle.getString("robotNickName");
            }
            if (bundle.containsKey("robotAvatar")) {
                chatActivity.robotAvatar = bundle.getString("robotAvatar");
            }
            if (bundle.containsKey("convertRobotSessionId")) {
                chatActivity.convertRobotSessionId = bundle.getString("convertRobotSessionId");
            }
            if (bundle.containsKey("beginTime")) {
                chatActivity.beginTime = bundle.getString("beginTime");
            }
            if (bundle.containsKey("endTime")) {
                chatActivity.endTime = bundle.getString("endTime");
            }
            if (bundle.containsKey("manualCount")) {
                chatActivity.manualCount = bundle.getInt("manualCount");
            }
            if (bundle.containsKey("manualSendText")) {
                chatActivity.manualSendText = bundle.getBoolean("manualSendText");
            }
            if (bundle.containsKey("manualServiceText")) {
                chatActivity.manualServiceText = bundle.getString("manualServiceText");
            }
            if (bundle.containsKey("serviceNumber")) {
                chatActivity.serviceNumber = bundle.getString("serviceNumber");
            }
            if (bundle.containsKey("merchantCode")) {
                chatActivity.merchantCode = bundle.getString("merchantCode");
            }
            if (bundle.containsKey("groupChannel")) {
                chatActivity.groupChannel = bundle.getInt("groupChannel");
            }
            if (bundle.containsKey("autoDistribute")) {
                chatActivity.autoDistribute = bundle.getBoolean("autoDistribute");
            }
            if (bundle.containsKey("chatMessage")) {
                // The cast relies on the extra holding an MChatMessage, as
                // ChatActivityRouter.Builder.chatMessage puts it; any other Serializable throws
                // ClassCastException here.
                chatActivity.chatMessage = (MChatMessage) bundle.getSerializable("chatMessage");
            }
            if (bundle.containsKey("entrance")) {
                chatActivity.entrance = bundle.getInt("entrance");
            }
            if (bundle.containsKey("originalGroupId")) {
                chatActivity.originalGroupId = bundle.getString("originalGroupId");
            }
            if (bundle.containsKey("twoOrderNo")) {
                chatActivity.twoOrderNo = bundle.getString("twoOrderNo");
            }
        }
    }
}

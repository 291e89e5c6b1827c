package com.welrerio.im.ui.chat;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.google.gson.Gson;

import java.util.List;

/**
 * Builds navigation to ChatActivity. Every key written here is read back by ChatActivityBinder
 * under the same name.
 */
public class ChatActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The self-typed generic lets inherited builder methods keep returning this Builder, so
     * chained calls can mix both.
     */
    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            // This path identifies the target route. It must stay the same as the path
            // ChatActivity is registered under, or navigation finds nothing.
            super("/com.welrerio.im.ui.chat.chatactivity");
        }

        public Builder chatId(String chatId) {
            // The binder reads this key with getString. Each setter's value type must match the
            // Bundle getter used for its key.
            super.putExtra_3("chatId", chatId);
            return this;
        }

        public Builder chatName(String chatName) {
            super.putExtra_3("chatName", chatName);
            return this;
        }

        public Builder chatType(int chatType) {
            super.putExtra_6("chatType", chatType);
            return this;
        }

        public Builder payloads(List<ToChatBody> payloads) {
            // Stored as a Gson JSON string, which the binder parses with a List<ToChatBody> type
            // token. A null list is written as "null" and reads back as null.
            super.putExtra_3("payloads", (new Gson()).toJson(payloads));
            return this;
        }

        public Builder liveId(String liveId) {
            super.putExtra_3("liveId", liveId);
            return this;
        }

        public Builder productId(String productId) {
            super.putExtra_3("productId", productId);
            return this;
        }

        public Builder autoSendProduct(boolean autoSendProduct) {
            super.putExtra_4("autoSendProduct", autoSendProduct);
            return this;
        }

        public Builder locationType(int locationType) {
            super.putExtra_6("locationType", locationType);
            return this;
        }

        public Builder targetMessageId(String targetMessageId) {
            super.putExtra_3("targetMessageId", targetMessageId);
            return this;
        }

        public Builder robotStatus(int robotStatus) {
            super.putExtra_6("robotStatus", robotStatus);
            return this;
        }

        public Builder robotNickName(String robotNickName) {
            super.putExtra_3("robotNickName", robotNickName);
            return this;
        }

        public Builder robotAvatar(String robotAvatar) {
            super.putExtra_3("robotAvatar", robotAvatar);
            return this;
        }

        public Builder convertRobotSessionId(String convertRobotSessionId) {
            super.putExtra_3("convertRobotSessionId", convertRobotSessionId);
            return this;
        }

        public Builder beginTime(String beginTime) {
            super.putExtra_3("beginTime", beginTime);
            return this;
        }

        public Builder endTime(String endTime) {
            super.putExtra_3("endTime", endTime);
            return this;
        }

        public Builder manualCount(int manualCount) {
            super.putExtra_6("manualCount", manualCount);
            return this;
        }

        public Builder manualSendText(boolean manualSendText) {
            super.putExtra_4("manualSendText", manualSendText);
            return this;
        }

        public Builder manualServiceText(String manualServiceText) {
            super.putExtra_3("manualServiceText", manualServiceText);
            return this;
        }

        public Builder serviceNumber(String serviceNumber) {
            super.putExtra_3("serviceNumber", serviceNumber);
            return this;
        }

        public Builder merchantCode(String merchantCode) {
            super.putExtra_3("merchantCode", merchantCode);
            return this;
        }

        public Builder groupChannel(int groupChannel) {
            super.putExtra_6("groupChannel", groupChannel);
            return this;
        }

        public Builder autoDistribute(boolean autoDistribute) {
            super.putExtra_4("autoDistribute", autoDistribute);
            return this;
        }

        public Builder chatMessage(MChatMessage chatMessage) {
            // The binder reads this with getSerializable and casts it to MChatMessage.
            super.putExtra_16("chatMessage", chatMessage);
            return this;
        }

        public Builder entrance(int entrance) {
            super.putExtra_6("entrance", entrance);
            return this;
        }

        public Builder originalGroupId(String originalGroupId) {
            super.putExtra_3("originalGroupId", originalGroupId);
            return this;
        }

        public Builder twoOrderNo(String twoOrderNo) {
            super.putExtra_3("twoOrderNo", twoOrderNo);
            return this;
        }
    }
}

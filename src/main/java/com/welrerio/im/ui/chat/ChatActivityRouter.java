/*
 * Builds a route to the chat screen by collecting typed extras under fixed string keys, with each
 * setter returning the same Builder so calls chain. The keys match the ones ChatActivityBinder
 * reads, so renaming a key on either side silently drops that value on arrival. Most values are
 * stored as they are; the payload list is first turned into a JSON string with Gson. The Builder
 * constructor is package-private, so code outside this package starts from builder().
 */
package com.welrerio.im.ui.chat;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.google.gson.Gson;

import java.util.List;

public class ChatActivityRouter {
    /**
     * Each call returns a fresh Builder with no extras set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Passing Builder as its own type argument follows the self-typed builder pattern, so
     * inherited chained calls can keep this subclass type.
     */
    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            // Fixes the route path for this builder; every Builder made here targets the same
            // path.
            super("/com.welrerio.im.ui.chat.chatactivity");
        }

        public Builder chatId(String chatId) {
            super.putExtra("chatId", chatId);
            return this;
        }

        public Builder chatName(String chatName) {
            super.putExtra("chatName", chatName);
            return this;
        }

        /**
         * Stored as an int, matching the getInt read in ChatActivityBinder; any change of type
         * must be made on both sides.
         */
        public Builder chatType(int chatType) {
            super.putExtra("chatType", chatType);
            return this;
        }

        public Builder payloads(List<ToChatBody> payloads) {
            // The list is stored as a JSON string, and ChatActivityBinder parses it back with a
            // TypeToken; a null list becomes the text "null", which parses back to null.
            super.putExtra("payloads", (new Gson()).toJson(payloads));
            return this;
        }

        public Builder liveId(String liveId) {
            super.putExtra("liveId", liveId);
            return this;
        }

        public Builder productId(String productId) {
            super.putExtra("productId", productId);
            return this;
        }

        public Builder autoSendProduct(boolean autoSendProduct) {
            // Stored as a boolean, so the binder's getBoolean sees it; an absent key leaves the
            // activity field at its own default.
            super.putExtra("autoSendProduct", autoSendProduct);
            return this;
        }

        public Builder locationType(int locationType) {
            super.putExtra("locationType", locationType);
            return this;
        }

        public Builder targetMessageId(String targetMessageId) {
            super.putExtra("targetMessageId", targetMessageId);
            return this;
        }

        public Builder robotStatus(int robotStatus) {
            super.putExtra("robotStatus", robotStatus);
            return this;
        }

        public Builder robotNickName(String robotNickName) {
            super.putExtra("robotNickName", robotNickName);
            return this;
        }

        public Builder robotAvatar(String robotAvatar) {
            super.putExtra("robotAvatar", robotAvatar);
            return this;
        }

        public Builder convertRobotSessionId(String convertRobotSessionId) {
            super.putExtra("convertRobotSessionId", convertRobotSessionId);
            return this;
        }

        public Builder beginTime(String beginTime) {
            super.putExtra("beginTime", beginTime);
            return this;
        }

        public Builder endTime(String endTime) {
            super.putExtra("endTime", endTime);
            return this;
        }

        public Builder manualCount(int manualCount) {
            super.putExtra("manualCount", manualCount);
            return this;
        }

        public Builder manualSendText(boolean manualSendText) {
            super.putExtra("manualSendText", manualSendText);
            return this;
        }

        public Builder manualServiceText(String manualServiceText) {
            super.putExtra("manualServiceText", manualServiceText);
            return this;
        }

        public Builder serviceNumber(String serviceNumber) {
            super.putExtra("serviceNumber", serviceNumber);
            return this;
        }

        public Builder merchantCode(String merchantCode) {
            super.putExtra("merchantCode", merchantCode);
            return this;
        }

        public Builder groupChannel(int groupChannel) {
            super.putExtra("groupChannel", groupChannel);
            return this;
        }

        public Builder autoDistribute(boolean autoDistribute) {
            super.putExtra("autoDistribute", autoDistribute);
            return this;
        }

        public Builder chatMessage(MChatMessage chatMessage) {
            // The message object itself is put as the extra; ChatActivityBinder reads it back with
            // getSerializable and casts it to MChatMessage.
            super.putExtra("chatMessage", chatMessage);
            return this;
        }

        public Builder entrance(int entrance) {
            super.putExtra("entrance", entrance);
            return this;
        }

        public Builder originalGroupId(String originalGroupId) {
            super.putExtra("originalGroupId", originalGroupId);
            return this;
        }

        public Builder twoOrderNo(String twoOrderNo) {
            super.putExtra("twoOrderNo", twoOrderNo);
            return this;
        }
    }
}

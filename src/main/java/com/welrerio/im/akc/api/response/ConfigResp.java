/*
 * Holds raw config strings; getMessageListCapsule parses the capsule JSON into a Banner with a new
 * Gson on each call.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class ConfigResp {

    public String message_list_capsule;

    public String canary;

    public Banner getMessageListCapsule() {
        return new Gson().fromJson(message_list_capsule, Banner.class);
    }

    @Keep
    public static class CanaryBean {
        public showGroupChatModule show_group_chat_module;

    }

    @Keep
    public static class showGroupChatModule {
        /**
         * Boxed Boolean, so a missing value stays null, which is distinct from false.
         */
        public Boolean enable;
    }


}

/*
 * Sends natKVStorage and natCPRegistry messages through the channel router as Flutter JSON strings
 * and checks the JSON replies collected by one shared callback. Replies are read by position. Each
 * test therefore relies on every call answering once, in call order, before the next call is made.
 * A reply carries a code, plus data or a message as the case needs.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelCallback;
import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.IMXChannelService;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Native channel: a page's nat* call is dispatched to its channel and answered as JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class ChannelServiceTest {

    /**
     * Filled by the callback in reply order. JUnit creates a new instance for each test method, so
     * each test starts with an empty list.
     */
    private final List<JsonObject> replies = new ArrayList<>();
    /**
     * Parses each reply string into a JsonObject so the tests can read code, data and message from
     * it.
     */
    private final MXChannelCallback callback = json -> replies.add(JsonParser.parseString(json).getAsJsonObject());

    @Test
    public void storageCallsAreDispatchedAndMissingArgumentsRejected() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        IMXChannelService channels = MXChannelServiceRouter.get();

        // Stores city as Hangzhou. The get that follows reads it back, so the order of these calls
        // matters.
        channels.call(MXChannelType.Flutter, "{\"channelName\":\"natKVStorageSet\",\"params\":{\"key\":\"city\",\"value\":\"Hangzhou\"}}", callback);
        channels.call(MXChannelType.Flutter, "{\"channelName\":\"natKVStorageGet\",\"params\":{\"key\":\"city\"}}", callback);
        // An empty params object leaves out the key, and the channel rejects the call.
        channels.call(MXChannelType.Flutter, "{\"channelName\":\"natKVStorageGet\",\"params\":{}}", callback);

        assertEquals(0, replies.get(0).get("code").getAsInt());
        assertEquals("Hangzhou", replies.get(1).get("data").getAsString());
        // Code 1 marks the rejected call, against code 0 for the set that succeeded.
        assertEquals(1, replies.get(2).get("code").getAsInt());
        // The message is matched only on the substring the channel puts in its argument-error
        // text, so the wording around it may change.
        assertTrue(replies.get(2).get("message").getAsString().contains("参数错误"));
    }

    @Test
    public void crossPlatformRegistryAndUnregistryAreAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        IMXChannelService channels = MXChannelServiceRouter.get();

        // Both calls name the same channel, natShopCart, so the unregister undoes the register.
        channels.call(MXChannelType.Flutter, "{\"channelName\":\"natCPRegistry\",\"params\":{\"channelName\":\"natShopCart\"}}", callback);
        channels.call(MXChannelType.Flutter, "{\"channelName\":\"natCPUnregistry\",\"params\":{\"channelName\":\"natShopCart\"}}", callback);

        // Both replies are already present right after the calls return, one per call.
        assertEquals(2, replies.size());
        assertEquals(0, replies.get(0).get("code").getAsInt());
        assertEquals(0, replies.get(1).get("code").getAsInt());
    }
}

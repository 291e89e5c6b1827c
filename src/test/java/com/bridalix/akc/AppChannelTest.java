/*
 * The app channel is set up the way the app starts it: MXApp and Rudolph are initialised,
 * AKCChannelServiceRouter.initConfig runs, and a FragmentActivity is resumed as the current
 * screen. call invokes a channel method by name with JSON params and returns the first JSON
 * answer. natNavigatePush with a url must answer code 0 and start the named route's activity with
 * params as extras. Without a url it must answer a non-zero code and start nothing.
 */
package com.bridalix.akc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.common.AkcLoginExpiredActivity;
import com.bridalix.akc.protocol.channel.AKCChannelServiceRouter;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelCallback;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app channel, set up as the app starts it: a page's natNavigatePush opens the route it names
 * with its params as extras; without a url it answers with an argument error and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AppChannelTest {

    /**
     * Sends one channel call with params parsed from a JSON string and parses the first answer
     * into an object.
     */
    private static JsonObject call(String name, String params) {
        List<String> results = new ArrayList<>();
        // The channel id 2 is passed unchanged for every call.
        MXChannelServiceRouter.get().call(2, name, JsonParser.parseString(params).getAsJsonObject(), new MXChannelCallback() {
            @Override
            public void onResult(String json) {
                results.add(json);
            }

            @Override
            public void callbackAction(String eventName, Object param) {
            }
        });
        // Read straight after call returns, so the answer must have been delivered synchronously;
        // otherwise get(0) would throw.
        return JsonParser.parseString(results.get(0)).getAsJsonObject();
    }

    @Test
    public void navigatePushOpensTheRouteWithItsParams() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // Must run after Rudolph.init and before any call, as the app does at start.
        AKCChannelServiceRouter.get().initConfig();
        // A resumed screen for the pushed route to open over.
        Robolectric.buildActivity(FragmentActivity.class).setup();

        // "/loginExpired" is the route path; each entry in "params" becomes an extra.
        JsonObject pushed = call("natNavigatePush", "{\"url\":\"/loginExpired\",\"params\":{\"from\":\"web\"}}");

        assertEquals(0, pushed.get("code").getAsInt());
        // The start is recorded on the application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AkcLoginExpiredActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("web", opened.getStringExtra("from"));

        // Without "url" the answer code is non-zero, and the null check below proves nothing was
        // opened.
        assertNotEquals(0, call("natNavigatePush", "{\"params\":{}}").get("code").getAsInt());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Checks the app's deep-link routes by running each one through Rudolph from a plain
 * FragmentActivity and inspecting the next intent the application records. Flutter pages arrive as
 * MXFlutterActivity, with the page name in the url extra and the query values in params as
 * URL-safe, unpadded Base64 JSON, which flutterPage decodes. React Native pages are recognised by
 * a ComponentName extra and carry a Bundle of params. initRouter sets the privacy flag and
 * initialises the app before every test; the forward route also needs the mock server's answer to
 * its risk check before it starts anything.
 */
package com.prirofen.akapp.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.App;
import com.bridalix.flutter.runtime.MXFlutterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrerio.common.ShadowMMKV;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's detail routes as a link names them: /activity opens the brand sale event's Flutter page
 * with the event id; /materialDetail opens the React Native material page with the material id;
 * /productSearch the Flutter search page, /productPreview the React Native preview with the
 * products, /creditRank and /deviceInfo their Flutter pages; /forward_money (as /forwardActivity) asks the
 * risk check, and once it passes opens the Flutter forward page with the sale event and track values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv",
        "com.facebook.soloader", "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class DetailRoutesTest {
    private Application app;
    // A fresh activity built before every test; each route executes from it.
    private Activity caller;

    @Before
    public void initRouter() {
        app = RuntimeEnvironment.getApplication();
        // The SDKs, Flutter's among them, start once the privacy terms are agreed to.
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
        // The forward routes forward from the activity they are opened from.
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void dropCrashHandler() {
        // Runs after every test, so a test without a mock server also clears LocalGateway.
        LocalGateway.clear();
        // The start installs the app's crash handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void eventLinkOpensTheEventPage() {
        // Both query values, id and src, are expected back in the decoded params.
        Rudolph.builder("akapp://app/activity?id=A7&src=push").build().execute(caller);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MXFlutterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("activity", opened.getStringExtra("url"));
        // The params string is decoded with URL_SAFE and NO_PADDING; with the default flags, the
        // '-' and '_' of the URL-safe alphabet would not decode.
        JsonObject params = JsonParser.parseString(new String(Base64.decode(opened.getStringExtra("params"),
                Base64.URL_SAFE | Base64.NO_PADDING))).getAsJsonObject();
        assertEquals("A7", params.get("id").getAsString());
        assertEquals("push", params.get("src").getAsString());
    }

    @Test
    public void materialLinkOpensTheMaterialPage() {
        Rudolph.builder("akapp://app/materialDetail?materialId=M3&activityId=A7").build().execute(caller);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The component name is materialDetailT, not the route's path, so this checks the route's
        // mapping and not a simple copy of the path.
        assertEquals("materialDetailT", opened.getStringExtra("ComponentName"));
        Bundle params = opened.getBundleExtra("params");
        assertEquals("M3", params.getString("materialId"));
        assertEquals("A7", params.getString("activityId"));
    }

    // Shared by the routes that lead to Flutter pages: it runs the link, checks the Flutter
    // activity and page name, and returns the decoded params, or null when the intent has no
    // params extra.
    private JsonObject flutterPage(String url, String name) {
        Rudolph.builder(url).build().execute(caller);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MXFlutterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(name, opened.getStringExtra("url"));
        String params = opened.getStringExtra("params");
        return params == null ? null : JsonParser.parseString(new String(Base64.decode(params,
                Base64.URL_SAFE | Base64.NO_PADDING))).getAsJsonObject();
    }

    @Test
    public void searchLinkOpensTheSearchPage() {
        // The link never sets directSearch, yet params must hold it as false, so the route adds it
        // itself.
        assertFalse(flutterPage("akapp://app/productSearch?activityNo=A7", "search").get("directSearch").getAsBoolean());
    }

    @Test
    public void previewLinkOpensThePreviewWithTheProducts() {
        // The link has no scheme, only a path. productIndex arrives as query text but is read from
        // the Bundle as the int 2.
        Rudolph.builder("/productPreview?productIndex=2&productList=[\"P1\",\"P2\",\"P3\"]").build().execute(caller);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("productPreview", opened.getStringExtra("ComponentName"));
        Bundle params = opened.getBundleExtra("params");
        assertEquals(2, params.getInt("productIndex"));
        // Only whether P3 appears is checked, so the exact way the list is written in the string
        // is left open.
        assertTrue(params.getString("productList").contains("P3"));
    }

    @Test
    public void creditRankAndDeviceInfoOpenTheirPages() {
        // The returned params are ignored here; only the Flutter activity and the page names are
        // checked.
        flutterPage("/creditRank", "creditRank");
        flutterPage("/deviceInfo", "deviceInfo");
    }

    @Test
    public void forwardLinkOpensTheForwardPageAfterAPassingRiskCheck() throws Exception {
        try (MockWebServer server = LocalGateway.start(app)) {
            // This single reply, with success true and empty data, answers the risk check.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{}}"));
            Rudolph.builder("/forward_money?activityNo=A7&src=push&marketName=Spring").build().execute(caller);
            LocalGateway.take(server, "/akucun-member-aggregation/member/vip/riskControl");
            // The forward page starts only after the risk reply is handled; peeking leaves the
            // intent in place for the next line to take.
            LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent opened = shadowOf(app).getNextStartedActivity();
            // The page name is forwardActivity, although the link's path is /forward_money.
            assertEquals("forwardActivity", opened.getStringExtra("url"));
            JsonObject params = JsonParser.parseString(new String(Base64.decode(opened.getStringExtra("params"),
                    Base64.URL_SAFE | Base64.NO_PADDING))).getAsJsonObject();
            assertEquals("A7", params.get("activityNo").getAsString());
            assertEquals("push", params.get("src").getAsString());
            assertEquals("Spring", params.get("marketName").getAsString());
        }
    }
}

/*
 * Runs /shopDetail links from a plain activity against a MockWebServer and checks the shop info
 * request and the React Native shop home intent. The first test follows one link through the
 * server's reply into the page's params. The second runs three links in a row and relies on queue
 * order. No response is queued for the empty shop code, and the 500 is queued for S1 and consumed
 * before the S2 reply is queued.
 */
package com.prirofen.akapp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.altavik.android.rudolph.Rudolph;


import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * /shopDetail asks the server for the shop, then opens the React Native shop home with the server's
 * custom page and the shop as its model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AkcShopDetailInterceptorTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void shopLinkOpensTheShopHomeWithTheServersShop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.enqueue(new MockResponse().setBody(
                    "{\"success\":true,\"data\":{\"shopName\":\"Lan\",\"customPageCode\":\"P12\"}}"));
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            // tab=2 on the link is passed through to the page's params.
            Rudolph.builder("/shopDetail?shopCode=S1&tab=2").build().execute(caller);

            // The page opens after the reply arrives, so the test polls for it.
            LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent opened = shadowOf(app).getNextStartedActivity();
            RecordedRequest request = LocalGateway.take(server, "/merchant-shop/info");
            assertTrue(LocalGateway.url(request).encodedPath().endsWith("/merchant-shop/info"));
            // The link's shopCode is sent as merchantShopCode in the JSON body.
            assertTrue(request.getBody().readUtf8().contains("\"merchantShopCode\":\"S1\""));
            assertEquals("shopHome", opened.getStringExtra("ComponentName"));
            Bundle params = opened.getBundleExtra("params");
            assertEquals("S1", params.getString("shopCode"));
            // pageCode comes from the reply's customPageCode when the link gives none.
            assertEquals("P12", params.getString("pageCode"));
            assertEquals("2", params.getString("tab"));
            // model holds the shop the server returned, as JSON text.
            assertTrue(params.getString("model").contains("\"shopName\":\"Lan\""));
        }
    }

    @Test
    public void theLinksPageCodeWinsAndNoPageOpensWithoutAShopOrOnAFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            // An empty shopCode makes no request, as the final request count of 2 shows.
            Rudolph.builder("/shopDetail?shopCode=").build().execute(caller);
            server.enqueue(new MockResponse().setResponseCode(500));
            Rudolph.builder("/shopDetail?shopCode=S1").build().execute(caller);
            // Taking this request before the next reply is queued makes sure S1 got the 500.
            assertTrue(LocalGateway.take(server, "/merchant-shop/info").getBody().readUtf8().contains("\"merchantShopCode\":\"S1\""));

            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"customPageCode\":\"P12\"}}"));
            Rudolph.builder("/shopDetail?shopCode=S2&pageCode=P7&version=&previewVersion=3").build().execute(caller);
            LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Bundle params = shadowOf(app).getNextStartedActivity().getBundleExtra("params");
            assertEquals("S2", params.getString("shopCode"));
            // The link's pageCode P7 is kept over the reply's P12, and previewVersion 3 is passed
            // on.
            assertEquals("P7", params.getString("pageCode"));
            assertEquals("3", params.getString("previewVersion"));
            // No second page was started, so the empty shop code and the 500 each opened none.
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(2, server.getRequestCount());
        }
    }
}

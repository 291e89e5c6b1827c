/*
 * Drives the IM library's static entry points with a plain activity as the chat, and reads
 * Robolectric's record of started activities to see what the app's listener opened. The app's
 * start runs before each test, and the local gateway is cleared after each one. Only the live-card
 * test talks to a MockWebServer, and its two taps take the two queued answers in order.
 */
package com.prirofen.akapp.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.aftersale.ApplyAfterSaleActivity;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.im.ui.IIMKingListener;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.listener.MessageAction;
import com.bridalix.arch.hybrid.MXHybridActivity;
import com.bridalix.flutter.runtime.MXFlutterActivity;

import java.util.concurrent.atomic.AtomicReference;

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
 * The chat's taps reach the app through the IM listener the app's start sets: a menu option opens
 * its screen or page, a logistics card the tracking page, and a live card its live, or reports that it ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv",
        "com.facebook.soloader", "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class IMKingListenerTest {

    private Application app;
    private Activity chat;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
        // Any started activity serves as the chat context; its own content is never examined.
        chat = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void clear() {
        LocalGateway.clear();
        // Resetting the default uncaught handler keeps one installed during a test's
        // initialization from carrying into the next test.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one and
        // null once none are left; assertNull(next()) thus checks that nothing more was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void menuOptionsOpenTheirScreens() {
        // A type 2 option is matched on its keyword, and afterSale starts ApplyAfterSaleActivity
        // directly.
        IMKing.notifyMessageAction(chat, MessageAction.newMenuClickAction("{\"type\":2,\"keyword\":\"afterSale\"}"));
        assertEquals(ApplyAfterSaleActivity.class.getName(), next().getComponent().getClassName());

        // A type 3 option opens its jumpUrl in the hybrid web screen, and the url gains xid and LS
        // query parameters; xid reads null in this test.
        IMKing.notifyMessageAction(chat, MessageAction.newMenuClickAction("{\"type\":3,\"jumpUrl\":\"https://127.0.0.1/help\"}"));
        Intent web = next();
        assertEquals(MXHybridActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://127.0.0.1/help?xid=null&LS=true", web.getStringExtra("arg_url"));

        // Neither an unknown keyword nor a payload that is not such an object may start anything;
        // one assertNull covers both taps.
        IMKing.notifyMessageAction(chat, MessageAction.newMenuClickAction("{\"type\":2,\"keyword\":\"other\"}"));
        IMKing.notifyMessageAction(chat, MessageAction.newMenuClickAction(42));
        assertNull(next());
    }

    @Test
    public void logisticsCardOpensItsTrackingPage() {
        IIMKingListener.LogisticsHolder card = new IIMKingListener.LogisticsHolder();
        card.adorderid = "AD7";
        card.wuliuhao = "SF100";
        // The expected url carries adorderid and wuliuhao, the latter as logisticsNo; the other
        // arguments do not show up in it.
        IMKing.showLogisticsDetail(chat, card, "O7", "c1", 0, 0);
        String url = next().getStringExtra("arg_url");
        assertTrue(url, url.endsWith("/webapp/logistics/index.html?adorderid=AD7&logisticsNo=SF100&xid=null&LS=true"));
    }

    @Test
    public void liveCardOpensItsLiveOrReportsThatItEnded() throws Exception {
        try (MockWebServer server = LocalGateway.start(app)) {
            // The two answers are taken in tap order: L4 comes back with statu 1 and must open its
            // live, while L5 comes back with statu 4 and must be reported as ended.
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"liveid\":\"L4\",\"statu\":1}}"));
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"liveid\":\"L5\",\"statu\":4}}"));
            AtomicReference<Boolean> ended = new AtomicReference<>();
            IMKing.notifyMessageAction(chat, MessageAction.newClickAction(8, "{\"liveId\":\"L4\"}", ended::set));
            // The live lookup answers off the test thread, so the test polls for the started
            // screen instead of checking at once.
            LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(MXFlutterActivity.class.getName(), next().getComponent().getClassName());
            // take confirms that the lookup named liveid=L4, the card's liveId.
            LocalGateway.take(server, "liveid=L4");
            // A live that is on opens without the callback being called, so ended stays null.
            assertNull(ended.get());

            IMKing.notifyMessageAction(chat, MessageAction.newClickAction(8, "{\"liveId\":\"L5\"}", ended::set));
            // For L5 the callback receives true, and nothing is started.
            LocalGateway.await(() -> ended.get() != null);
            assertTrue(ended.get());
            assertNull(next());
        }
    }
}

/*
 * Checks HomeTabEnum's tab list before and after GrayService.request stores flags fetched from a
 * MockWebServer that is used as an HTTP proxy. With no flags the tabs are MAIN, MATERIAL, SHOP,
 * CART, MINE. After an answer that hits b-index-video-buy, VIDEO_BUY is at position 2 and CART is
 * gone. The proxy properties are cleared in @After.
 */
package com.prirofen.akapp.business.home.widget;

import com.prirofen.akapp.activity.LocalGateway;
import static com.prirofen.akapp.business.home.widget.HomeTabEnum.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.prirofen.akapp.common.gray.GrayService;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import cn.altavik.android.rudolph.Rudolph;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The main shell's bottom tabs follow the gray flags the gray request stores. */
@RunWith(RobolectricTestRunner.class)
// The net package is named so that this test has a sandbox of its own: GrayService keeps the host
// of the environment it was first used in, which a test sharing the sandbox may have set.
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class HomeTabEnumTest {

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void tabsFollowTheGrayFlagsTheServerGives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app, the router and the gateway environment are all set before GrayService is used.
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXGatewayRouter.get().setEnv(6);
        // Clearing the stored flags first keeps the default list independent of earlier tests.
        GrayService.clear();
        assertEquals(Arrays.asList(MAIN, MATERIAL, SHOP, CART, MINE), HomeTabEnum.getTabsByGray());
        // CART is fourth of five, so its index is 3.
        assertEquals(3, HomeTabEnum.getTabIndex(CART));
        try (MockWebServer server = new MockWebServer()) {
            // A single queued answer, which serves the one batch request: b-index-video-buy hit,
            // B-MATERIAL-NEWS not hit.
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":["
                    + "{\"bwlCode\":\"b-index-video-buy\",\"isHit\":1},{\"bwlCode\":\"B-MATERIAL-NEWS\",\"isHit\":0}]}"));
            // Port 0 lets the system choose a free port, which is then read back for the proxy
            // property.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            // With these properties set, the JVM's plain http requests go through the mock server
            // as a proxy.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

            AtomicReference<Boolean> done = new AtomicReference<>();
            GrayService.request(done::set);
            // Waits up to 500 rounds of 10 ms, about five seconds, idling the main looper each
            // round so work posted there can run and set done.
            for (int i = 0; i < 500 && done.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(done.get());
            LocalGateway.take(server, "/bwl/isHitByBatch");
        }
        // MATERIAL stays even though its flag is 0. CART drops out, so getTabIndex gives -1, and
        // index 2 is now VIDEO_BUY.
        assertEquals(Arrays.asList(MAIN, MATERIAL, VIDEO_BUY, SHOP, MINE), HomeTabEnum.getTabsByGray());
        assertEquals(-1, HomeTabEnum.getTabIndex(CART));
        assertEquals(VIDEO_BUY, HomeTabEnum.getTabEnum(2));
    }
}

package com.prirofen.akapp;

import com.prirofen.akapp.activity.LocalGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prirofen.akapp.api.entity.GlobalConfig;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.hybrid.MXHybridActivity;

import cn.altavik.android.rudolph.Rudolph;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start: the manifest's AppContext runs its onCreate through, its router hands web
 * addresses to the web container, and its network reaches the backend (a local server here).
 */
@RunWith(RobolectricTestRunner.class)
// MXSecurity's natives answer empty (README). The net and gateway packages are named so that this
// test has a sandbox of its own: what AppContext starts would otherwise stay for the tests sharing it.
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net",
        "com.bridalix.arch.gateway"})
public class AppContextTest {

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // The start installs the app's crash handler, which ends the process; it is the JVM's, so
        // it leaves with this test.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void startJoinsRouterAndNetwork() throws Exception {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        assertNull(AppContext.AppStartError);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Rudolph.builder("https://127.0.0.1/act/page").build().execute(activity);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(MXHybridActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://127.0.0.1/act/page?LS=true", web.getStringExtra("arg_url"));

        // The test environment's gateway, reached through a proxy on this machine.
        MXGatewayRouter.get().setEnv(6);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"isOldComposeImage\":true}}"));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

            AtomicReference<GlobalConfig> received = new AtomicReference<>();
            app.getCanUseGlobalConfig(received::set);
            for (int i = 0; i < 500 && received.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(received.get().isOldComposeImage());
            LocalGateway.take(server, "/live.do?");
        }
    }
}

/*
 * Sends LiveApiManager.getCustom to a local MockWebServer whose reply sets only two flags, then
 * waits for the GlobalConfigCallBack. It reads the GlobalConfig back from AkcSettingsRouter rather
 * than from the callback. Both flags must match the reply, and searchAll, absent from the reply,
 * must come back as "1", so the stored object keeps defaults for keys the reply lacks.
 * HttpConfig.init runs after LocalGateway.start and before the request, and the @After hook calls
 * LocalGateway.clear after each test.
 */
package com.prirofen.akapp.api.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.GlobalConfigCallBack;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;


import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import com.prirofen.akapp.activity.LocalGateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The global switches the app asks for at start: the reply's config is kept in the settings, where
 * AppContext.getGlobalConfig reads it, with the defaults of the keys it lacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class LiveApiManagerTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void globalConfigIsKeptInTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            // The queue holds one response, served to the first request that reaches the server.
            server.enqueue(new MockResponse().setBody("{\"success\":true,\"data\":{\"isOldComposeImage\":true,\"isHerldSearchOpen\":false}}"));

            AtomicReference<GlobalConfig> received = new AtomicReference<>();
            LiveApiManager.getCustom(new GlobalConfigCallBack() {
                @Override
                public void onApiSuccess(GlobalConfig globalConfig, Call call, ApiResponse response) {
                    received.set(globalConfig);
                }
            });
            // Idling the main looper lets callbacks posted to it run under Robolectric; the loop
            // repeats every 10 ms for at most 500 rounds, about five seconds, and stops once the
            // callback has stored a value.
            for (int i = 0; i < 500 && received.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            // The assertions read the settings store, not the received object, so they check what
            // was kept; if the callback never fired, the loop simply ends after about five seconds
            // and these reads still run.
            GlobalConfig kept = AkcSettingsRouter.get().getGlobalConfig(GlobalConfig.class);
            assertTrue(kept.isOldComposeImage());
            assertFalse(kept.isHerldSearchOpen());
            assertEquals("1", kept.getSearchAll());
            // Ends by taking the recorded request whose line holds the live.do path.
            LocalGateway.take(server, "/aggregation-center-facade/api/v2.0/live.do?");
        }
    }
}

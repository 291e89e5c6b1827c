/*
 * Drives the home service's list-style update twice against a LocalGateway server. The first
 * answer carries activityListStyle 2 and the second is an HTTP 500. Each result lands in an
 * AtomicReference that the test waits on. The settings service is then checked for the style it
 * saved.
 */
package com.bridalix.akc;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bridalix.akc.protocol.home.AkcHomeRouter;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home service's list style: the style the server gives is saved and handed on; when the
 * request fails, the saved style is handed on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class HomeListStyleTest {

    // Clears the gateway redirect after each test, so later tests reach their own servers.
    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void serverStyleIsSavedAndKeptWhenTheRequestFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // Responses are served in enqueue order: the first update gets style 2 and the second
            // gets the 500.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"activityListStyle\":2}}"));
            server.enqueue(new MockResponse().setResponseCode(500));

            AtomicReference<Integer> style = new AtomicReference<>();
            AkcHomeRouter.get().updateHomeActivityListStyle(style::set);
            LocalGateway.await(() -> style.get() != null);
            assertEquals(2, (int) style.get());
            assertEquals(2, AkcSettingsRouter.get().getActivityListStyle());
            // The first update's request is expected on the home page type path.
            LocalGateway.take(server, "/api/spweb/home/page/type");

            // Resetting to null makes the await below wait for the second answer instead of seeing
            // the first one at once.
            style.set(null);
            AkcHomeRouter.get().updateHomeActivityListStyle(style::set);
            LocalGateway.await(() -> style.get() != null);
            // After the 500 the callback still gets 2, the style saved from the first answer.
            assertEquals(2, (int) style.get());
        }
    }
}

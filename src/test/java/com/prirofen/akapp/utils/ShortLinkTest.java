/*
 * Opens short links through the Rudolph router while a dispatcher plays both the short-link
 * service and the remote config. The dispatcher records every path it is asked for. A known code
 * opens its long link's screen. A code listed in the remote config opens without any short-link
 * request. A code neither knows leads to two short-link requests and no screen.
 */
package com.prirofen.akapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.activity.BusinessLicenceActivity;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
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
 * A short link (/s?sc=code) is resolved by the short-link service into its long link, which is
 * then followed, or by the remote config's codes first; a code neither knows opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ShortLinkTest {

    // The dispatcher adds paths from the server's threads while the test reads them, so the list
    // is a copy-on-write one.
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** The remote config's short codes, as the config server sends them; none by default. */
    private String configuredCodes = "{}";
    // The server is assigned in open and shut down after each test.
    private MockWebServer server;

    @After
    public void clear() throws Exception {
        LocalGateway.clear();
        server.shutdown();
    }

    // Starts the gateway, serves the routes below and routes the short link from a fresh activity;
    // any screen it opens is read back through opened().
    private void open(String shortLink) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = LocalGateway.start(app);
        Rudolph.setScheme("akapp");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = LocalGateway.url(request);
                String path = url.encodedPath();
                asked.add(path);
                // Only the code AbC1 has a long link on the short-link service, and it points at
                // the business screen.
                if (path.equals("/api/shortlink/app/get/url") && "AbC1".equals(url.queryParameter("path"))) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"url\":\"akapp://prirofen.com/business\"}}");
                } else if (path.endsWith("/front/conf/map")) {
                    // The codes map is sent as a JSON string inside the answer, so its quotes are
                    // escaped; with the default "{}" no code is configured.
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"shotCode\":\""
                            + configuredCodes.replace("\"", "\\\"") + "\"}}");
                } else if (path.startsWith("/api/shortlink/app/get/")) {
                    // Every other short-link query gets null data, which the unknown-code test
                    // relies on.
                    return new MockResponse().setBody("{\"success\":true,\"data\":null}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Rudolph.builder(shortLink).build().execute(caller);
    }

    // Waits until some activity has been started, then removes that intent and returns it.
    private static Intent opened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalGateway.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shortLinkOpensItsLongLink() throws Exception {
        open("akapp://prirofen.com/s?sc=AbC1");
        assertEquals(BusinessLicenceActivity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void codeOfTheRemoteConfigOpensWithoutTheService() throws Exception {
        configuredCodes = "{\"Cfg1\":\"akapp://prirofen.com/business\"}";
        open("akapp://prirofen.com/s?sc=Cfg1");
        assertEquals(BusinessLicenceActivity.class.getName(), opened().getComponent().getClassName());
        // No path under /api/shortlink/ was requested, so the remote config alone resolved Cfg1.
        assertTrue(asked.stream().noneMatch(p -> p.startsWith("/api/shortlink/")));
    }

    @Test
    public void unknownCodeOpensNothing() throws Exception {
        open("akapp://prirofen.com/s?sc=Zz9");
        // Zz9 matches neither route, so the test waits until both short-link requests have been
        // answered with null data before checking that nothing opened.
        LocalGateway.await(() -> asked.stream().filter(p -> p.startsWith("/api/shortlink/")).count() == 2);
        LocalGateway.await(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

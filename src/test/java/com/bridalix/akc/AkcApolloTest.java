/*
 * GatewayServer, a test helper, starts the MockWebServer the config is read from and stops it in
 * tearDown. fetch asks AkcApollo for the config with a collecting callback, waits through
 * GatewayServer.await, and returns the first bean delivered. The test runs three reads in order: a
 * failure yields the bundled value 5, a good body yields 8 and fills the web routes, and a later
 * failure still yields 8 from the last read.
 */
package com.bridalix.akc;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.akc.apollo.ApolloBean;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The remote config: read from the server, with its web routes resolved against its hosts; a failed
 * read falls back to the bundled config, and later to the last one read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AkcApolloTest {

    /**
     * Stops the server even when an assertion failed, so it does not outlive the test.
     */
    @After
    public void tearDown() throws Exception {
        GatewayServer.stop();
    }

    private static ApolloBean fetch() throws InterruptedException {
        List<ApolloBean> got = new ArrayList<>();
        // The callback may arrive on another thread; await polls until it has delivered.
        AkcApollo.getApollo(true, got::add);
        GatewayServer.await(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void configIsReadFromTheServerAndFallsBackWhenItFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MockWebServer server = GatewayServer.start();

        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(Integer.valueOf(5), fetch().simple.soulEngineCard);

        // Each field under "data" is itself JSON inside a string, hence the doubled escaping;
        // "${h5Shop}" refers to a key in hosts.
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{"
                + "\"hosts\":\"{\\\"h5Shop\\\":\\\"http://h5.local\\\"}\","
                + "\"webRouter\":\"{\\\"customerDetail\\\":\\\"${h5Shop}/customer?id=:customerId&from=:from\\\"}\","
                + "\"simple\":\"{\\\"soulEngineCard\\\":8}\"}}"));
        assertEquals(Integer.valueOf(8), fetch().simple.soulEngineCard);
        // The request is taken after the fetch, so this is the path the second read hit.
        assertEquals("/aggregation-center-facade/api/app/front/conf/map", server.takeRequest().getPath());
        assertEquals("http://h5.local/customer?id=42",
                AkcApollo.get("webRouter.customerDetail", Collections.singletonMap("customerId", "42")));

        // This failure must not fall back to the bundled 5; the value 8 from the last good read is
        // kept.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(Integer.valueOf(8), fetch().simple.soulEngineCard);
    }
}

/*
 * Uses the MXNet singleton against a local MockWebServer. It makes a plain service first, then one
 * with a caller's interceptor, then one after setNetConfig. Each request's header shows whether
 * its interceptor ran. The finally block sets the config back to null and shuts the server, so the
 * shared instance keeps no config from this test.
 */
package com.bridalix.android.library.net.retrofit;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bridalix.android.library.net.MXNet;
import com.bridalix.android.library.net.config.INetConfig;

import java.net.InetAddress;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The app's shared connection (MXNet) after a first service was made: the interceptors a caller
 * passes for its service (as the page's net requests do), and a config set later (as the live SDK's),
 * reach their requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiConnectionImplTest {

    /**
     * A Retrofit interface for GET on the base url plus "ping".
     */
    interface Ping {
        @GET("ping")
        Call<ResponseBody> ping();
    }

    /**
     * Returns an interceptor that sets the named header to "1" on each request it passes.
     */
    private static Interceptor header(String name) {
        return chain -> chain.proceed(chain.request().newBuilder().header(name, "1").build());
    }

    @Test
    public void laterInterceptorsAndConfigReachTheirRequests() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String base = server.url("/").toString();
        MXNet net = MXNet.getInstance();
        try {
            // Three responses, one for each of the three requests below.
            for (int i = 0; i < 3; i++) server.enqueue(new MockResponse());
            // The first service is made before any custom interceptor or config; takeRequest then
            // drains its request so the later checks read their own.
            net.createService(base, Ping.class).ping().execute();
            server.takeRequest();

            net.createServiceByCustomer(base, Ping.class, header("X-Page")).ping().execute();
            // The header shows that the caller's interceptor reached a request made after the
            // first service.
            assertEquals("1", server.takeRequest().getHeader("X-Page"));

            net.setNetConfig(new INetConfig() {
                public String getBaseUrl() { return base; }
                public int getConnectTimeout() { return 5; }
                public int getReadTimeout() { return 5; }
                public int getWriteTimeOut() { return 5; }
                // The head interceptor given by the config adds X-Sign; the timeouts are all 5, in
                // whatever unit INetConfig uses.
                public Interceptor createHeadInterceptor() { return header("X-Sign"); }
                public boolean printLog() { return false; }
                public String logTag() { return "ApiConnectionImplTest"; }
            });
            net.createService(base, Ping.class).ping().execute();
            assertEquals("1", server.takeRequest().getHeader("X-Sign"));
        } finally {
            // Puts the shared instance back to no config even when an assertion fails.
            net.setNetConfig(null);
            server.shutdown();
        }
    }
}

package com.prirofen.akapp.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import cn.altavik.android.rudolph.Rudolph;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The screens' backend, a local server on 127.0.0.1: the gateway's stable environment (6) is
 * reached through it as the http proxy, as the other tests reach it; clear() drops the proxy.
 */
public final class LocalGateway {
    private LocalGateway() {
    }

    public static MockWebServer start(Application app) throws IOException {
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXGatewayRouter.get().setEnv(6);
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public static void clear() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The url a request was sent to. */
    public static HttpUrl url(RecordedRequest request) {
        return HttpUrl.get(request.getRequestLine().split(" ")[1]);
    }

    /**
     * The first request recorded within five seconds whose target (path and query) holds the given
     * part. Those before it are dropped: a late request from an earlier test's screen (the proxy
     * setting is global), or one with no target to read, such as a failed https CONNECT.
     */
    public static RecordedRequest take(MockWebServer server, String part) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            RecordedRequest request = server.takeRequest(left, TimeUnit.MILLISECONDS);
            if (request == null) {
                break;
            }
            String[] line = request.getRequestLine().split(" ");
            if (line.length > 1 && line[1].contains(part)) {
                return request;
            }
        }
        throw new AssertionError("no request to " + part);
    }

    /** Lets the main looper deliver the answers, for up to ten seconds (a loaded machine is slow). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}

package com.bridalix.akc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;

import java.io.IOException;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A local server on 127.0.0.1 standing for the gateway: while it runs, the net service's global
 * interceptor (the app's own hook) sends it the requests made for the gateway's hosts.
 */
final class GatewayServer {
    private static MockWebServer current;
    private static boolean hooked;

    private GatewayServer() {
    }

    static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        current = server;
        if (!hooked) {
            hooked = true;
            MXNetServiceRouter.get().addInterceptor(chain -> {
                Request request = chain.request();
                MockWebServer target = current;
                if (target == null || request.url().host().equals(target.getHostName())) {
                    return chain.proceed(request);
                }
                HttpUrl local = request.url().newBuilder().scheme("http").host(target.getHostName()).port(target.getPort()).build();
                return chain.proceed(request.newBuilder().url(local).build());
            });
        }
        return server;
    }

    static void stop() throws IOException {
        if (current != null) {
            current.shutdown();
            current = null;
        }
    }

    /** Lets the main looper deliver what the requests observed on it, for up to five seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

package com.prirofen.akapp.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;

import cn.altavik.android.rudolph.Rudolph;

import java.io.IOException;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The screens' backend, a local server on 127.0.0.1: the net service's interceptor (the app's own
 * hook) sends it the requests made for the gateway's hosts.
 */
public final class LocalGateway {
    private LocalGateway() {
    }

    public static MockWebServer start(Application app) throws IOException {
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        MXNetServiceRouter.get().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl local = request.url().newBuilder().scheme("http").host("127.0.0.1").port(server.getPort()).build();
            return chain.proceed(request.newBuilder().url(local).build());
        });
        return server;
    }

    /** Lets the main looper deliver the answers, for up to five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}

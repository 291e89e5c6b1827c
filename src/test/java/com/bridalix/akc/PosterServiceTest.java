/*
 * Serves the forward-mode and poster endpoints from one dispatcher on a LocalGateway server,
 * counting calls to each, then asks MXChannelDelegate for a poster and waits for the result. The
 * first poster answer has an empty posterInfos list; the second has a picture and an scode. The
 * test expects two mode calls and two poster calls. It also expects a recorded poster request body
 * to list MINIPOSTER before h5POSTER and to carry the content id.
 */
package com.bridalix.akc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bridalix.akc.channel.MXChannelDelegate;
import com.bridalix.arch.channel.protocol.entity.PosterParams;
import com.bridalix.arch.channel.protocol.entity.PosterResult;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The poster service: a poster answer without a picture is asked again, each request first learns
 * the user's forward mode (a mini-program mode puts the mini poster first), and the picture and
 * share code of the answer reach the share channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class PosterServiceTest {

    // Forward-mode answer whose only mode, type 2, is the default; with it the body is expected to
    // put MINIPOSTER first.
    private static final String MODE = "{\"code\":\"200\",\"data\":{\"forwardModes\":[{\"type\":2,\"isDefault\":true}]}}";

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void emptyPosterIsAskedAgainAndItsUrlReachesTheChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            AtomicInteger modes = new AtomicInteger();
            AtomicInteger posters = new AtomicInteger();
            // Responses are picked by path, not by queue order, because mode and poster requests
            // take turns.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = LocalGateway.url(request).encodedPath();
                    if (path.endsWith("/getYxForwardConfig")) {
                        modes.incrementAndGet();
                        return new MockResponse().setBody(MODE);
                    } else if (path.endsWith("/generatePoster") && posters.incrementAndGet() == 1) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"posterInfos\":[]}}");
                    } else if (path.endsWith("/generatePoster")) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"posterInfos\":"
                                + "[{\"imageUrl\":\"https://img/p1.png\",\"scode\":\"S1\"}]}}");
                    }
                    // Any other path gets 404, so an unexpected request cannot pass as a good
                    // answer.
                    return new MockResponse().setResponseCode(404);
                }
            });

            // The content id "p-9" and type "PRODUCT" are expected back in the request body; the
            // remaining fields are left null.
            PosterParams params = new PosterParams("p-9", "PRODUCT", null, null, null, null, null, null, null);
            AtomicReference<PosterResult> result = new AtomicReference<>();
            new MXChannelDelegate().getPosterUrl(params, result::set);
            LocalGateway.await(() -> result.get() != null);

            assertEquals("https://img/p1.png", result.get().getPosterUrl());
            assertEquals("S1", result.get().getScode());
            // Two mode calls for two poster calls shows that each poster request, the retry
            // included, fetches the mode first.
            assertEquals(2, modes.get());
            assertEquals(2, posters.get());
            // A recorded poster request is taken so its JSON body can be checked.
            RecordedRequest poster = LocalGateway.take(server, "/generatePoster");
            assertTrue(LocalGateway.url(poster).encodedPath().endsWith("/generatePoster"));
            String body = poster.getBody().readUtf8();
            assertTrue(body, body.contains("\"carrierElements\":[\"MINIPOSTER\",\"h5POSTER\"]"));
            assertTrue(body, body.contains("\"contentId\":\"p-9\""));
        }
    }
}
